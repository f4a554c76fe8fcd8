// Stand-in for the Drateno SDK's remaining cost/time callback (outside code that can't be had here).
package com.drateno.android.sdk.callback;

public interface Yodo1QueryPlayerRemainingCallback {

    void onResult(int errorCode, double remain, String errorMsg);
}
