/*
 * Stand-in for Google Mobile Ads (not served here): a request that no ad service ever fills.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The SDK's code for "the request succeeded, but no ad was returned". */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
