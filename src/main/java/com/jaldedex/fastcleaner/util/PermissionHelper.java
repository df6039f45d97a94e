/*
 * Checks, requests and asks the user about the overlay permission. isPermissionGranted treats
 * versions below Android 6.0 as granted, requestPermission opens the settings page for this
 * package, and showPermissionDialog shows a ConfirmDialogFragment that leaves the caller's
 * listener to act on the answer.
 */
package com.jaldedex.fastcleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.jaldedex.fastcleaner.R;

/**
 * The draw-over-other-apps permission that the boost overlays need.
 */
public class PermissionHelper {

    public static boolean isPermissionGranted(Context context) {
        // Below API 23 there is no runtime check, so only newer versions consult
        // Settings.canDrawOverlays.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system page that grants the permission to this app. */
    public static void requestPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static void showPermissionDialog(Activity activity, ConfirmDialogFragment.ConfirmListener listener) {
        ConfirmDialogFragment.newInstance(activity.getString(R.string.overlay_msg), listener)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "PermissionDialog");
    }
}
