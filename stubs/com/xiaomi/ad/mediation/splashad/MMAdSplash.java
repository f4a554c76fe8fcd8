// Stand-in for Xiaomi's ad mediation SDK (an ad service, not served by any registry here): loads a splash
// for one ad unit and shows it in the request's container, a plain placeholder view, later on the main
// looper; it is dismissed after DISPLAY_MILLIS.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {

    public static final long DISPLAY_MILLIS = 3000;

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();
    }

    private final Activity activity;
    private final String adUnitId;

    public MMAdSplash(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        final MMAdError error = MiMoNewSdk.loadError;
        final ViewGroup container = config.getSplashContainer();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                final View splash = new View(activity);
                splash.setBackgroundColor(Color.rgb(255, 105, 0));
                splash.setContentDescription(adUnitId);
                container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(splash);
                        listener.onAdDismissed();
                    }
                }, DISPLAY_MILLIS);
            }
        });
    }
}
