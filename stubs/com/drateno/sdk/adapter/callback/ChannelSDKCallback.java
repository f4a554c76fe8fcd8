// Stand-in for the Drateno SDK's channel callback (outside code that can't be had here).
package com.drateno.sdk.adapter.callback;

public interface ChannelSDKCallback {

    void onResult(int status, int errorCode, String message);
}
