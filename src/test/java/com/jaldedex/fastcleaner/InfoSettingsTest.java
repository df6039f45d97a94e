/*
 * Tests for the phone info and settings screens. Phone info is opened from the navigation and
 * checked against Build, DeviceInfo, MainActivity's cached memory and RAM texts, and a sticky
 * battery broadcast. In settings, the temperature unit chosen in a dialog must carry over to phone
 * info. The two switches must store their state, stop and start LockService and NotiService, and
 * be restored on a fresh screen. The privacy policy entry must open WebActivity with a bundled
 * asset page.
 */
package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.click;
import static com.jaldedex.fastcleaner.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaldedex.fastcleaner.service.LockService;
import com.jaldedex.fastcleaner.service.NotiService;
import com.jaldedex.fastcleaner.util.DeviceInfo;
import com.jaldedex.fastcleaner.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoSettingsTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PhoneInfoActivity openPhoneInfo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nav_phone_info);
        PhoneInfoActivity info = TestSupport.follow(main, PhoneInfoActivity.class);
        // The broadcast is sent after the screen is open, and the idle lets its receiver run. The
        // values work out as 4200 mV to 4.2V, and 315 tenths to 31.5℃, which is 31.5 × 1.8 + 32 =
        // 88.7℉.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    @Test
    public void phoneInfoShowsTheDeviceAndTheBattery() {
        PhoneInfoActivity info = openPhoneInfo();
        assertEquals(Build.BRAND + " " + Build.MODEL, text(info, R.id.info_model_name));
        assertEquals("Android " + Build.VERSION.RELEASE, text(info, R.id.info_android_version));
        int[] resolution = DeviceInfo.getResolution(info);
        // getResolution's second element comes first in the shown text.
        assertEquals(resolution[1] + " x " + resolution[0], text(info, R.id.info_Resolution_size));
        assertEquals(DeviceInfo.getCpuModel(), text(info, R.id.cpu_model));
        assertTrue(Integer.parseInt(text(info, R.id.cpu_cores)) > 0);
        assertEquals(MainActivity.memoryText, text(info, R.id.info_Storage_size));
        assertEquals(MainActivity.ramText, text(info, R.id.info_RAM_size));
        assertEquals("good", text(info, R.id.battery_health));
        assertEquals("64%", text(info, R.id.battery_current));
        assertEquals("4.2V", text(info, R.id.battery_voltage));
        assertEquals("88.7℉", text(info, R.id.battery_temperature));
        // DecimalFormat "0" rounds the capacity to whole mAh, as the screen shows it.
        String capacity = new java.text.DecimalFormat("0").format(PhoneInfoActivity.getBatteryCapacity(info)) + "mAh";
        assertEquals(capacity, text(info, R.id.battery_total));
    }

    @Test
    public void batteryReadingsGoOnAfterAPause() {
        ActivityController<PhoneInfoActivity> info = Robolectric.buildActivity(PhoneInfoActivity.class).setup();
        // The pause and resume come before the broadcast, so the screen must still be listening
        // after a resume.
        info.pause().resume();
        // Only the level is sent, and it is 0. The total capacity must still be a number and not
        // NaN.
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0%", text(info.get(), R.id.battery_current));
        assertFalse(text(info.get(), R.id.battery_total).contains("NaN"));
    }

    @Test
    public void unitChosenInSettingsReachesPhoneInfo() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("℉", text(settings, R.id.unit));
        click(settings, R.id.temp_unit);
        // Item 1 is Celsius, the same choice the "unit" value 1 selects in the other tests.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("℃", text(settings, R.id.unit));
        // 31.5 degrees is shown as 31℃ on the new phone info screen.
        assertEquals("31℃", text(openPhoneInfo(), R.id.battery_temperature));
    }

    @Test
    public void switchesStoreTheirStateAndRunTheirServices() {
        Application app = (Application) context();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat lock = settings.findViewById(R.id.cb_smart_lock);
        SwitchCompat noti = settings.findViewById(R.id.cb_noti);
        // Both switches start on, and version reads "1.0".
        assertTrue(lock.isChecked() && noti.isChecked());
        assertEquals("1.0", text(settings, R.id.version));

        lock.setChecked(false);
        // Turning each switch off stops its service; the shadow returns stopped services in order.
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        noti.setChecked(false);
        assertEquals(NotiService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // getBooleanOrTrue would give true for a missing key, so false here proves that off was
        // stored.
        assertFalse(PrefsStore.getInstance(app).getBooleanOrTrue("lock"));

        // A new screen must read the stored false for both switches.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.cb_smart_lock)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.cb_noti)).isChecked());
        ((SwitchCompat) again.findViewById(R.id.cb_smart_lock)).setChecked(true);
        // Turning a switch back on must start its service again.
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ((SwitchCompat) again.findViewById(R.id.cb_noti)).setChecked(true);
        assertEquals(NotiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyOpensTheBundledPage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.privacy_policy);
        WebActivity web = TestSupport.follow(settings, WebActivity.class);
        assertEquals(web.getString(R.string.privacy_policy), text(web, R.id.bar_title));
        WebView page = web.findViewById(R.id.activity_main_webview);
        assertEquals("file:///android_asset/Privacy.html", shadowOf(page).getLastLoadedUrl());
    }
}
