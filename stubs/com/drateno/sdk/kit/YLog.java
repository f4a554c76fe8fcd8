// Stand-in for the Drateno SDK's log helper (outside code that can't be had here): writes to android.util.Log.
package com.drateno.sdk.kit;

import android.util.Log;

public class YLog {

    private static final String TAG = "Drateno";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg, Throwable tr) {
        Log.i(TAG, msg, tr);
    }
}
