// Stand-in for Xiaomi's ad mediation SDK (an ad service, not served by any registry here): a loaded
// interstitial. A shown ad plays through on the main looper: shown, video complete, closed. A destroyed
// ad fails to render.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MMFullScreenInterstitialAd {

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);
    }

    private final String adUnitId;
    private FullScreenInterstitialAdInteractionListener listener;
    private boolean destroyed;

    MMFullScreenInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMFullScreenInterstitialAd ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    listener.onAdRenderFail(ad, -1, "ad " + adUnitId + " destroyed");
                    return;
                }
                listener.onAdShown(ad);
                listener.onAdVideoComplete(ad);
                listener.onAdClosed(ad);
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public String toString() {
        return "MMFullScreenInterstitialAd{" + adUnitId + "}";
    }
}
