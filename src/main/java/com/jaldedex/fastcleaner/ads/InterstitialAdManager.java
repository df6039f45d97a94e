/*
 * Keeps one process-wide interstitial, which starts loading as soon as the first instance is
 * built, with the activity passed to that first getInstance call. Closing the ad makes the
 * listener request the next one. A failed load only sets a flag. showIfLoaded shows a ready ad and
 * retries a load that had failed.
 */
package com.jaldedex.fastcleaner.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

//self-managed preloadable interstitial
// only one instance is allowed
// after show method, ad will be reloaded automatically
public class InterstitialAdManager {
    private static InterstitialAd interstitialAd;
    private static InterstitialAdManager instance;
    /**
     * Set by a failed load and cleared only by showIfLoaded, so a failure is not retried until the
     * next show request.
     */
    private boolean reloadPending;
    public static InterstitialAdManager getInstance(Activity activity){
        // Later calls return the existing instance and ignore their activity argument.
        if(instance==null){
            instance = new InterstitialAdManager(activity);
        }
        return instance;
    }

    private InterstitialAdManager(Activity activity){
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                reloadPending = true;
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Preloads the next ad as soon as the current one is dismissed.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    public boolean showIfLoaded() {
        boolean result = false;
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
            result = true;
        }
        // a previous load failed: retry and report nothing shown
        if(reloadPending){
            reloadPending = false;
            interstitialAd.loadAd(new AdRequest.Builder().build());
            result = false;
        }
        return result;
    }

}
