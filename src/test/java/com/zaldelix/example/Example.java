/*
 * Runs the login layer and the Xiaomi adapter end to end in one Robolectric test, and prints each
 * callback with an "[example]" prefix. It asserts nothing, so its result is the printed order. On
 * the login side, a minor's age and playtime are set before login, a real sleep lets the
 * system-creating Timer run, and looper time then uses up the playtime before the account switch
 * and logout. On the advert side, each format is configured, initialized, loaded and shown, with
 * the looper run between steps so that posted callbacks print in order.
 */
package com.zaldelix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;
import com.drateno.advert.adapter.AdvertAdapterxiaomi;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent.AdvertType;
import com.drateno.android.sdk.open.Yodo1ImpubicProtect;
import com.zaldelix.sdk.ui.Yodo1GameSDK;
import com.zaldelix.sdk.ui.Yodo1Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The host's part, as a game and its advert framework play it. Runs on request only:
 * mvn -q test -Dtest=Example -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static void print(String line) {
        System.out.println("[example] " + line);
    }

    /**
     * Moves the main looper's clock ahead by time and runs each task that falls due; Duration.ZERO
     * runs only what is due now.
     */
    private static void let(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");

        // The game: its listener, then the login layer. The service identifies this player as 16, who
        // may play two minutes today.
        Yodo1GameSDK.setListener(new Yodo1GameSDK.Listener() {
            public void onLoginResult(int code) {
                print("game: login result " + code);
            }

            public void onLogout() {
                print("game: logout");
            }

            public void onImpubicProtectOverTime(String message, boolean isOver) {
                print("game: playtime " + (isOver ? "over: " : "tip: ") + message);
            }

            public void onMissorder(String orderId) {
                print("game: missed order " + orderId);
            }
        });
        // Both values are set before init and login, which read them: age 16 marks the player as a
        // minor, and 120 s is the day's playtime.
        Yodo1ImpubicProtect.age = 16;
        Yodo1ImpubicProtect.minorPlaytime = 120;
        Yodo1Login.init(activity);
        Yodo1Login.login("");
        // A real-time wait, because the playtime system is created by a 3 s Timer on another
        // thread, which the looper clock does not drive; 3.5 s covers that delay.
        Thread.sleep(3500);
        // 120 s of looper time equals minorPlaytime, so both the tip and the time-over report
        // should print here.
        let(Duration.ofSeconds(120));
        Yodo1Login.changeAccount();
        Yodo1Login.Logout();
        // Runs the callbacks that the account switch and logout posted, so they print before the
        // advert part starts.
        let(Duration.ZERO);

        // The advert framework: the online config, then the adapter.
        String[][] params = {{"ad_mi_appid", "app-example"}, {"ad_mi_interstitial_id", "inter-example"},
                {"ad_mi_splash_id", "splash-example"}};
        // The splash id goes under the interstitial type, as in the adapter's tests; the video id
        // is set under the video type below.
        for (String[] param : params) {
            Yodo1OnlineConfigAgent.setKeyConfigParam(AdvertType.Platform_InterstitialAd, "Xiaomi", param[0], param[1]);
        }
        Yodo1OnlineConfigAgent.setKeyConfigParam(AdvertType.Platform_VideoAd, "Xiaomi", "ad_mi_video_id", "video-example");
        AdvertAdapterxiaomi adapter = new AdvertAdapterxiaomi();
        adapter.initSdk(activity, init("sdk"));
        // SDK init success is delivered through the main looper, so it is flushed before the
        // interstitial steps begin.
        let(Duration.ZERO);
        // Runs after the SDK init has finished, so this reports success at once.
        adapter.initInterstitialAd(activity, init("interstitial"));
        adapter.reloadInterstitialAdvert(activity, reload("interstitial"));
        let(Duration.ZERO);
        adapter.showIntersititalAdvert(activity, ad("interstitial"));
        let(Duration.ZERO);
        adapter.initVideoAd(activity, init("video"));
        adapter.reloadVideoAdvert(activity, reload("video"));
        let(Duration.ZERO);
        adapter.showVideoAdvert(activity, ad("video"));
        let(Duration.ZERO);
        adapter.showSplashAdvert(activity, ad("splash"));
        // 5 s is more than the 3 s after which the adapter's tests find the splash dismissed.
        let(Duration.ofSeconds(5));
        adapter.onDestroy(activity);
    }

    /**
     * Each factory tags its callback with the format, so the printed lines show which step each
     * result came from.
     */
    private static Yodo1AdInitializeCallback init(final String what) {
        return new Yodo1AdInitializeCallback() {
            public void onInitializeSuccess(String advertCode) {
                print("framework: " + what + " initialized by " + advertCode);
            }

            public void onInitializeFailed(int errorCode, int adErrorCode, String adErrorMsg, String advertCode) {
                print("framework: " + what + " init failed " + errorCode + " " + adErrorMsg);
            }
        };
    }

    private static Yodo1ReloadCallback reload(final String what) {
        return new Yodo1ReloadCallback() {
            public void onReloadSuccess(String advertCode) {
                print("framework: " + what + " loaded");
            }

            public void onReloadFailed(int errorCode, int adErrorCode, String adErrorMsg, String advertCode) {
                print("framework: " + what + " load failed " + errorCode + " " + adErrorCode + " " + adErrorMsg);
            }
        };
    }

    private static Yodo1AdCallback ad(final String what) {
        return new Yodo1AdCallback() {
            public void onEvent(int eventCode, String advertCode) {
                print("framework: " + what + " event " + eventCode);
            }

            public void onAdError(int errorCode, String errorMsg, String advertCode) {
                print("framework: " + what + " error " + errorCode + " " + errorMsg);
            }
        };
    }
}
