// Stand-in for the Drateno SDK's login types (outside code that can't be had here).
package com.drateno.android.sdk.constants;

public enum LoginType {
    Channel
}
