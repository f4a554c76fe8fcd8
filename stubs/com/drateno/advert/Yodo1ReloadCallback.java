// Stand-in for the Drateno advert framework's reload callback (outside code that can't be had here).
package com.drateno.advert;

public interface Yodo1ReloadCallback {

    void onReloadSuccess(String advertCode);

    void onReloadFailed(int errorCode, int adErrorCode, String adErrorMsg, String advertCode);
}
