// Stand-in for Xiaomi's ad mediation SDK (an ad service, not served by any registry here): a loaded
// reward video. A shown video plays through on the main looper: shown, complete, reward, closed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private final String adUnitId;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown(ad);
                listener.onAdVideoComplete(ad);
                listener.onAdReward(ad, new MMAdReward());
                listener.onAdClosed(ad);
            }
        });
    }

    @Override
    public String toString() {
        return "MMRewardVideoAd{" + adUnitId + "}";
    }
}
