/*
 * Holds ad unit ids chosen by testMode, and a random percentage roll.
 */
package com.jaldedex.fastcleaner.ads;

import java.util.Random;

public class AdConfig {
    /**
     * Read only once, when the class initializes the final ids below, so changing it at run time
     * leaves every id as it was.
     */
    public static boolean testMode = false;
    public static final String bannerAdUnitId = testMode ? "ca-app-pub-3940256099942544/2247696110" : "YOUR_AD_UNIT_ID_1";
    public static final String nativeAdUnitId = testMode ? "ca-app-pub-3940256099942544/2247696110" : "YOUR_AD_UNIT_ID_2";
    public static final String nativeSecondAdUnitId = testMode ? "ca-app-pub-3940256099942544/2247696110" : "YOUR_AD_UNIT_ID_3";
    public static final String nativeThirdAdUnitId = testMode ? "ca-app-pub-3940256099942544/2247696110" : "YOUR_AD_UNIT_ID_4";
    public static final String interstitialAdUnitId = testMode ? "ca-app-pub-3940256099942544/1033173712" : "YOUR_INTERSTITIAL_AD_UNIT_ID";


    /**
     * Draws 1..100 and returns true when the draw is at most percent; percent 30 passes on draws 1
     * to 30, about 30% of calls, 0 or less never passes, and 100 or more always does.
     */
    public static boolean rollPercent(int percent){
        Random random = new Random();
        if(random.nextInt(100) + 1<=percent){
            return true;
        }else{
            return false;
        }
    }

}
