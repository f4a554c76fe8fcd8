// Stand-in for the Drateno online-config service (outside service, not rebuilt here): holds the values
// that the example or a test sets.
package com.drateno.advert.onlineconfig;

import java.util.HashMap;
import java.util.Map;

public class Yodo1OnlineConfigAgent {

    public enum AdvertType {
        Platform_InterstitialAd, Platform_VideoAd
    }

    private static final Map<String, String> params = new HashMap<>();

    public static void setKeyConfigParam(AdvertType type, String channel, String key, String value) {
        params.put(type + "/" + channel + "/" + key, value);
    }

    public static String getKeyConfigParam(AdvertType type, String channel, String key) {
        return params.get(type + "/" + channel + "/" + key);
    }
}
