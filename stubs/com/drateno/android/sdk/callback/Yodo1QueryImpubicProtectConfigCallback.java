// Stand-in for the Drateno SDK's anti-addiction config callback (outside code that can't be had here).
package com.drateno.android.sdk.callback;

import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;

public interface Yodo1QueryImpubicProtectConfigCallback {

    enum TodayType {
        Workday, Holiday
    }

    void onResult(ResultCode resultCode, TodayType todayType, Yodo1ImpubicProtectConfig config, String message);
}
