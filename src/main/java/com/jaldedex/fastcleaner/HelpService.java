/*
 * Presses buttons in windows from the package named by settingsPackage, but only while
 * BoostWindowActivity.boosting is set. For each such event it searches down from the event's
 * source node twice: first for nodes with the view id in AppKeys.appDetailsButtonId, then for
 * AppKeys.dialogButtonId. Only nodes whose class is a Button are acted on. The static boosting
 * flag is the only state shared with the boost screen, so it must be set before the settings page
 * appears for any press to happen.
 */
package com.jaldedex.fastcleaner;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.jaldedex.fastcleaner.PhoneBoost.BoostWindowActivity;
import com.jaldedex.fastcleaner.util.AppKeys;

import java.util.List;

public class HelpService extends AccessibilityService {
    private static final CharSequence settingsPackage="com.android.settings";
    private static final CharSequence appDetailsClass="com.android.settings.applications.InstalledAppDetailsTop";
    private static final CharSequence alertDialogClass="android.app.AlertDialog";

    // While a boost is running, clicks the matching buttons shown by the system settings app.
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent)
    {
        // An event with no source node has nothing to search, so it is dropped before any lookup.
        if(accessibilityEvent==null||accessibilityEvent.getSource()==null)
            return;

        // The boost screen's static flag gates everything, so outside a boost, settings windows
        // are left untouched.
        if(!BoostWindowActivity.boosting||accessibilityEvent.getSource()==null)return;

            if (accessibilityEvent.getPackageName().equals(settingsPackage)) {

                // The search starts at the event's source node, so only matching views inside the
                // window that raised this event are found.
                List<AccessibilityNodeInfo> nodes = accessibilityEvent.getSource().findAccessibilityNodeInfosByViewId(AppKeys.appDetailsButtonId);
                if (nodes != null && !nodes.isEmpty()) {
                    for (int i = 0; i < nodes.size(); i++) {
                        AccessibilityNodeInfo node = nodes.get(i);
                        if (node.getClassName().equals("android.widget.Button")) {
                           Log.d("HelpService","enter");
                            if (node.isEnabled()) {
                                node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                            } else {
                                // If the button is disabled, nothing on this page can be pressed,
                                // so the service sends Back to leave the page.
                                performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            }

                            node.recycle();
                        }
                    }
                }
                // This search runs on every settings event, whether or not the first one matched.
                // A window holding the AppKeys.dialogButtonId button is pressed as soon as one of
                // its events arrives.
                List<AccessibilityNodeInfo> ok = accessibilityEvent.getSource().findAccessibilityNodeInfosByViewId(AppKeys.dialogButtonId);
                if (ok != null && !ok.isEmpty())
                {
                    for (int i = 0; i < ok.size(); i++) {
                        AccessibilityNodeInfo node = ok.get(i);
                        if (node.getClassName().equals("android.widget.Button")) {
                            node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        }
                        // Every node returned by this search is recycled, whether or not it was a
                        // Button.
                        node.recycle();
                    }
                }
            }

    }

    /**
     * There is nothing to stop on interruption, because no work is kept between events.
     */
    @Override
    public void onInterrupt()
    {

    }

}
