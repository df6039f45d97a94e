/*
 * Stand-in for Google Mobile Ads (not served here): the callbacks of an ad; each does nothing
 * unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    /** What every load here ends in: on the main thread, after the load call has returned. */
    static void reportNoFill(final AdListenerSource source) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.loadFinished();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** A loader whose listener is read when the failure is delivered, not when it was asked. */
    interface AdListenerSource {
        AdListener loadFinished();
    }
}
