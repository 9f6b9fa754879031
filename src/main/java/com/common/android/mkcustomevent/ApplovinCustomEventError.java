/*
 * Builds AdError objects under one domain: code 101 for a missing ad unit, 102 for a context that
 * is not an Activity, 103 for an error passed up from the ad plugin.
 */
package com.common.android.mkcustomevent;

import com.google.android.gms.ads.AdError;

/**
 * The errors that the AppLovin custom event hands to Google Mobile Ads.
 */
public class ApplovinCustomEventError {
    public static final String CUSTOM_EVENT_ERROR_DOMAIN = "com.common.android.mkcustomevent";
    public static final int ERROR_NO_AD_UNIT_ID = 101;
    public static final int ERROR_NO_ACTIVITY_CONTEXT = 102;
    public static final int ERROR_AD_PLUGIN = 103;

    public static AdError createCustomEventNoAdIdError() {
        // The quoted key is the server-parameter name that ExampleApp fills with the ad unit.
        return new AdError(ERROR_NO_AD_UNIT_ID, "Missing or empty server parameter \"parameter\" (the ad unit).", CUSTOM_EVENT_ERROR_DOMAIN);
    }

    public static AdError createCustomEventNoActivityContextError() {
        return new AdError(ERROR_NO_ACTIVITY_CONTEXT, "The context to show the ad is not an Activity.", CUSTOM_EVENT_ERROR_DOMAIN);
    }

    /**
     * Any message is kept as given under code 103, so plugin errors differ only by their text.
     */
    public static AdError createCustomEventWithError(String errorMsg) {
        return new AdError(ERROR_AD_PLUGIN, errorMsg, CUSTOM_EVENT_ERROR_DOMAIN);
    }
}
