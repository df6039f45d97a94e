/*
 * Requests one unified native ad and inflates a layout resource chosen by the caller. It fills
 * that layout with headline, body, optional icon, call to action and a registered media view, then
 * puts it in place of the container's children. AdCallback hears onAdReady once the view is
 * placed, or onAdError with the code when loading fails.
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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jaldedex.fastcleaner.R;

public class NativeAdWithLayoutLoader {
    /**
     * Assigned before loadAd and read again in the load callback; a new loadNativeAd call on the
     * same object replaces it.
     */
    AdLoader adLoader;

    public void loadNativeAd(Context context, String adUnitId, final ViewGroup adLayout,final int resource, final AdCallback callback){
        adLoader = new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        Log.d("NativeAdWithLayoutLoader","success");
                        // An ad delivered while the loader still reports loading is dropped
                        // without calling the callback.
                        if (adLoader.isLoading()) {
                            return;
                        } else {
                            // The cast needs a layout whose root is a UnifiedNativeAdView; it is
                            // inflated with no parent, so the root's layout params are not
                            // applied.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(resource, null);
                            populateAdView(adView,nativeAd);
                            // Afterwards the container holds only this ad view; anything added
                            // earlier is removed.
                            adLayout.removeAllViews();
                            adLayout.addView(adView);
                            callback.onAdReady();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("NativeAdWithLayoutLoader","error"+errorCode);
                        callback.onAdError(errorCode);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Needs native_title, native_text, native_icon_image, native_cta and ad_media in the layout.
     * The icon is filled and registered only when present. setNativeAd is called last, after every
     * asset view is registered.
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

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setNativeAd(nativeAd);
    }



}
