package com.jaldedex.fastcleaner.util;

/**
 * Keys and shared values read across the app.
 */
public class AppKeys {
    public static String deviceBrand;
    /** View id of the force-stop button on the Settings app's App info page; set per vendor. */
    public static String appDetailsButtonId = "com.android.settings:id/force_stop_button";
    /** View id of the button that confirms the force stop; set per vendor. */
    public static String dialogButtonId = "android:id/button1";

    /** Intent extra carrying the lock mode for SecondActivity. */
    public static final String intentSecondActivityKeyMap = "lock_mode";
    /** Key the gesture password is saved under. */
    public static final String passKeyMap = "lock_password";
    /** Preference: the app lock is switched on. */
    public static final String tagAppLock = "app_lock";
    /** Preference: 1 once a password has been set. */
    public static final String tagHavePassword = "have_password";
}
