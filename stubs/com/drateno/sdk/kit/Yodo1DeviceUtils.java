// Stand-in for the Drateno SDK's device helper (outside code that can't be had here).
package com.drateno.sdk.kit;

import android.content.Context;
import android.provider.Settings;

public class Yodo1DeviceUtils {

    /** The device's ANDROID_ID. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
