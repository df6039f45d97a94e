package com.jaldedex.fastcleaner.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.jaldedex.fastcleaner.MyApplication;

/**
 * Device, view and package helpers shared by the screens.
 */
public class AppUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The ids HelpService clicks in the Settings app: the force-stop button, then its dialog's OK. */
    private static void setSettingsButtons(String appDetailsButtonId, String dialogButtonId) {
        AppKeys.appDetailsButtonId = appDetailsButtonId;
        AppKeys.dialogButtonId = dialogButtonId;
    }

    public static void applySamsungButtons() {
        setSettingsButtons("com.android.settings:id/right_button", "android:id/button1");
    }

    public static void applyLgButtons() {
        setSettingsButtons("com.android.settings:id/force_stop_button", "android:id/button1");
    }

    public static void applyHtcButtons() {
        setSettingsButtons("com.android.settings:id/force_stop_button", "android:id/button2");
    }

    public static void applyHuaweiButtons() {
        setSettingsButtons("com.android.settings:id/right_button", "android:id/button2");
    }

    public static void applyXiaomiButtons() {
        setSettingsButtons("com.android.settings:id/right_button", "android:id/button1");
    }

    /** Motorola and every other brand: the stock Settings app. */
    public static void applyStockButtons() {
        setSettingsButtons("com.android.settings:id/force_stop_button", "android:id/button1");
    }

    /** Oppo: force stop sits on the left. */
    public static void applyOppoButtons() {
        setSettingsButtons("com.android.settings:id/left_button", "android:id/button1");
    }

    /** Vivo: force stop on the left, confirmed with the dialog's second button. */
    public static void applyVivoButtons() {
        setSettingsButtons("com.android.settings:id/left_button", "android:id/button2");
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The view's left offset summed over its ancestors, up to the root. */
    public static int getViewTotalLeft(View view) {
        int left = 0;
        for (; view.getParent() instanceof View; view = (View) view.getParent()) {
            left += view.getLeft();
        }
        return left;
    }

    /** The view's top offset summed over its ancestors, up to the root. */
    public static int getViewTotalTop(View view) {
        int top = 0;
        for (; view.getParent() instanceof View; view = (View) view.getParent()) {
            top += view.getTop();
        }
        return top;
    }

    /** The installed app's icon, or null when the package is unknown. */
    public static Drawable loadAppIcon(String packageName) {
        try {
            return MyApplication.getAppContext().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
