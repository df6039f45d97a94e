/*
 * Tests for the battery saver. One flow scans from the main screen to a list of user apps,
 * hibernates the selected ones through BatteryHandlerActivity and ends on a completion screen.
 * Another reads a sticky ACTION_BATTERY_CHANGED broadcast on BatteryActivity. The @Before step
 * installs twelve apps and runs AppInfoService until it stops itself, so the scan has data to
 * list. Timed steps are moved forward by idling the main looper for fixed spans rather than by
 * waiting.
 */
package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.click;
import static com.jaldedex.fastcleaner.TestSupport.context;
import static com.jaldedex.fastcleaner.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.fastcleaner.PhoneBoost.CompleteLastActivity;
import com.jaldedex.fastcleaner.PhoneBoost.PhoneBoostActivity;
import com.jaldedex.fastcleaner.batterysave.BatteryActivity;
import com.jaldedex.fastcleaner.batterysave.BatteryHandlerActivity;
import com.jaldedex.fastcleaner.batterysave.BatteryResultActivity;
import com.jaldedex.fastcleaner.batterysave.BatteryScanActivity;
import com.jaldedex.fastcleaner.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BatteryTest {

    @Before
    public void fillInstalledApps() {
        for (int i = 0; i < 12; i++) {
            // Adding i to 'a' gives twelve packages, com.example.appa to com.example.appl.
            TestSupport.installApp("com.example.app" + (char) ('a' + i), "App " + i, false);
        }
        AppInfoService service = Robolectric.buildService(AppInfoService.class).create().startCommand(0, 1).get();
        // The service is expected to call stopSelf once it has gathered the app data, so the tests
        // start only after that.
        until(() -> shadowOf(service).isStoppedBySelf());
    }

    private static BatteryResultActivity scanResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.app_manage);
        BatteryScanActivity scan = TestSupport.follow(main, BatteryScanActivity.class);
        // Eight seconds moves the scan's delayed steps far enough that it starts the result
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS);
        BatteryResultActivity result = TestSupport.follow(scan, BatteryResultActivity.class);
        until(() -> ((RecyclerView) result.findViewById(R.id.rv_apps)).getChildCount() > 0);
        return result;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Cancels the accessibility dialog, which goes on without HelpService. */
    private static BatteryHandlerActivity hibernate(BatteryResultActivity result) {
        click(result, R.id.btn_battery_apps);
        // The latest dialog is the accessibility prompt. Pressing its negative button, then idling
        // the looper, lets the posted start of BatteryHandlerActivity run before follow looks for
        // it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.follow(result, BatteryHandlerActivity.class);
    }

    @Test
    public void backDuringTheScanOpensNoResult() {
        // Only create runs, so back is pressed before the scan ever resumes. The same eight-second
        // idle as a full scan then shows that its timer started no result.
        BatteryScanActivity scan = Robolectric.buildActivity(BatteryScanActivity.class).create().get();
        scan.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS);
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void hibernatesTheSelectedAppsOneAfterAnother() {
        BatteryResultActivity result = scanResult();
        RecyclerView apps = result.findViewById(R.id.rv_apps);
        int all = apps.getAdapter().getItemCount();
        assertTrue(all > 0);
        assertEquals(String.valueOf(all), text(result, R.id.tv_select_count));
        // By default every app is selected, so the count label equals the adapter size.
        assertTrue(apps.getChildAt(0).findViewById(R.id.img_select).isSelected());

        BatteryHandlerActivity handler = hibernate(result);
        // This allows two seconds per app plus one; for example, 12 apps get 25 seconds, after
        // which the handler has counted them all and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(2 * all + 1, TimeUnit.SECONDS);
        assertEquals(String.valueOf(all), text(handler, R.id.tv_select_count));
        assertTrue(handler.isFinishing());
        CompleteLastActivity done = TestSupport.follow(handler, CompleteLastActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // The tip is built as the count, " apps " and the hibernated string, for example "12 apps
        // " followed by that string.
        assertEquals(all + " apps " + done.getString(R.string.hibernated), text(done, R.id.complete_tip));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tool_bar).getVisibility());
    }

    @Test
    public void aDeselectedAppIsLeftOut() throws Exception {
        BatteryResultActivity result = scanResult();
        RecyclerView apps = result.findViewById(R.id.rv_apps);
        int all = apps.getAdapter().getItemCount();
        String left = ((TextView) apps.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        // Clicking a row toggles its selection, so both the count and the button label, formatted
        // with all - 1, drop by one.
        click(apps.getChildAt(0));
        assertFalse(apps.getChildAt(0).findViewById(R.id.img_select).isSelected());
        assertEquals(String.valueOf(all - 1), text(result, R.id.tv_select_count));
        assertEquals(result.getString(R.string.select_battery, all - 1), text(result, R.id.btn_battery_apps));

        BatteryHandlerActivity handler = hibernate(result);
        // Only the packages still selected are passed on in the "packageList" extra.
        ArrayList<String> packages = handler.getIntent().getStringArrayListExtra("packageList");
        assertEquals(all - 1, packages.size());
        for (String packageName : packages) {
            // Each passed package is looked up by label, and none may match the row that was
            // deselected.
            assertFalse(context().getPackageManager().getApplicationLabel(
                    context().getPackageManager().getApplicationInfo(packageName, 0)).toString().equals(left));
        }
    }

    private static void sendBattery() {
        // The temperature extra is in tenths of a degree Celsius, so 315 means 31.5.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        // Idling delivers the broadcast to the activity's receiver before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryStatusShowsTheReadingsAndOptimizes() {
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        sendBattery();
        assertEquals("80%", text(battery, R.id.battery_level));
        assertEquals("status: charging", text(battery, R.id.battery_status));
        assertEquals("health: good", text(battery, R.id.battery_health));
        // 87.8 is 31 × 1.8 + 32, so this screen converts the whole-degree value 31 and not 31.5.
        assertEquals("temperature: 87.8℉", text(battery, R.id.temp));

        // A unit of 1 selects Celsius. The broadcast is sent again so the screen redraws with the
        // new unit and shows 31.
        PrefsStore.getInstance(battery).putInt("unit", 1);
        sendBattery();
        assertEquals("temperature: 31℃", text(battery, R.id.temp));

        click(battery, R.id.optimeze_now);
        // The optimize step runs over time, so the test polls until the after view appears.
        until(() -> battery.findViewById(R.id.bat_after).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, battery.findViewById(R.id.bat_before).getVisibility());

        click(battery, R.id.clean_up);
        TestSupport.started(battery, PhoneBoostActivity.class);
    }
}
