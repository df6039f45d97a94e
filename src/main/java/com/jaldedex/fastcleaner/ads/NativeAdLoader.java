/*
 * Requests one unified native ad for a given unit id. When it arrives, it inflates the fixed
 * bottom layout and fills it with the ad's headline, body, icon and call to action. That view then
 * replaces whatever the container held. Success and failure are reported through AdCallback, and a
 * failed load leaves the container untouched.
 */
package com.jaldedex.fastcleaner.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jaldedex.fastcleaner.R;

public class NativeAdLoader {
    /**
     * Assigned before loadAd and read again inside the load callback; a second loadNativeAd on the
     * same object replaces it, so an earlier request's callback then checks the newer loader.
     */
    AdLoader adLoader;

    public void loadNativeAd(Context context, String adUnitId, final ViewGroup adLayout, final AdCallback callback){
        adLoader = new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        Log.d("NativeAdLoader","success");
                        // An ad delivered while the loader still reports loading is dropped, and
                        // the callback is not called.
                        if (adLoader.isLoading()) {
                            return;
                        } else {
                            // Inflated without a parent, so the layout root's own layout params
                            // are not applied before addView.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_bottom, null);
                            populateAdView(adView,nativeAd);
                            adLayout.removeAllViews();
                            adLayout.addView(adView);
                            callback.onAdReady();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("NativeAdLoader","error"+errorCode);
                        callback.onAdError(errorCode);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Needs native_title, native_text, native_icon_image and native_cta in the layout. The icon
     * view is filled and registered only when the ad has an icon. setNativeAd runs last, after the
     * asset views are registered.
     */
    private void populateAdView(UnifiedNativeAdView adView, UnifiedNativeAd nativeAd) {
        TextView headlineView = adView.findViewById(R.id.native_title);
        headlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.native_text);
        bodyView.setText(nativeAd.getBody());
        adView.setBodyView(bodyView);

        ImageView icon = adView.findViewById(R.id.native_icon_image);
        if(nativeAd.getIcon()!=null){
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(icon);
        }

        TextView ctaView = adView.findViewById(R.id.native_cta);
        ctaView.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(ctaView);

        adView.setNativeAd(nativeAd);
    }



}
