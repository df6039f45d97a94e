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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.i;
import com.jaldedex.fastcleaner.R;

/**
 * Same flow as NativeAdWithLayoutLoader, but it reports through NativeAdListener, which also gets
 * open and close events.
 */
public class NativeAdLoaderWithListener {
    c_2 adLoader;

    /**
     * resource must inflate to a UnifiedNativeAdView root, or the cast below throws
     * ClassCastException.
     */
    public void loadNativeAd(Context context, String adUnitId, final ViewGroup adLayout, final int resource, final NativeAdListener listener){
        adLoader = new c_2.a(context, adUnitId)
                .a(new i.a() {
                    @Override
                    public void a(i nativeAd) {
                        Log.d("fsfsdfsd","success");
                        // When this returns true the ad is dropped: nothing is inflated and
                        // onAdLoaded never fires.
                        if (adLoader.a()) {
                            return;
                        } else {
                            // Inflated with no parent, then swapped in so the container holds only
                            // this ad view.
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(resource, null);
                            populateAdView(adView,nativeAd);
                            adLayout.removeAllViews();
                            adLayout.addView(adView);
                            listener.onAdLoaded();
                        }
                    }
                })
                .a(new b_2() {
                    @Override
                    public void a(int errorCode) {
                        Log.d("fsfsdfsd","error"+errorCode);
                        listener.onAdFailedToLoad(errorCode);
                    }

                    // The base method runs first, then onAdOpened is forwarded.
                    @Override
                    public void e() {
                        super.e();
                        listener.onAdOpened();
                    }

                    // The base method runs first, then onAdClosed is forwarded.
                    @Override
                    public void c() {
                        super.c();
                        listener.onAdClosed();
                    }
                })
                .a(new com.google.android.gms.ads.formats.c.a().a())
                .a();
        adLoader.a(new d_2.a().a());
    }


    /**
     * The layout must contain native_title, native_text, native_icon_image, native_cta and
     * ad_media, because none of the lookups is null-checked.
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

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Called last so every asset view above is already registered.
        adView.setNativeAd(nativeAd);
    }

}
