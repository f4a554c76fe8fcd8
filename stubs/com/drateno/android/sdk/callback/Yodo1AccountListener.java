// Stand-in for the Drateno SDK's account listener (outside code that can't be had here).
package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.constants.LoginType;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;

public interface Yodo1AccountListener {

    void onLogout(ResultCode resultCode, int errorCode);

    void onLogin(LoginType type, ResultCode resultCode, int errorCode);

    void onRegist(ResultCode resultCode, int errorCode);

    void onSwitchAccount(LoginType type, ResultCode resultCode, int errorCode);
}
