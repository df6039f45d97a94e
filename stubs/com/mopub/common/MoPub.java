/*
 * Stand-in for the MoPub SDK (not served here): no ad service is reached. Initialising only
 * records the configuration.
 */
package com.mopub.common;

import android.content.Context;

public class MoPub {
    static SdkConfiguration configuration;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     SdkInitializationListener listener) {
        configuration = sdkConfiguration;
    }
}
