/*
 * Robolectric tests for app start, the dashboard and app-list storage. startFromLauncher opens the
 * splash screen with the launcher intent and drains the main looper. It then expects the splash to
 * finish with NotiService as the next started service, and follows on to MainActivity. The
 * dashboard test first registers storage and memory figures, then reads the arcs' content
 * descriptions. Further tests check that each tile and drawer entry opens its screen, rate-us
 * opens a web page, and back asks before leaving. The last test checks that AppInfoService stores
 * every installed package once, drops uninstalled ones, and that the battery result list follows.
 */
package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.context;
import static com.jaldedex.fastcleaner.TestSupport.started;
import static com.jaldedex.fastcleaner.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.fastcleaner.CpuCooler.CpucoolerActivity;
import com.jaldedex.fastcleaner.PhoneBoost.PhotoBoostOPActivity;
import com.jaldedex.fastcleaner.applocker.ChoiseLockActivity;
import com.jaldedex.fastcleaner.appmanager.AppManager;
import com.jaldedex.fastcleaner.batterysave.BatteryResultActivity;
import com.jaldedex.fastcleaner.batterysave.BatteryScanActivity;
import com.jaldedex.fastcleaner.junk.JunkClean;
import com.jaldedex.fastcleaner.module.AppInfoNew;
import com.jaldedex.fastcleaner.service.NotiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private MainActivity startFromLauncher() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The ad stand-in reports no fill once the main thread runs: straight on, no 6 s wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // The queue's next entry must be NotiService.
        assertEquals(NotiService.class.getName(), shadowOf(splash.getApplication()).getNextStartedService().getComponent().getClassName());
        return TestSupport.follow(splash, MainActivity.class);
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        // Only create() is called, so the splash has not resumed; after back and destroy, seven
        // seconds of looper time must start no activity.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        splash.get().onBackPressed();
        splash.destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(7, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void launcherOpensDashboardWithFigures() {
        // 1000 blocks in total, 400 free and 250 available to apps; the expected used figure, 750
        // blocks, is total minus available, at 4096 bytes a block.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        // 4 GiB total with 1 GiB available gives 3 GiB used, formatted with Android's Formatter
        // rather than SizeFormatter.
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) context().getSystemService(ACTIVITY)).setMemoryInfo(memory);

        MainActivity main = startFromLauncher();

        String storage = SizeFormatter.formatSize(750L * 4096) + "/" + SizeFormatter.formatSize(1000L * 4096);
        String ram = Formatter.formatFileSize(main, 3L << 30) + "/" + Formatter.formatFileSize(main, 4L << 30);
        // MainActivity keeps the storage text in a static field, which must match the used/total
        // figure.
        assertEquals(storage, MainActivity.memoryText);
        // Both ratios are 3/4, and each arc's description must read 74% followed by its used/total
        // text.
        until(() -> describe(main, R.id.arc_progress_mem).equals("74% " + storage)
                && describe(main, R.id.arc_progress_ram).equals("74% " + ram));
        until(() -> !describe(main, R.id.arc_progress_cpu).startsWith("0%"));
        int cpu = Integer.parseInt(describe(main, R.id.arc_progress_cpu).split("%")[0]);
        // The CPU arc starts at 0%, so the test waits for a reading, parses the number before the
        // percent sign and expects it to fall from 30 up to 79.
        assertTrue(cpu >= 30 && cpu < 80);
    }

    private static final String ACTIVITY = android.content.Context.ACTIVITY_SERVICE;

    /**
     * The arcs show their figures through content descriptions, which this reads as text.
     */
    private static String describe(Activity activity, int id) {
        return activity.findViewById(id).getContentDescription().toString();
    }

    @Test
    public void tilesAndDrawerOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ids and screens are matched by index: each click must start the activity at the same
        // position, so a new entry needs both arrays.
        int[] ids = {R.id.phone_boost, R.id.junk_clean, R.id.app_manage, R.id.cpu_cooler, R.id.nav_phone_info,
                R.id.nav_setting, R.id.nav_app_locker, R.id.nav_app_manager};
        Class<?>[] screens = {PhotoBoostOPActivity.class, JunkClean.class, BatteryScanActivity.class,
                CpucoolerActivity.class, PhoneInfoActivity.class, SettingActivity.class, ChoiseLockActivity.class,
                AppManager.class};
        for (int i = 0; i < ids.length; i++) {
            TestSupport.click(main, ids[i]);
            started(main, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void rateUsFallsBackToTheStoreWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.nav_rate_us);
        // The next started activity must be a VIEW intent for the app's store web page.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jaldedex.fastcleaner", web.getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing() || shadowOf(main).isTaskMovedToBack());

        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Back on the task's root screen: finished, or moved back as Android 12 and later do.
        assertTrue(main.isFinishing() || shadowOf(main).isTaskMovedToBack());
    }

    private static void storeInstalledApps() {
        AppInfoService service = Robolectric.buildService(AppInfoService.class).create().startCommand(0, 1).get();
        // The service stops itself after storing the app list, so the test waits for that.
        until(() -> shadowOf(service).isStoppedBySelf());
    }

    /** The table's packages, each checked to stand once, matching the installed ones. */
    private static Set<String> storedPackages() {
        List<AppInfoNew> rows = MyApplication.getDaoSession().getAppInfoNewDao().loadAll();
        Set<String> packages = new HashSet<>();
        for (AppInfoNew row : rows) {
            // Passing the package name as the message shows which package is stored twice if a
            // duplicate appears.
            assertTrue(row.getPackName(), packages.add(row.getPackName()));
        }
        // Row count must equal the number of installed packages, system ones included.
        assertEquals(context().getPackageManager().getInstalledPackages(0).size(), rows.size());
        return packages;
    }

    @Test
    public void installedAppsAreStoredOncePerPackageUntilUninstalled() {
        for (int i = 0; i < 5; i++) {
            TestSupport.installApp("com.example.app" + i, "App " + i, false);
        }
        TestSupport.installApp("com.example.notes", "Notes", false);
        TestSupport.installApp("com.example.system", "System part", true);
        storeInstalledApps();
        // Running the service a second time must not add duplicate rows.
        storeInstalledApps();
        assertTrue(storedPackages().contains("com.example.notes"));

        shadowOf(context().getPackageManager()).deletePackage("com.example.notes");
        // After Notes is uninstalled, another run must drop its row while keeping the others.
        storeInstalledApps();
        Set<String> packages = storedPackages();
        assertFalse(packages.contains("com.example.notes"));
        assertTrue(packages.contains("com.example.app0"));
        RecyclerView saver = Robolectric.buildActivity(BatteryResultActivity.class).setup().get().findViewById(R.id.rv_apps);
        // The battery result list must show apps, and none of them may be the uninstalled Notes.
        assertTrue(saver.getChildCount() > 0);
        for (int i = 0; i < saver.getChildCount(); i++) {
            assertNotEquals("Notes", ((TextView) saver.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
    }
}
