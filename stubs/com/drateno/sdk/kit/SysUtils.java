// Stand-in for the Drateno SDK's system helper (outside code that can't be had here).
package com.drateno.sdk.kit;

import android.content.Context;

public class SysUtils {

    /** The app's label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
