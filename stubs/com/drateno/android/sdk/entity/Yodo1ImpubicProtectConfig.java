// Stand-in for the Drateno SDK's anti-addiction config (outside code that can't be had here).
package com.drateno.android.sdk.entity;

public class Yodo1ImpubicProtectConfig {

    private final YipPlaytime playtime;
    private final YipPlayhours playhours;
    private final YipPayment payment;

    public Yodo1ImpubicProtectConfig(YipPlaytime playtime, YipPlayhours playhours, YipPayment payment) {
        this.playtime = playtime;
        this.playhours = playhours;
        this.payment = payment;
    }

    public YipPlaytime getPlaytimeTemplate() {
        return playtime;
    }

    public YipPlayhours getPlayhoursTemplate() {
        return playhours;
    }

    public YipPayment getPaymentTemplate() {
        return payment;
    }

    /** Seconds of play a day; -1 for no limit. */
    public static class YipPlaytime {
        private final long playtime;

        public YipPlaytime(long playtime) {
            this.playtime = playtime;
        }

        public long getPlaytime() {
            return playtime;
        }
    }

    public static class YipPlayhours {
        private final String timeStart;
        private final String timeEnd;

        public YipPlayhours(String timeStart, String timeEnd) {
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
        }

        public String getTimeStart() {
            return timeStart;
        }

        public String getTimeEnd() {
            return timeEnd;
        }
    }

    /** Payment limits in yuan; -1 for no limit. */
    public static class YipPayment {
        private final double amountMaxTotal;
        private final double amountMaxPer;

        public YipPayment(double amountMaxTotal, double amountMaxPer) {
            this.amountMaxTotal = amountMaxTotal;
            this.amountMaxPer = amountMaxPer;
        }

        public double getAmountMaxTotal() {
            return amountMaxTotal;
        }

        public double getAmountMaxPer() {
            return amountMaxPer;
        }
    }
}
