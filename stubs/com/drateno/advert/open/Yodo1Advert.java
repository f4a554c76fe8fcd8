// Stand-in for the Drateno advert framework's entry point (outside code that can't be had here).
package com.drateno.advert.open;

public class Yodo1Advert {

    /** The last under-age tag that the game set, handed to the ad networks. */
    public static boolean underAgeOfConsent;

    public static void setTagForUnderAgeOfConsent(boolean isUnderAge) {
        underAgeOfConsent = isUnderAge;
    }
}
