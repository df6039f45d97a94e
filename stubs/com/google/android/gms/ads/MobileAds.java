/*
 * Stand-in for Google Mobile Ads (not served here): no ad service is reached, and no ad is ever
 * served. Initialising only records the application id.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
