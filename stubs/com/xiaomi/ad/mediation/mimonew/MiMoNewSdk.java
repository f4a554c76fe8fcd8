// Stand-in for Xiaomi's ad mediation SDK (an ad service, not served by any registry here). Like the real
// SDK it answers later on the main looper, never inside the call. An init failure or a load error (no
// fill) happens only when a test's own call sets initError or loadError.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    /** Non-zero: the code that the next inits fail with. */
    public static int initError = 0;
    /** Non-null: the error that the next ad loads fail with. */
    public static MMAdError loadError = null;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
            final IMediationConfigInitListener listener) {
        final int error = initError;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    listener.onFailed(error);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
