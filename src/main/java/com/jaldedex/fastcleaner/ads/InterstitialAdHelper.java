/*
 * Wraps one interstitial: loadInterstitial creates a fresh ad, starts loading it and ties its
 * close event to the caller's listener, and isLoaded and show then act on that ad.
 */
package com.jaldedex.fastcleaner.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {
    /**
     * Null until loadInterstitial runs, so isLoaded and show must come after it; each load call
     * replaces the previous ad.
     */
    InterstitialAd interstitialAd;

    public interface InterstitialCloseListener{
        void onAdClosed();
    }

    public void loadInterstitial(Context context,InterstitialCloseListener listener){
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is reached only from the onAdClosed() override.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        });
    }

    public boolean isLoaded(){
        return interstitialAd.isLoaded();
    }

    public void show(){
        interstitialAd.show();
    }
}
