package com.zaldelix.zframework.billing;

public class Yodo1SDKHelper
{
    /**
     * Set when the channel reports that the user agreement or privacy policy was updated.
     */
    public static boolean isTermsAndPolicyUpdated = false;
}
