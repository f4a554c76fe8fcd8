// Stand-in for the Drateno SDK's anti-addiction listener (outside code that can't be had here).
package com.drateno.android.sdk.callback;

public interface Yodo1ImpubicProtectListener {

    void onConsumePlaytime(long playedTime, long remainingTime);

    void onPlaytimeOver(int code, String msg, long playedTime);

    void onRemainTimeTips(String title, String message);
}
