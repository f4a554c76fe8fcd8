// Stand-in for the Drateno advert framework's init callback (outside code that can't be had here).
package com.drateno.advert;

public interface Yodo1AdInitializeCallback {

    void onInitializeSuccess(String advertCode);

    void onInitializeFailed(int errorCode, int adErrorCode, String adErrorMsg, String advertCode);
}
