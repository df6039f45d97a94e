/*
 * Tests for the deep-clean boost. The path runs from the battery screen's clean-up button through
 * the PhoneBoostActivity scan to DeepCleanActivityKillService, which lists running apps, counts
 * the selected memory, kills the selected apps and opens BoostCompleteActivity. When HelpService
 * is enabled and overlays are allowed, the boost goes through BoostWindowActivity instead, which
 * opens each app's details page in Settings. HelpService should click the details button only
 * while BoostWindowActivity.boosting is true. The @Before step seeds the static
 * PhoneBoostActivity.boostedApps list with two apps, and FindingNodeShadow stands in for the
 * Settings window that HelpService searches.
 */
package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.click;
import static com.jaldedex.fastcleaner.TestSupport.context;
import static com.jaldedex.fastcleaner.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldedex.fastcleaner.PhoneBoost.BoostCompleteActivity;
import com.jaldedex.fastcleaner.PhoneBoost.BoostWindowActivity;
import com.jaldedex.fastcleaner.PhoneBoost.DeepCleanActivityKillService;
import com.jaldedex.fastcleaner.PhoneBoost.PhoneBoostActivity;
import com.jaldedex.fastcleaner.batterysave.BatteryActivity;
import com.jaldedex.fastcleaner.module.RunSericeModel;
import com.jaldedex.fastcleaner.util.AppKeys;
import com.jaldedex.fastcleaner.view.guide.GuideView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeepBoostTest.FindingNodeShadow.class)
public class DeepBoostTest {
    /**
     * 1024 × 1024 = 1,048,576 bytes.
     */
    private static final long MB = 1024 * 1024;

    /** The window content the Settings app would offer HelpService: nodes found by view id. */
    @Implements(AccessibilityNodeInfo.class)
    public static class FindingNodeShadow extends ShadowAccessibilityNodeInfo {
        /**
         * The list is static and shared by every node, so a test must clear it before filling it.
         */
        static final List<AccessibilityNodeInfo> nodes = new ArrayList<>();

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            // A node matches only if its resource name equals viewId exactly. A new list is
            // returned each time, and it is empty when nothing matches.
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            for (AccessibilityNodeInfo node : nodes) {
                if (viewId.equals(node.getViewIdResourceName())) {
                    found.add(node);
                }
            }
            return found;
        }
    }

    @Before
    public void runningApps() {
        TestSupport.runApps("com.example.music", "com.example.chat");
        // boostedApps is static, so entries from an earlier test would otherwise stay in it.
        PhoneBoostActivity.boostedApps.clear();
        long size = 40 * MB;
        for (String packageName : new String[]{"com.example.music", "com.example.chat"}) {
            // What the scan below SDK 26 would have found.
            RunSericeModel app = new RunSericeModel();
            app.setPkgName(packageName);
            app.setAppLabel(packageName);
            app.setAppram(size);
            PhoneBoostActivity.boostedApps.add(app);
            // Halving gives music 40 MB and chat 20 MB, the values the boost test expects.
            size /= 2;
        }
    }

    private static DeepCleanActivityKillService openDeepClean() {
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        click(battery, R.id.clean_up);
        PhoneBoostActivity scan = TestSupport.follow(battery, PhoneBoostActivity.class);
        until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        DeepCleanActivityKillService deep = TestSupport.follow(scan, DeepCleanActivityKillService.class);
        // The list fills in after the screen opens, so the test waits until both seeded apps have
        // rows.
        until(() -> ((RecyclerView) deep.findViewById(R.id.ser_rec)).getChildCount() == 2);
        return deep;
    }

    private static CheckBox box(Activity deep, int row) {
        // row is a position among the attached children, not an adapter position; after scrolling
        // the two differ.
        return ((RecyclerView) deep.findViewById(R.id.ser_rec)).getChildAt(row).findViewById(R.id.app_select);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boostKillsTheSelectedAppsAndShowsTheFreedMemory() {
        DeepCleanActivityKillService deep = openDeepClean();
        RecyclerView list = deep.findViewById(R.id.ser_rec);
        assertEquals("40.0 MB", ((TextView) list.getChildAt(0).findViewById(R.id.ser_ram)).getText().toString());
        assertEquals("2", text(deep, R.id.select_num));
        // counted is the total the scan passed in, with -1 if it is missing. Each check below
        // removes chat's 20 MB from it.
        long counted = deep.getIntent().getLongExtra("ram", -1);

        box(deep, 1).setChecked(false);
        assertEquals("1", text(deep, R.id.select_num));
        // Unchecking chat should update the shown total at once, for example 60 MB - 20 MB = 40
        // MB.
        assertEquals(SizeFormatter.formatSizeValue(counted - 20 * MB), text(deep, R.id.ram));

        click(deep, R.id.boost);
        Intent done = TestSupport.started(deep, BoostCompleteActivity.class);
        assertEquals(counted - 20 * MB, done.getLongExtra("ram", 0));
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // Music is the only app still selected, so it must be the one killed.
        until(() -> "com.example.music".equals(shadowOf(am).getBackgroundPackage()));
        BoostCompleteActivity result = Robolectric.buildActivity(BoostCompleteActivity.class, done).setup().get();
        // Five seconds lets the result screen's animation finish and show the after view.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, result.findViewById(R.id.com_after).getVisibility());
        assertEquals(SizeFormatter.formatSize(counted - 20 * MB), text(result, R.id.cleaned_mem));
    }

    @Test
    public void scrolledRowsShowTheirOwnSelection() {
        // Twenty more 1 MB apps make 22 rows, more than fit on screen, so scrolling reuses row
        // views.
        for (int i = 0; i < 20; i++) {
            RunSericeModel app = new RunSericeModel();
            app.setPkgName("com.example.app" + i);
            app.setAppLabel("App " + i);
            app.setAppram(MB);
            PhoneBoostActivity.boostedApps.add(app);
        }
        // Built directly, the screen reads the static list without a scan.
        DeepCleanActivityKillService deep = Robolectric.buildActivity(DeepCleanActivityKillService.class).setup().get();
        RecyclerView list = deep.findViewById(R.id.ser_rec);
        // Row 0 is music, the first entry in boostedApps, so only music is unchecked.
        box(deep, 0).setChecked(false);
        for (int step = 0; step < 40; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                String label = ((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString();
                // Each visible row must be checked unless it is music, because labels equal
                // package names here. A reused row that kept another app's check state would fail
                // this.
                assertEquals(label, !label.equals("com.example.music"), box(deep, i).isChecked());
            }
            list.scrollBy(0, 40);
        }
    }

    @Test
    public void leavingTheScanHoldsTheNextScreenUntilItIsBack() throws InterruptedException {
        ActivityController<PhoneBoostActivity> scan = Robolectric.buildActivity(PhoneBoostActivity.class).setup();
        // The scan is stopped and then left for 3.5 real seconds, and the looper is idled so any
        // pending start could run. No next screen may open while the scan is stopped.
        scan.pause().stop();
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(scan.get()).getNextStartedActivity());
        scan.restart().resume();
        // After it comes back, the held start happens and leads to the deep-clean list.
        until(() -> shadowOf(scan.get()).peekNextStartedActivity() != null);
        TestSupport.started(scan.get(), DeepCleanActivityKillService.class);
    }

    @Test
    public void emptySelectionOnlyToasts() {
        DeepCleanActivityKillService deep = openDeepClean();
        box(deep, 0).setChecked(false);
        box(deep, 1).setChecked(false);
        click(deep, R.id.boost);
        // With nothing checked, boost shows only this toast and starts nothing.
        assertEquals("Please select at least one app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(deep).getNextStartedActivity());
    }

    private static List<GuideView> guides(Activity activity) {
        // Only direct children of the decor view are searched, which is where the guide overlays
        // are added.
        List<GuideView> guides = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                guides.add((GuideView) decor.getChildAt(i));
            }
        }
        return guides;
    }

    @Test
    public void guidesShowOneAfterTheOtherOnTheFirstVisitOnly() {
        DeepCleanActivityKillService deep = openDeepClean();
        List<GuideView> first = guides(deep);
        assertEquals(1, first.size());
        click(first.get(0));
        List<GuideView> second = guides(deep);
        assertEquals(1, second.size());
        // The second guide must be a new view and not the first one shown again.
        assertTrue(second.get(0) != first.get(0));
        click(second.get(0));
        assertTrue(guides(deep).isEmpty());

        // A fresh screen shows no guide, so the first visit's guides were recorded as seen.
        DeepCleanActivityKillService again = Robolectric.buildActivity(DeepCleanActivityKillService.class).setup().get();
        assertTrue(guides(again).isEmpty());
    }

    @Test
    public void withHelpServiceTheBoostGoesThroughTheOverlay() {
        // The setting holds the service as "package/class", the form Settings uses to mark an
        // accessibility service as enabled.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context().getPackageName() + "/" + HelpService.class.getName());
        ShadowSettings.setCanDrawOverlays(true);
        DeepCleanActivityKillService deep = openDeepClean();
        click(deep, R.id.boost);
        BoostWindowActivity window = TestSupport.follow(deep, BoostWindowActivity.class);
        assertTrue(BoostWindowActivity.boosting);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // Started last first: the result, then each app's details page, in reverse.
        Intent done = TestSupport.started(window, BoostCompleteActivity.class);
        // mFlag 1 marks a result reached through the overlay boost.
        assertEquals(1, done.getIntExtra("mFlag", 0));
        assertTrue(window.isFinishing());
        for (String packageName : new String[]{"com.example.chat", "com.example.music"}) {
            Intent details = shadowOf(window).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals("package:" + packageName, details.getDataString());
        }
    }

    @Test
    public void backEndsTheOverlayBoostAndAGoneAppIsPassedOver() {
        ShadowSettings.setCanDrawOverlays(true);
        // com.example.gone is never installed, so the boost must handle a package that cannot be
        // found.
        Intent intent = new Intent(context(), BoostWindowActivity.class)
                .putStringArrayListExtra("packlist", new ArrayList<>(Arrays.asList("com.example.gone", "com.example.chat")));
        // Back before the first frame: the animations run at once here.
        BoostWindowActivity window = Robolectric.buildActivity(BoostWindowActivity.class, intent).create().get();
        window.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        // Only the missing package's details page is started, and nothing follows. Back ended the
        // boost before chat was reached.
        assertEquals("package:com.example.gone", shadowOf(window).getNextStartedActivity().getDataString());
        assertNull(shadowOf(window).getNextStartedActivity());
    }

    @Test
    public void helpServiceForceStopsOnlyWhileBoosting() {
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setClassName("android.widget.Button");
        // The id matches AppKeys.appDetailsButtonId, the id HelpService searches for through the
        // shadow.
        button.setViewIdResourceName(AppKeys.appDetailsButtonId);
        button.setEnabled(true);
        FindingNodeShadow.nodes.clear();
        FindingNodeShadow.nodes.add(button);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        // The event needs a source node and the Settings package name for the service to act on
        // it.
        shadowOf(event).setSourceNode(AccessibilityNodeInfo.obtain());
        HelpService service = Robolectric.buildService(HelpService.class).create().get();

        BoostWindowActivity.boosting = false;
        service.onAccessibilityEvent(event);
        // While boosting is false, the service must not perform any action on the button.
        assertTrue(shadowOf(button).getPerformedActions().isEmpty());

        BoostWindowActivity.boosting = true;
        service.onAccessibilityEvent(event);
        // The static flag is reset before the assertion, so a failure cannot leave it true for
        // other tests.
        BoostWindowActivity.boosting = false;
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) shadowOf(button).getPerformedActions().get(0));
    }
}
