// Stand-in for the Drateno SDK's channel account service (a sign-in service, not rebuilt here): each call
// is answered at once through the listener. Whether a sign-in succeeds is the service's answer: a static
// field that only a test's or the example's own call changes.
package com.drateno.android.sdk.open;

import android.app.Activity;

import com.drateno.android.sdk.callback.Yodo1AccountListener;
import com.drateno.android.sdk.constants.LoginType;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;
import com.drateno.sdk.adapter.entity.User;

public class Yodo1UserCenter {

    public static ResultCode loginResult = ResultCode.Success;

    private static Yodo1AccountListener listener;
    private static User user;

    public static void setListener(Yodo1AccountListener accountListener) {
        listener = accountListener;
    }

    public static void login(Activity activity, LoginType type, String code) {
        if (loginResult == ResultCode.Success) {
            user = new User();
        }
        listener.onLogin(type, loginResult, loginResult == ResultCode.Success ? 0 : 1);
    }

    public static void logout(Activity activity) {
        user = null;
        listener.onLogout(ResultCode.Success, 0);
    }

    public static void changeAccount(Activity activity) {
        user = new User();
        listener.onSwitchAccount(LoginType.Channel, ResultCode.Success, 0);
    }

    /** The signed-in channel user, or null. */
    public static User getUser() {
        return user;
    }

    /** Keeps the player's data that the game submits. */
    public static void sumbitUser(Activity activity, User submitted) {
        user = submitted;
    }
}
