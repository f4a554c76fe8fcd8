// Stand-in for the Drateno billing service (a billing service, not rebuilt here). It answers unpaid: no
// order is paid and undelivered unless a test's own call adds one to missOrders.
package com.drateno.android.sdk.open;

import java.util.ArrayList;
import java.util.List;

public class Yodo1Billing {

    public static final List<String> missOrders = new ArrayList<>();

    /** The ids of the orders that were paid and not delivered. */
    public static List<String> queryMissOrders() {
        return new ArrayList<>(missOrders);
    }
}
