package com.jaldedex.fastcleaner.ads;

import android.app.Activity;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;

//self-managed preloadable interstitial
// only one instance is allowed
// after show method, ad will be reloaded automatically
public class InterstitialAdManager {
    private static i interstitialAd;
    private static InterstitialAdManager instance;
    private boolean reloadPending;
    /**
     * Only the first call's activity is used; later arguments are ignored once the instance
     * exists.
     */
    public static InterstitialAdManager getInstance(Activity activity){
        if(instance==null){
            instance = new InterstitialAdManager(activity);
        }
        return instance;
    }

    private InterstitialAdManager(Activity activity){
        interstitialAd = new i(activity);
        interstitialAd.a(AdConfig.interstitialAdUnitId);
        interstitialAd.a(new d_2.a().a());
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int errorCode) {
                // Nothing is retried here; the retry is issued by the next showIfLoaded call.
                reloadPending = true;
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {
                // This is the automatic reload described in the class comment.
                interstitialAd.a(new d_2.a().a());
            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }
        });
    }

    public boolean showIfLoaded() {
        boolean result = false;
        if(interstitialAd.a()){
            interstitialAd.b();
            result = true;
        }
        // a previous load failed: retry and report nothing shown
        if(reloadPending){
            reloadPending = false;
            interstitialAd.a(new d_2.a().a());
            // This overrides a true from above, so an ad may already be on screen when false is
            // returned.
            result = false;
        }
        return result;
    }

}
