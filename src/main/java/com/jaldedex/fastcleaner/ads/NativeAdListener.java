/*
 * Receives native ad load results and the ad's open and close events.
 */
package com.jaldedex.fastcleaner.ads;

public interface NativeAdListener {
    void onAdLoaded();
    void onAdFailedToLoad(int errorCode);
    void onAdOpened();
    void onAdClosed();
}
