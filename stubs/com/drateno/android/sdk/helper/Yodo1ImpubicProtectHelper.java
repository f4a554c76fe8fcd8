// Stand-in for the Drateno SDK's anti-addiction helper (outside code that can't be had here).
package com.drateno.android.sdk.helper;

public class Yodo1ImpubicProtectHelper {

    /** Whether the channel runs real-name identification. */
    public enum Indentify {
        DISABLED, ENABLED
    }
}
