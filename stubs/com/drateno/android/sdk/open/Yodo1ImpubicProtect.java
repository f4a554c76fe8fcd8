// Stand-in for the Drateno real-name and anti-addiction service (outside service, not rebuilt here). What
// only the service knows (the player's age, the outcome of a check, a minor's playtime) is a static field
// that only a test's or the example's own call changes. The playtime keeper counts played seconds on the
// main looper against the playtime of the system created for the player's age.
package com.drateno.android.sdk.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.drateno.android.sdk.callback.Yodo1ImpubicProtectListener;
import com.drateno.android.sdk.callback.Yodo1IndentifyUserCallback;
import com.drateno.android.sdk.callback.Yodo1QueryImpubicProtectConfigCallback;
import com.drateno.android.sdk.callback.Yodo1QueryImpubicProtectConfigCallback.TodayType;
import com.drateno.android.sdk.callback.Yodo1QueryPlayerRemainingCallback;
import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig;
import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig.YipPayment;
import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig.YipPlayhours;
import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig.YipPlaytime;
import com.drateno.android.sdk.helper.Yodo1ImpubicProtectHelper.Indentify;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;

import java.util.Calendar;

public class Yodo1ImpubicProtect {

    public static ResultCode indentifyResult = ResultCode.Success;
    public static Indentify indentifyType = Indentify.ENABLED;
    public static int failType = 0;
    public static int age = 18;
    public static ResultCode createResult = ResultCode.Success;
    /** Seconds that a minor may play a day. */
    public static long minorPlaytime = 90 * 60;

    private static Yodo1ImpubicProtectConfig system;
    private static long playedTime;
    private static int notifyTime;
    private static Handler keeper;

    public static void indentifyUser(Activity activity, String playerId, Yodo1IndentifyUserCallback callback) {
        callback.onResult(indentifyResult, indentifyType, failType, age);
    }

    /** Minors get a daily playtime, play hours and payment limits; adults none (-1). */
    public static void createImpubicProtectSystem(Activity activity, int age, Yodo1ResultCallback callback) {
        if (createResult != ResultCode.Success) {
            callback.onResult(createResult, "create failed");
            return;
        }
        boolean minor = age < 18;
        system = new Yodo1ImpubicProtectConfig(new YipPlaytime(minor ? minorPlaytime : -1),
                new YipPlayhours(minor ? "20:00" : "00:00", minor ? "21:00" : "24:00"),
                new YipPayment(minor ? 400 : -1, minor ? 100 : -1));
        playedTime = 0;
        callback.onResult(ResultCode.Success, "age " + age);
    }

    public static void startPlaytimeKeeper(Activity activity, final Yodo1ImpubicProtectListener listener) {
        if (keeper != null) {
            keeper.removeCallbacksAndMessages(null);
        }
        keeper = new Handler(Looper.getMainLooper());
        keeper.postDelayed(new Runnable() {
            @Override
            public void run() {
                playedTime++;
                long remaining = remainingTime();
                listener.onConsumePlaytime(playedTime, remaining);
                if (remaining == 0) {
                    listener.onPlaytimeOver(1, "今日游戏时间已用完", playedTime);
                    return;
                }
                if (remaining == notifyTime) {
                    listener.onRemainTimeTips("提示", "今日游戏时间还剩 " + remaining + " 秒");
                }
                keeper.postDelayed(this, 1000);
            }
        }, 1000);
    }

    private static long remainingTime() {
        long playtime = system.getPlaytimeTemplate().getPlaytime();
        return playtime < 0 ? -1 : Math.max(0, playtime - playedTime);
    }

    public static void setPlaytimeNotifyTime(int seconds) {
        notifyTime = seconds;
    }

    /** Nothing is paid through the billing stand-in, so the whole limit remains. */
    public static void queryPlayerRemainingCost(Yodo1QueryPlayerRemainingCallback callback) {
        callback.onResult(0, system.getPaymentTemplate().getAmountMaxTotal(), "");
    }

    public static void queryPlayerRemainingTime(Yodo1QueryPlayerRemainingCallback callback) {
        callback.onResult(0, remainingTime(), "");
    }

    public static void queryImpubicProtectConfig(Yodo1QueryImpubicProtectConfigCallback callback) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        callback.onResult(ResultCode.Success, weekend ? TodayType.Holiday : TodayType.Workday, system, "");
    }
}
