/*
 * Stand-in for Google Mobile Ads (not served here): an interstitial that is never loaded, so
 * isLoaded() stays false and show() does nothing; every load reports no fill to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdListener.AdListenerSource {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener.reportNoFill(this);
    }

    @Override
    public AdListener loadFinished() {
        return adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
