// Stand-in for the Drateno advert framework's adapter base (outside code that can't be had here): the
// plug-in contract that the framework calls, and the state that it keeps for each adapter.
package com.drateno.advert;

import android.app.Activity;
import android.app.Application;

public abstract class AdapterAdvertBase {

    private boolean initialized;
    private boolean interInitialized;
    private boolean interLoaded;
    private boolean videoInitialized;
    private boolean videoLoaded;
    private Yodo1AdCallback interstitialCallback;
    private Yodo1AdCallback videoCallback;
    private Yodo1ReloadCallback reloadInterCallback;
    private Yodo1ReloadCallback reloadVideoCallback;

    public abstract String getAdvertCode();

    public abstract String getSdkVersion();

    public abstract void onCreateApplication(Application application);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    /** The network's SDK init; an adapter that has one overrides this. */
    public void initSdk(Activity activity, Yodo1AdInitializeCallback initializeCallback) {
    }

    public abstract void initInterstitialAd(Activity activity, Yodo1AdInitializeCallback initializeCallback);

    public abstract void showIntersititalAdvert(Activity activity, Yodo1AdCallback callback);

    public abstract void reloadInterstitialAdvert(Activity activity, Yodo1ReloadCallback callback);

    public abstract boolean interstitialAdvertIsLoaded(Activity activity);

    public abstract void initVideoAd(Activity activity, Yodo1AdInitializeCallback initializeCallback);

    public abstract void showVideoAdvert(Activity activity, Yodo1AdCallback callback);

    public abstract void reloadVideoAdvert(Activity activity, Yodo1ReloadCallback callback);

    public abstract boolean videoAdvertIsLoaded(Activity activity);

    public abstract void showSplashAdvert(Activity activity, Yodo1AdCallback callback);

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setInterInitialized(boolean interInitialized) {
        this.interInitialized = interInitialized;
    }

    public boolean isInterLoaded() {
        return interLoaded;
    }

    public void setInterLoaded(boolean interLoaded) {
        this.interLoaded = interLoaded;
    }

    public void setInterstitialCallback(Yodo1AdCallback callback) {
        this.interstitialCallback = callback;
    }

    public void setReloadInterCallback(Yodo1ReloadCallback callback) {
        this.reloadInterCallback = callback;
    }

    public void setVideoInitialized(boolean videoInitialized) {
        this.videoInitialized = videoInitialized;
    }

    public boolean isVideoLoaded() {
        return videoLoaded;
    }

    public void setVideoLoaded(boolean videoLoaded) {
        this.videoLoaded = videoLoaded;
    }

    public void setVideoCallback(Yodo1AdCallback callback) {
        this.videoCallback = callback;
    }

    public void setReloadVideoCallback(Yodo1ReloadCallback callback) {
        this.reloadVideoCallback = callback;
    }
}
