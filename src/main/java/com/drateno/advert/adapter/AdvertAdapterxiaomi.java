/*
 * Connects the advert base class to the Xiaomi mediation SDK, with every id read from online
 * config. initSdk starts the SDK once with an app id. Interstitial and reward video each follow an
 * init, reload, show cycle. The init methods build the SDK loader objects that the reload methods
 * need. A successful reload stores the delivered ad instance in a field and sets the base class's
 * loaded flag, and a show attaches a listener that turns SDK events into numeric callback events.
 * Splash ads are loaded on demand once initSdk succeeds.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.drateno.advert.AdapterAdvertBase;
import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.sdk.kit.SysUtils;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1DeviceUtils;

/**
 * Adapter that connects the Drateno advert base class to the Xiaomi mediation SDK. The app id and
 * every ad unit id come from the online config under the "Xiaomi" channel code.
 */
public class AdvertAdapterxiaomi extends AdapterAdvertBase {

    /**
     * Used both as the channel key for online-config lookups and as the advert code passed back in
     * every callback.
     */
    private static final String CHANNEL_CODE = "Xiaomi";

    private static final String TAG = "[AdvertAdapterxiaomi] ";

    /**
     * Filled by initInterstitialAd, initVideoAd and showSplashAdvert from online config; being
     * static, every adapter instance sees whichever value was read most recently.
     */
    private static String INTERSTITIAL_ID;
    private static String VIDEO_ID;
    private static String SPLASH_ID;

    // appId
    private static final String KEY_XIAOMI_APP_ID = "ad_mi_appid";
    // interstitial adId
    private static final String KEY_XIAOMI_INTERSTITIAL_ID = "ad_mi_interstitial_id";
    // reward video adId
    private static final String KEY_XIAOMI_VIDEO_ID = "ad_mi_video_id";
    // splash adId
    private static final String KEY_XIAOMI_SPLASH_ID = "ad_mi_splash_id";

    @Override
    public String getAdvertCode() {
        return CHANNEL_CODE;
    }

    @Override
    public String getSdkVersion() {
        return "1.6.7.2";
    }

    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    /**
     * Only the interstitial ad instance is released here; the null check covers the case where no
     * interstitial load has ever succeeded.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (AdInterstitial != null)
            AdInterstitial.onDestroy();
    }

    @Override
    public void initSdk(Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        // The base call runs before the null guard, so it happens even when the method then
        // returns without invoking any callback.
        super.initSdk(activity, initializeCallback);
        if (activity == null || initializeCallback == null) return;

        // The app id is looked up under the interstitial config first and falls back to the video
        // config, so either placement can carry it; if both are empty, failure code 5 is reported
        // and the SDK is never touched.
        String appId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd,
                CHANNEL_CODE, KEY_XIAOMI_APP_ID);
        if (TextUtils.isEmpty(appId)) {
            appId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd,
                    CHANNEL_CODE, KEY_XIAOMI_APP_ID);
        }
        if (TextUtils.isEmpty(appId)) {
            YLog.e(TAG + "appId is null");
            initializeCallback.onInitializeFailed(5, 0, "appId is null", getAdvertCode());
            return;
        }
        YLog.i(TAG + " initSdk appId:" + appId);

        // This check comes after the app id check, so a missing app id still fails even if an
        // earlier init succeeded; otherwise repeated calls, such as those from showSplashAdvert,
        // report success at once without initializing again.
        if (isInitialized()) {
            YLog.i(TAG + " has initedSdk.");
            initializeCallback.onInitializeSuccess(getAdvertCode());
            return;
        }

        MIMOAdSdkConfig sdkConfig = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)     // 设置此开关开启测试服环境
                .build();

        // Initialization is asynchronous and the result reaches the caller only through this
        // listener; onSuccess reports at most once while the flag is set, and onFailed clears the
        // flag so a later initSdk call tries again.
        MiMoNewSdk.init(activity, appId, SysUtils.getAppName(activity), sdkConfig, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                if (!isInitialized()) {
                    YLog.i(TAG + " initSdk init success");
                    setInitialized(true);
                    initializeCallback.onInitializeSuccess(getAdvertCode());
                }
                YLog.d(TAG + " ..");
            }

            @Override
            public void onFailed(int error) {
                YLog.i(TAG + " initSdk init failed,code:" + error);
                setInitialized(false);
                initializeCallback.onInitializeFailed(0, 0, "init failed.", getAdvertCode());
            }
        });
    }

    /**
     * mmAdInterstitial is the loader created in initInterstitialAd; AdInterstitial is the ad
     * delivered by the latest successful load and is what gets shown and destroyed.
     */
    private MMAdFullScreenInterstitial mmAdInterstitial;
    private MMFullScreenInterstitialAd AdInterstitial;

    @Override
    public void initInterstitialAd(final Activity activity, final Yodo1AdInitializeCallback initializeCallback) {
        if (activity == null || initializeCallback == null) return;
        // The id is read again on every call, so a changed online value takes effect at the next
        // init; an empty value reports code 5 and leaves any earlier loader in place.
        INTERSTITIAL_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd,
                CHANNEL_CODE, KEY_XIAOMI_INTERSTITIAL_ID);

        if (TextUtils.isEmpty(INTERSTITIAL_ID)) {
            initializeCallback.onInitializeFailed(5, 0, "INTERSTITIAL_ID is null", getAdvertCode());
            return;
        }
        YLog.d(TAG + "INTERSTITIAL_ID: " + INTERSTITIAL_ID);
        // Construction and onCreate are wrapped together, so any exception from either becomes
        // failure code 0 with the interstitial flag cleared.
        try {
            mmAdInterstitial = new MMAdFullScreenInterstitial(activity, INTERSTITIAL_ID);
            mmAdInterstitial.onCreate();
            setInterInitialized(true);
            initializeCallback.onInitializeSuccess(getAdvertCode());
        } catch (Exception e) {
            YLog.i(TAG, e);
            setInterInitialized(false);
            initializeCallback.onInitializeFailed(0, 0, " interstitial init failed.", getAdvertCode());
        }
    }

    @Override
    public void showIntersititalAdvert(Activity activity, final Yodo1AdCallback callback) {
        // The callback is stored in the base class before the loaded check, so it is recorded even
        // when the show fails.
        setInterstitialCallback(callback);
        YLog.i(TAG + " showIntersititalAdvert.id:" + INTERSTITIAL_ID);
        // Loaded means both a stored ad instance and the base loaded flag; either missing sends
        // the code 2 error below.
        if (interstitialAdvertIsLoaded(activity)) {
            AdInterstitial.showAd(activity);
            // The interaction listener is attached after showAd is called.
            AdInterstitial.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    YLog.i(TAG + " setInteractionListener onAdShown.id:" + INTERSTITIAL_ID);
                    // A shown interstitial emits two events in order: 6, then 4.
                    callback.onEvent(6, getAdvertCode());
                    callback.onEvent(4, getAdvertCode());
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    YLog.i(TAG + " setInteractionListener onAdClicked.id:" + INTERSTITIAL_ID);
                    //用户点击广告
                    callback.onEvent(2, getAdvertCode());
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    YLog.i(TAG + " setInteractionListener onAdVideoComplete.id:" + INTERSTITIAL_ID);
                    //用户完成播放
                    callback.onEvent(3, getAdvertCode());
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    YLog.i(TAG + " setInteractionListener onAdClosed.id:" + INTERSTITIAL_ID);
                    //广告关闭
                    callback.onEvent(0, getAdvertCode());
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    YLog.i(TAG + " setInteractionListener onAdVideoSkipped.id:" + INTERSTITIAL_ID);
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String msg) {
                    YLog.i(TAG + " setInteractionListener onAdRenderFail.id:" + INTERSTITIAL_ID);
                    YLog.i(TAG + " setInteractionListener onAdRenderFail.code:" + code + " msg:" + msg);
                    // Render failures go through onAdError with code 4 and the SDK message, not
                    // through onEvent.
                    callback.onAdError(4, msg, getAdvertCode());
                }
            });
        } else {
            callback.onAdError(2, " showIntersititalAdvert failed.", getAdvertCode());
        }
        // The loaded flag is cleared whether or not the show happened, so
        // interstitialAdvertIsLoaded returns false until the next successful reload, even though
        // AdInterstitial still holds the old instance.
        setInterLoaded(false);
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, final Yodo1ReloadCallback callback) {
        setReloadInterCallback(callback);
        YLog.i(TAG + " reloadInterstitialAdvert.id:" + INTERSTITIAL_ID);
        // A reload while an ad is already loaded is answered with failure code 2 and an empty
        // message instead of replacing the ready ad.
        if (interstitialAdvertIsLoaded(activity)) {
            callback.onReloadFailed(2, 0, "", getAdvertCode());
            return;
        }
        // mmAdInterstitial is only assigned in initInterstitialAd, so that method must have
        // succeeded before a reload can reach this load call.
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(activity);

        mmAdInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmfullAd) {
                // When the SDK delivers null, only a warning is logged and neither reload callback
                // method is called.
                if (mmfullAd != null) {
                    YLog.i(TAG + " onFullScreenInterstitialAdLoaded" + mmfullAd);
                    //广告加载成功，将广告实例存储到全局
                    AdInterstitial = mmfullAd;
                    setInterLoaded(true);
                    callback.onReloadSuccess(getAdvertCode());
                } else {
                    YLog.w(TAG + " onFullScreenInterstitialAdLoaded List<MMInterstitialAd> is null");
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                YLog.i(TAG + " onFullScreenInterstitialAdLoadError" + mmAdError);
                //广告加载失败
                setInterLoaded(false);
                // Load errors report code 6 together with the SDK's own error code and message.
                callback.onReloadFailed(6, mmAdError.errorCode, mmAdError.errorMessage, getAdvertCode());
            }
        });
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        // Both parts must hold: the instance from a successful load and the flag that show and
        // load errors clear.
        return AdInterstitial != null && isInterLoaded();
    }

    /**
     * mAdRewardVideo is the loader created in initVideoAd; RewardVideoAd is the ad delivered by
     * the latest reload.
     */
    private MMAdRewardVideo mAdRewardVideo;
    private MMRewardVideoAd RewardVideoAd;

    @Override
    public void initVideoAd(final Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        if (activity == null || initializeCallback == null) return;

        // The video id comes only from the video section of online config; unlike the app id, it
        // has no fallback.
        VIDEO_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd,
                CHANNEL_CODE, KEY_XIAOMI_VIDEO_ID);
        if (TextUtils.isEmpty(VIDEO_ID)) {
            initializeCallback.onInitializeFailed(5, 0, "VIDEO_ID is null", getAdvertCode());
            return;
        }
        YLog.i(TAG + " VIDEO_ID: " + VIDEO_ID);
        try {
            mAdRewardVideo = new MMAdRewardVideo(activity, VIDEO_ID);
            mAdRewardVideo.onCreate();
            setVideoInitialized(true);
            initializeCallback.onInitializeSuccess(getAdvertCode());
        } catch (Exception e) {
            YLog.i(TAG, e);
            setVideoInitialized(false);
            initializeCallback.onInitializeFailed(0, 0, "video init failed.", getAdvertCode());
        }
    }

    @Override
    public void showVideoAdvert(Activity activity, final Yodo1AdCallback callback) {
        setVideoCallback(callback);
        if (videoAdvertIsLoaded(activity)) {
            // Here the listener is attached before showAd, so events from the start of playback
            // reach the callback.
            RewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    YLog.i(TAG + " setInteractionListener onAdShown.id:" + VIDEO_ID);
                    //广告开始展示
                    callback.onEvent(6, getAdvertCode());
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    YLog.i(TAG + " setInteractionListener onAdClicked.id:" + VIDEO_ID);
                    //广告点击
                    callback.onEvent(2, getAdvertCode());
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    YLog.i(TAG + " setInteractionListener onAdError.id:" + VIDEO_ID + " mmAderror:" + mmAdError);
                    //广告播放发生错误
                    callback.onEvent(4, getAdvertCode());
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    YLog.i(TAG + " setInteractionListener onAdVideoComplete.id:" + VIDEO_ID);
                    //广告播放完成
                    callback.onEvent(5, getAdvertCode());
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    YLog.i(TAG + " setInteractionListener onAdClosed.id:" + VIDEO_ID);
                    //广告关闭
                    callback.onEvent(0, getAdvertCode());

                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    YLog.i(TAG + " setInteractionListener onAdReward.id:" + VIDEO_ID);
                    //广告播放完成，可以奖励用户
                    callback.onEvent(6, getAdvertCode());

                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    YLog.i(TAG + " setInteractionListener onAdVideoSkipped.id:" + VIDEO_ID);
                    callback.onEvent(6, getAdvertCode());
                }
            });
            RewardVideoAd.showAd(activity);
        } else {
            // The "not preloaded" error uses code 2, the same code as a failed interstitial show.
            callback.onAdError(2, "未成功预加载", getAdvertCode());
        }
        // As with interstitials, the loaded flag is cleared after every show attempt, so the next
        // show needs a new reload.
        setVideoLoaded(false);
    }

    @Override
    public void reloadVideoAdvert(Activity activity, final Yodo1ReloadCallback reloadVideoCallback) {
        setReloadVideoCallback(reloadVideoCallback);
        YLog.i(TAG + " reloadVideoAdvert.id:" + VIDEO_ID);
        // An already loaded video is not replaced; the reload callback gets failure code 2
        // instead.
        if (videoAdvertIsLoaded(activity)) {
            reloadVideoCallback.onReloadFailed(2, 0, "", getAdvertCode());
            return;
        }
        final MMAdConfig adConfig = new MMAdConfig();

        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // The load asks for a reward count of 5 with an empty reward name, and identifies the user
        // by the device id.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "";
        adConfig.userId = Yodo1DeviceUtils.getDeviceId(activity);
        adConfig.setRewardVideoActivity(activity);

        // mAdRewardVideo exists only after initVideoAd has succeeded, so that call must come
        // first.
        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                YLog.i(TAG + " onRewardVideoAdLoaded" + mmRewardVideoAd);
                //广告加载成功
                RewardVideoAd = mmRewardVideoAd;
                setVideoLoaded(true);
                reloadVideoCallback.onReloadSuccess(getAdvertCode());
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError adError) {
                YLog.i(TAG + " onRewardVideoAdLoadError" + adError);
                //广告加载失败
                setVideoLoaded(false);
                // Load errors report code 6 with the SDK's error code and message.
                reloadVideoCallback.onReloadFailed(6, adError.errorCode,
                        adError.errorMessage, getAdvertCode());
            }
        });
    }

    @Override
    public void showSplashAdvert(final Activity activity, final Yodo1AdCallback callback) {
        if (activity == null || callback == null) return;

        // The splash id is read from the interstitial section of online config, under its own key.
        SPLASH_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd,
                CHANNEL_CODE, KEY_XIAOMI_SPLASH_ID);
        if (TextUtils.isEmpty(SPLASH_ID)) {
            callback.onAdError(3, "SPLASH_ID is null", getAdvertCode());
            return;
        }
        YLog.d(TAG + "SPLASH_ID: " + SPLASH_ID);
        // Each splash goes through initSdk; if the SDK is already up, success comes back at once
        // and loading starts right away, while init failures are passed on with their codes, 5 for
        // a missing app id and 0 for an SDK failure.
        initSdk(activity, new Yodo1AdInitializeCallback() {
            @Override
            public void onInitializeSuccess(String advertCode) {
                try {
                    // A fresh splash loader is created for each call and kept only in this local
                    // variable.
                    MMAdSplash mAdSplash = new MMAdSplash(activity, SPLASH_ID);
                    mAdSplash.onCreate();

                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.supportDeeplink = true;
                    adConfig.imageHeight = 1920;
                    adConfig.imageWidth = 1080;
                    adConfig.viewWidth = 1080;
                    adConfig.viewHeight = 1920;
                    // The splash request is given 3000 ms before the SDK times it out.
                    adConfig.splashAdTimeOut = 3000;//3s
                    adConfig.setSplashActivity(activity);
                    //添加自有开屏的布局容器
                    ViewGroup splash_container = activity.findViewById(android.R.id.content);
                    adConfig.setSplashContainer(splash_container);
                    // The slogan colour is given as ARGB: alpha FF makes it opaque white.
                    adConfig.sloganColor = 0xFFFFFFFF;
                    //开屏广告请求
                    mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
                        @Override
                        public void onError(MMAdError mmAdError) {
                            YLog.i(TAG + "SplashAd onError, mmAdError: " + mmAdError);
                            callback.onAdError(6, mmAdError.errorMessage, getAdvertCode());
                        }

                        @Override
                        public void onAdShow() {
                            YLog.i(TAG + "SplashAd onAdShow,");
                            callback.onEvent(6, getAdvertCode());
                        }

                        @Override
                        public void onAdClicked() {
                            YLog.i(TAG + "SplashAd onAdClicked,");
                            callback.onEvent(2, getAdvertCode());
                        }

                        @Override
                        public void onAdDismissed() {
                            YLog.i(TAG + "SplashAd onAdDismissed,");
                            // Dismissal emits event 5 and then event 0, while a skip emits only
                            // event 0.
                            callback.onEvent(5, getAdvertCode());
                            callback.onEvent(0, getAdvertCode());
                        }

                        @Override
                        public void onAdSkip() {
                            YLog.i(TAG + "SplashAd onAdSkip");
                            callback.onEvent(0, getAdvertCode());
                        }
                    });
                } catch (Exception e) {
                    YLog.i(TAG, e);
                    // Any exception while building or loading the splash becomes error code 0; the
                    // SDK's onError path uses code 6 instead.
                    callback.onAdError(0, " splash failed.", getAdvertCode());
                }
            }

            @Override
            public void onInitializeFailed(int errorCode, int adErrorCode, String adErrorMsg, String advertCode) {
                // Only the top-level error code and message are passed on; adErrorCode is dropped.
                callback.onAdError(errorCode, adErrorMsg, getAdvertCode());
            }
        });
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        // Mirrors interstitialAdvertIsLoaded: a stored video instance and the video loaded flag
        // must both be present.
        return RewardVideoAd != null && isVideoLoaded();
    }

}
