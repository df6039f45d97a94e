package com.jaldedex.fastcleaner.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.i;
import com.jaldedex.fastcleaner.R;

/**
 * Loads one native ad into a container using the fixed admob_native_bottom layout.
 */
public class NativeAdLoader {
    c_2 adLoader;

    public void loadNativeAd(Context context, String adUnitId, final ViewGroup adLayout, final AdCallback callback){
        // The listener reads this field, not a local, so calling loadNativeAd again changes which
        // loader it checks.
        adLoader = new c_2.a(context, adUnitId)
                .a(new i.a() {
                    @Override
                    public void a(i nativeAd) {
                        Log.d("fsfsdfsd","success");
                        // When this returns true the ad is dropped: nothing is inflated and the
                        // callback is never told.
                        if (adLoader.a()) {
                            return;
                        } else {
                            // Inflated with no parent, then swapped in below so the container only
                            // ever holds this one ad view.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_bottom, null);
                            populateAdView(adView,nativeAd);
                            adLayout.removeAllViews();
                            adLayout.addView(adView);
                            callback.onAdReady();
                        }
                    }
                })
                .a(new b_2() {
                    @Override
                    public void a(int errorCode) {
                        Log.d("fsfsdfsd","error"+errorCode);
                        callback.onAdError(errorCode);
                    }
                })
                .a(new com.google.android.gms.ads.formats.c.a().a())
                .a();
        adLoader.a(new d_2.a().a());
    }


    /**
     * The layout must contain native_title, native_text, native_icon_image and native_cta, because
     * none of the lookups is null-checked.
     */
    private void populateAdView(UnifiedNativeAdView adView, i nativeAd) {
        TextView headlineView = adView.findViewById(R.id.native_title);
        headlineView.setText(nativeAd.a());
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.native_text);
        bodyView.setText(nativeAd.c());
        adView.setBodyView(bodyView);

        ImageView icon = adView.findViewById(R.id.native_icon_image);
        // Without an icon, the image view is left as the layout draws it and is not registered.
        if(nativeAd.d()!=null){
            icon.setImageDrawable(nativeAd.d().getDrawable());
            adView.setIconView(icon);
        }

        TextView ctaView = adView.findViewById(R.id.native_cta);
        ctaView.setText(nativeAd.e());
        adView.setCallToActionView(ctaView);

        // Called last so every asset view set above is already registered when the ad is attached.
        adView.setNativeAd(nativeAd);
    }



}
