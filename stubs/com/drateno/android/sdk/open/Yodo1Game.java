// Stand-in for the Drateno SDK's game service (outside service, not rebuilt here): the user agreement
// query, the under-age tag and the channel's exit, each answered at once. The agreement's state is the
// service's answer: static fields that only a test's or the example's own call changes.
package com.drateno.android.sdk.open;

import android.app.Activity;

import com.drateno.android.sdk.callback.Yodo1QueryUserAgreementCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;

public class Yodo1Game {

    public static boolean agreementUpdated = false;
    public static int agreementAgeLimit = 16;
    public static String termsUrl = "";
    public static String privacyUrl = "";

    /** The last under-age tag that the game set. */
    public static boolean underAgeOfConsent;

    public static void queryUserAgreementHasUpdate(Activity activity, Yodo1QueryUserAgreementCallback callback) {
        callback.onResult(agreementUpdated, agreementAgeLimit, termsUrl, privacyUrl);
    }

    public static void setTagForUnderAgeOfConsent(boolean isUnderAge) {
        underAgeOfConsent = isUnderAge;
    }

    public static void exit(Activity activity, ChannelSDKCallback callback) {
        callback.onResult(1, 0, "exit");
    }
}
