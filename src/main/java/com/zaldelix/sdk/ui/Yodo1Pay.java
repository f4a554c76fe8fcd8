package com.zaldelix.sdk.ui;

import com.drateno.android.sdk.open.Yodo1Billing;
import com.drateno.sdk.kit.YLog;

public class Yodo1Pay
{
    /**
     * Asks the billing service for orders that were paid but not delivered, and hands each one to
     * the game.
     */
    public static void queryMissorder()
    {
        for (String orderId : Yodo1Billing.queryMissOrders())
        {
            YLog.d("补单 : " + orderId);
            Yodo1GameSDK.missorderResult(orderId);
        }
    }
}
