// Stand-in for the Drateno SDK's user agreement callback (outside code that can't be had here).
package com.drateno.android.sdk.callback;

public interface Yodo1QueryUserAgreementCallback {

    void onResult(boolean isUpdate, int ageLimit, String termsUrl, String privacyUrl);
}
