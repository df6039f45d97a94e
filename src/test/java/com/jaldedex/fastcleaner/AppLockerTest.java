/*
 * Robolectric tests of the app locker. They cover setting, confirming, verifying, editing and
 * clearing a gesture password, and the service that brings up the lock screen when a locked app is
 * in front. The helpers drive SecondActivity by dispatching touch events on its grid and read its
 * hint text, and lockScreen opens it in a given mode. State carries between steps through
 * PasswordStorage, PrefsStore, the DAO session and the static ApplockerService.lockEnabled flag,
 * which the first test sets back to true.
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

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldedex.fastcleaner.applocker.ApplockerService;
import com.jaldedex.fastcleaner.applocker.ChoiseLockActivity;
import com.jaldedex.fastcleaner.applocker.SecondActivity;
import com.jaldedex.fastcleaner.applocker.util.ApplockSettingActivity;
import com.jaldedex.fastcleaner.applocker.util.PasswordStorage;
import com.jaldedex.fastcleaner.module.AppLockModel;
import com.jaldedex.fastcleaner.util.AppKeys;
import com.jaldedex.fastcleaner.util.PrefsStore;
import com.leo.gesturelibray.c.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppLockerTest {

    /** Joins the dots (0-8, row by row) with one stroke, as a finger would. */
    private static void draw(SecondActivity lock, int... dots) {
        View grid = lock.findViewById(R.id.lv_lock);
        // The grid is treated as 3x3 equal cells in its top-left square, and dot n sits at the
        // centre of column n % 3, row n / 3. For example, with a 900 px grid, cell = 300 and dot 5
        // is at (750, 450).
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (dots[i] % 3 + 0.5f) * cell, y = (dots[i] / 3 + 0.5f) * cell;
            // All events share one down time and are 10 ms apart, so the grid sees one continuous
            // gesture. The up event 5 ms after the last move ends the stroke on the last dot.
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, x, y, 0));
            if (i == dots.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static String hint(SecondActivity lock) {
        return ((TextView) lock.findViewById(R.id.tv_hint)).getText().toString();
    }

    /**
     * The mode goes into the intent extra that SecondActivity is opened with, under
     * intentSecondActivityKeyMap.
     */
    private static SecondActivity lockScreen(a mode) {
        Intent intent = new Intent(context(), SecondActivity.class).putExtra(AppKeys.intentSecondActivityKeyMap, mode);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    /**
     * A password is saved by drawing the same pattern twice in setting mode, and the activity
     * finishing shows that the save went through.
     */
    private static void savePassword(int... dots) {
        SecondActivity set = lockScreen(a.SETTING_PASSWORD);
        draw(set, dots);
        draw(set, dots);
        assertTrue(set.isFinishing());
    }

    @Test
    public void lockingAnAppBehindAPassword() {
        TestSupport.installApp("com.example.bank", "Bank", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nav_app_locker);
        ChoiseLockActivity locker = TestSupport.follow(main, ChoiseLockActivity.class);

        // Earlier service starts are cleared, so the later getNextStartedService check sees only
        // the start that turning on the switch triggers.
        shadowOf(locker.getApplication()).clearStartedServices();
        // Usage access is off, as on a new device.
        AppOpsManager appOps = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName(),
                AppOpsManager.MODE_IGNORED);
        ((SwitchCompat) locker.findViewById(R.id.cb_lock)).setChecked(true);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With usage access off, turning on the switch and accepting the dialog makes the screen
        // open the usage-access settings page for a result.
        Intent usageAccess = shadowOf(locker).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", usageAccess.getAction());
        // Access is granted before the result comes back, as if the user had allowed it, and
        // receiving the result is expected to start ApplockerService.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        shadowOf(locker).receiveResult(usageAccess, Activity.RESULT_OK, null);
        assertEquals(ApplockerService.class.getName(),
                shadowOf(locker.getApplication()).getNextStartedService().getComponent().getClassName());

        SecondActivity set = TestSupport.follow(locker, SecondActivity.class);
        draw(set, 0, 1, 2, 5);
        assertEquals("Please confirm your password", hint(set));
        draw(set, 0, 1, 2, 5);
        // Drawing 0, 1, 2, 5 twice saves the pattern as the digit string "0125", one digit per dot
        // in drawing order, and sets the have-password flag to 1.
        assertEquals("0125", PasswordStorage.getSavedPassword(context()));
        assertEquals(1, PrefsStore.getInstance(context()).getInt(AppKeys.tagHavePassword, 0));

        RecyclerView apps = locker.findViewById(R.id.applistrecycle);
        // The list is not filled right after setup, so the test polls until it has rows before
        // looking up the Bank row.
        until(() -> apps.getChildCount() > 0);
        View bankRow = TestSupport.appRow(apps, "Bank");
        ((CheckBox) bankRow.findViewById(R.id.app_add)).setChecked(true);
        // Checking the row's box stores the package in the lock table. The table starts empty
        // here, so the package is entry 0.
        assertEquals("com.example.bank",
                MyApplication.getDaoSession().getAppLockModelDao().loadAll().get(0).getPacketname());

        // Usage stats now report the bank app as recently used, which is how the service is
        // expected to find it in front.
        bankInFront();
        shadowOf(locker.getApplication()).clearNextStartedActivities();
        // The service starts with start id 1 and opens the lock screen later, so the test polls
        // for a started activity and destroys the service before inspecting the intent.
        ApplockerService service = Robolectric.buildService(ApplockerService.class).create().startCommand(0, 1).get();
        until(() -> shadowOf(locker.getApplication()).peekNextStartedActivity() != null);
        service.onDestroy();
        Intent verify = shadowOf(locker.getApplication()).getNextStartedActivity();
        assertEquals(a.VERIFY_PASSWORD, verify.getSerializableExtra(AppKeys.intentSecondActivityKeyMap));
        SecondActivity check = Robolectric.buildActivity(SecondActivity.class, verify).setup().get();
        draw(check, 0, 1, 2, 5);
        assertEquals("The password is correct", hint(check));
        // A correct pattern clears the static lockEnabled flag. The flag is set back to true
        // because it is static and outlives this test.
        assertFalse(ApplockerService.lockEnabled);
        ApplockerService.lockEnabled = true;

        // The running service is restarted, so it reloads its lock list.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context(), ApplockerService.class);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        ((CheckBox) bankRow.findViewById(R.id.app_add)).setChecked(false);
        // Unchecking the box deletes the row from the lock table, which leaves it empty.
        assertTrue(MyApplication.getDaoSession().getAppLockModelDao().loadAll().isEmpty());
        assertEquals(ApplockerService.class.getName(),
                shadowOf(locker.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    private static void bankInFront() {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE));
        // The last-used time is now, and the interval runs from 0 to far in the future, so any
        // query window up to the present covers this entry.
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.bank").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2)
                .setLastTimeUsed(System.currentTimeMillis()).build());
    }

    @Test
    public void aLockedAppWithNoPasswordSetOnlyToasts() {
        // A locked app is inserted directly with no password saved, so the service has an app to
        // lock but nothing to verify against.
        MyApplication.getDaoSession().getAppLockModelDao().insert(new AppLockModel(null, "com.example.bank"));
        bankInFront();
        ApplockerService service = Robolectric.buildService(ApplockerService.class).create().startCommand(0, 1).get();
        until(() -> "Please set your password first".equals(ShadowToast.getTextOfLatestToast()));
        service.onDestroy();
        // No lock screen is started; the toast is the only effect.
        assertNull(shadowOf(service.getApplication()).getNextStartedActivity());
    }

    @Test
    public void settingRejectsShortAndDifferingPatterns() {
        SecondActivity set = lockScreen(a.SETTING_PASSWORD);
        // Three dots is below the four-dot minimum, so the attempt is rejected before any confirm
        // step.
        draw(set, 0, 1, 2);
        assertEquals("The password can not be less than 4", hint(set));
        draw(set, 0, 1, 2, 5);
        // A first pattern of 0125 followed by a different one, 0367, fails the confirmation, and
        // nothing is saved.
        draw(set, 0, 3, 6, 7);
        assertEquals("The password entered twice is inconsistent", hint(set));
        assertNull(PasswordStorage.getSavedPassword(context()));
    }

    @Test
    public void verifyCountsDownWrongPatterns() {
        savePassword(0, 1, 2, 5);
        SecondActivity verify = lockScreen(a.VERIFY_PASSWORD);
        draw(verify, 6, 7, 8, 5);
        // Each wrong attempt lowers the remaining count, so after one wrong attempt 2 remain.
        // After the third, entry is blocked, so even the correct 0125 leaves the screen open.
        assertEquals("Password is wrong, you can also enter 2 times", hint(verify));
        draw(verify, 6, 7, 8, 5);
        draw(verify, 6, 7, 8, 5);
        assertEquals("The number of password errors exceeds the limit and can no longer be entered", hint(verify));
        draw(verify, 0, 1, 2, 5);
        assertFalse(verify.isFinishing());
    }

    @Test
    public void editReplacesAndClearRemovesThePassword() {
        savePassword(0, 1, 2, 5);
        SecondActivity edit = lockScreen(a.EDIT_PASSWORD);
        // Edit mode first checks the current password, then takes the new one twice, as setting
        // mode does.
        draw(edit, 0, 1, 2, 5);
        assertEquals("Please enter a new password", hint(edit));
        draw(edit, 2, 4, 6, 8);
        draw(edit, 2, 4, 6, 8);
        assertEquals("Password reset complete", hint(edit));
        assertEquals("2468", PasswordStorage.getSavedPassword(context()));

        SecondActivity clear = lockScreen(a.CLEAR_PASSWORD);
        // Clear mode needs the current pattern, now 2468, before it removes the password.
        draw(clear, 2, 4, 6, 8);
        assertEquals("The password has been cleared", hint(clear));
        assertNull(PasswordStorage.getSavedPassword(context()));
    }

    @Test
    public void changingPasswordIsRefusedUntilOneIsSet() {
        ApplockSettingActivity settings = Robolectric.buildActivity(ApplockSettingActivity.class).setup().get();
        // With no password saved, the settings screen only shows a toast and starts nothing. Once
        // a password is saved, the same click starts an intent carrying the edit mode.
        click(settings, R.id.change_password);
        assertEquals("Please set your password first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        savePassword(0, 1, 2, 5);
        click(settings, R.id.change_password);
        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertEquals(a.EDIT_PASSWORD, edit.getSerializableExtra(AppKeys.intentSecondActivityKeyMap));
    }
}
