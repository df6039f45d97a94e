/*
 * Callback for a native ad load: ad placed in view, or error code.
 */
package com.jaldedex.fastcleaner.ads;

public interface AdCallback {
    void onAdReady();
    void onAdError(int errorCode);
}
