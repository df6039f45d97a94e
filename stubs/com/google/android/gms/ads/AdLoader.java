/*
 * Stand-in for Google Mobile Ads (not served here): a native-ad loader whose every load reports
 * no fill to its AdListener, so no UnifiedNativeAd ever reaches its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Unlike the real SDK loader, which fetches native ads, loadAd here only posts a no-fill failure
 * to the AdListener on the main looper.
 */
public class AdLoader implements AdListener.AdListenerSource {
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        AdListener.reportNoFill(this);
    }

    @Override
    public AdListener loadFinished() {
        loading = false;
        return adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
