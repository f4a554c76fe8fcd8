/*
 * Drives AdvertAdapterxiaomi on a Robolectric activity, with Xiaomi ids set through
 * Yodo1OnlineConfigAgent, and records every callback as a short string in heard, so each test
 * checks the exact order and count of callbacks. Tests raise MiMoNewSdk.initError or loadError to
 * make SDK init or ad loading fail, and setUp resets both. Results posted to the main looper show
 * up only after idle(), so an assertion before idle() shows what is reported at once, and one
 * after shows what is reported later.
 */
package com.drateno.advert.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent.AdvertType;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertAdapterxiaomiTest {

    private Activity activity;
    /**
     * JUnit builds a new test instance for each test, so each test starts with a fresh adapter and
     * an empty heard list.
     */
    private final AdvertAdapterxiaomi adapter = new AdvertAdapterxiaomi();
    private final List<String> heard = new ArrayList<>();

    /**
     * A failure records only errorCode, so "init failed 5" means errorCode 5, whatever the SDK's
     * own code was.
     */
    private final Yodo1AdInitializeCallback init = new Yodo1AdInitializeCallback() {
        public void onInitializeSuccess(String advertCode) {
            heard.add("init " + advertCode);
        }

        public void onInitializeFailed(int errorCode, int adErrorCode, String adErrorMsg, String advertCode) {
            heard.add("init failed " + errorCode);
        }
    };

    /**
     * Records all three error parts, so "load failed 2 0 " is errorCode 2, adErrorCode 0 and an
     * empty message, which leaves the trailing space.
     */
    private final Yodo1ReloadCallback reload = new Yodo1ReloadCallback() {
        public void onReloadSuccess(String advertCode) {
            heard.add("loaded");
        }

        public void onReloadFailed(int errorCode, int adErrorCode, String adErrorMsg, String advertCode) {
            heard.add("load failed " + errorCode + " " + adErrorCode + " " + adErrorMsg);
        }
    };

    /**
     * Records only the codes, so tests compare event order and error codes, not messages.
     */
    private final Yodo1AdCallback ad = new Yodo1AdCallback() {
        public void onEvent(int eventCode, String advertCode) {
            heard.add("event " + eventCode);
        }

        public void onAdError(int errorCode, String errorMsg, String advertCode) {
            heard.add("error " + errorCode);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        config(AdvertType.Platform_InterstitialAd, "ad_mi_appid", "app-1");
        config(AdvertType.Platform_InterstitialAd, "ad_mi_interstitial_id", "inter-1");
        config(AdvertType.Platform_VideoAd, "ad_mi_video_id", "video-1");
        // The splash unit is stored under the interstitial type; the splash test finds "splash-1"
        // on the shown view, so the adapter reads it from this key.
        config(AdvertType.Platform_InterstitialAd, "ad_mi_splash_id", "splash-1");
        // These fields are static and outlive a test, so they are reset here to the values under
        // which init and load succeed.
        MiMoNewSdk.initError = 0;
        MiMoNewSdk.loadError = null;
    }

    private static void config(AdvertType type, String key, String value) {
        // The channel "Xiaomi" is also the advert code that success reports carry, as in "init
        // Xiaomi".
        Yodo1OnlineConfigAgent.setKeyConfigParam(type, "Xiaomi", key, value);
    }

    private static void idle() {
        // Runs every task that is due on the main looper now, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initSdkReportsSuccessOnceThenAtOnce() {
        // Both calls come before the SDK answers, and after idle() only one success is heard, so a
        // call made while init is pending adds no second report.
        adapter.initSdk(activity, init);
        adapter.initSdk(activity, init);
        assertEquals(List.of(), heard);
        idle();
        assertEquals(List.of("init Xiaomi"), heard);
        // Once init has succeeded, initSdk reports at once, with no idle() needed.
        adapter.initSdk(activity, init);
        assertEquals(List.of("init Xiaomi", "init Xiaomi"), heard);
    }

    @Test
    public void failedInitIsTriedAgain() {
        // The SDK's -100 is not passed on as errorCode: the report carries 0.
        MiMoNewSdk.initError = -100;
        adapter.initSdk(activity, init);
        idle();
        MiMoNewSdk.initError = 0;
        // The failure is not remembered: this call reaches the SDK again and succeeds.
        adapter.initSdk(activity, init);
        idle();
        assertEquals(List.of("init failed 0", "init Xiaomi"), heard);
    }

    @Test
    public void missingIdsGiveCode5() {
        // The splash id stays set, yet the splash also fails with 5, so the ids cleared here are
        // needed for it too. All four reports arrive without idle(), so missing ids are reported
        // at once.
        config(AdvertType.Platform_InterstitialAd, "ad_mi_appid", null);
        config(AdvertType.Platform_InterstitialAd, "ad_mi_interstitial_id", null);
        config(AdvertType.Platform_VideoAd, "ad_mi_video_id", null);
        adapter.initSdk(activity, init);
        adapter.initInterstitialAd(activity, init);
        adapter.initVideoAd(activity, init);
        adapter.showSplashAdvert(activity, ad);
        assertEquals(List.of("init failed 5", "init failed 5", "init failed 5", "error 5"), heard);
    }

    @Test
    public void interstitialLoadsAndPlaysThrough() {
        // initInterstitialAd reports success at once, with no idle(), as the first entry shows.
        adapter.initInterstitialAd(activity, init);
        adapter.reloadInterstitialAdvert(activity, reload);
        idle();
        assertTrue(adapter.interstitialAdvertIsLoaded(activity));
        adapter.showIntersititalAdvert(activity, ad);
        idle();
        // The show events arrive only after idle(), in the order 6, 4, 3, 0.
        assertEquals(List.of("init Xiaomi", "loaded", "event 6", "event 4", "event 3", "event 0"), heard);
    }

    @Test
    public void loadedInterstitialIsNotReloadedAndIsOfferedOnce() {
        adapter.initInterstitialAd(activity, init);
        adapter.reloadInterstitialAdvert(activity, reload);
        idle();
        // With an ad already loaded, this reload is refused at once with code 2 and no SDK error.
        adapter.reloadInterstitialAdvert(activity, reload);
        adapter.showIntersititalAdvert(activity, ad);
        // Showing takes the loaded ad right away, before any of its events have run.
        assertFalse(adapter.interstitialAdvertIsLoaded(activity));
        // A second show with nothing loaded gives error 2 at once. The first show's events are
        // missing because no idle() follows it.
        adapter.showIntersititalAdvert(activity, ad);
        assertEquals(List.of("init Xiaomi", "loaded", "load failed 2 0 ", "error 2"), heard);
    }

    @Test
    public void loadErrorsGiveCode6WithTheSdkError() {
        // Both formats must pass the SDK's code and message through as adErrorCode and adErrorMsg,
        // with errorCode 6.
        MiMoNewSdk.loadError = new MMAdError(204, "no fill");
        adapter.initInterstitialAd(activity, init);
        adapter.initVideoAd(activity, init);
        // Drops the two init successes, so only the load and show results are compared.
        heard.clear();
        adapter.reloadInterstitialAdvert(activity, reload);
        adapter.reloadVideoAdvert(activity, reload);
        idle();
        // Showing video after a failed load gives the same error 2 as showing with nothing loaded.
        adapter.showVideoAdvert(activity, ad);
        assertEquals(List.of("load failed 6 204 no fill", "load failed 6 204 no fill", "error 2"), heard);
    }

    @Test
    public void rewardVideoLoadsAndPlaysThroughOnce() {
        adapter.initVideoAd(activity, init);
        adapter.reloadVideoAdvert(activity, reload);
        idle();
        adapter.showVideoAdvert(activity, ad);
        idle();
        assertFalse(adapter.videoAdvertIsLoaded(activity));
        // Video gives 6, 5, 6, 0, unlike the 6, 4, 3, 0 of the interstitial.
        assertEquals(List.of("init Xiaomi", "loaded", "event 6", "event 5", "event 6", "event 0"), heard);
    }

    @Test
    public void splashShowsItsOwnUnitInTheContentViewAndIsDismissed() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        adapter.showSplashAdvert(activity, ad);
        idle();
        // The splash view is added as the content view's first child and is tagged with its unit
        // id.
        assertEquals("splash-1", content.getChildAt(0).getContentDescription());
        // Moves the looper clock 3 s ahead; by then the splash view has been removed and the
        // dismiss event has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, content.getChildCount());
        assertEquals(List.of("event 6", "event 5", "event 0"), heard);
    }

    @Test
    public void destroyFreesTheLoadedInterstitial() {
        adapter.initInterstitialAd(activity, init);
        adapter.reloadInterstitialAdvert(activity, reload);
        idle();
        // Destroying after a load frees the ad, so the show gives error 4, not the 2 of a show
        // with nothing loaded.
        adapter.onDestroy(activity);
        adapter.showIntersititalAdvert(activity, ad);
        idle();
        assertEquals(List.of("init Xiaomi", "loaded", "error 4"), heard);
    }
}
