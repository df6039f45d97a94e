/*
 * Stand-in for the UMeng analytics SDK (not served here): nothing is collected or sent.
 * Initialising only records the app key.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static String appKey;

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
    }
}
