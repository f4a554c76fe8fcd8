// Stand-in for the Drateno SDK's game helper (outside code that can't be had here).
package com.drateno.android.sdk.open;

import android.content.Context;

import com.drateno.sdk.kit.Yodo1DeviceUtils;

public class Yodo1GameUtils {

    /** The channel this build is published on; only a test's or the example's own call changes it. */
    public static String channelCodePublish = "Xiaomi";

    public static String getChannelCodePublish() {
        return channelCodePublish;
    }

    public static String getDeviceId(Context context) {
        return Yodo1DeviceUtils.getDeviceId(context);
    }
}
