package com.jaldedex.fastcleaner.ads;

import android.content.Context;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;

/**
 * loadInterstitial must run before isLoaded or show, which otherwise hit a null interstitialAd.
 */
public class InterstitialAdHelper {
    i interstitialAd;

    public interface InterstitialCloseListener{
        void onAdClosed();
    }

    public void loadInterstitial(Context context,InterstitialCloseListener listener){
        // Each call replaces the previous ad object together with its listener.
        interstitialAd = new i(context);
        interstitialAd.a(AdConfig.interstitialAdUnitId);
        interstitialAd.a(new d_2.a().a());
        // The listener is reached only from the c() override.
        interstitialAd.a(new b_2() {
            @Override
            public void c() {
                listener.onAdClosed();
            }
        });
    }

    public boolean isLoaded(){
        return interstitialAd.a();
    }

    public void show(){
        interstitialAd.b();
    }
}
