// Stand-in for Xiaomi's ad mediation SDK (an ad service, not served by any registry here): an ad request.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int splashAdTimeOut;
    public int sloganColor;

    private ViewGroup splashContainer;

    /** The stand-in shows its ads without an activity of its own. */
    public void setInsertActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setSplashActivity(Activity activity) {
    }

    public void setSplashContainer(ViewGroup container) {
        this.splashContainer = container;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }
}
