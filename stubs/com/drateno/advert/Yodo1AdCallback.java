// Stand-in for the Drateno advert framework's ad callback (outside code that can't be had here).
package com.drateno.advert;

public interface Yodo1AdCallback {

    void onEvent(int eventCode, String advertCode);

    void onAdError(int errorCode, String errorMsg, String advertCode);
}
