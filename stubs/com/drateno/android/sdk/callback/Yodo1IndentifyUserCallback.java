// Stand-in for the Drateno SDK's real-name identification callback (outside code that can't be had here).
package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.helper.Yodo1ImpubicProtectHelper.Indentify;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;

public interface Yodo1IndentifyUserCallback {

    void onResult(ResultCode errorCode, Indentify type, int failType, int age);
}
