/*
 * Robolectric tests for the screen-off cleaner started by LockService. startFromLauncher opens the
 * splash screen with the launcher intent, then drains the started-service queue and runs
 * LockService if it is queued. screenOff clears the record of started activities, then broadcasts
 * ACTION_SCREEN_OFF and drains the main looper, so only what the broadcast starts is seen
 * afterwards. One test follows screen-off through CleanEnterActivity, which kills a running app's
 * background processes, to LockCleanActivity. The other checks that turning the setting off stops
 * the service and keeps later launches from starting it.
 */
package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.context;
import static com.jaldedex.fastcleaner.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.jaldedex.fastcleaner.lockcleanview.CleanEnterActivity;
import com.jaldedex.fastcleaner.lockcleanview.LockCleanActivity;
import com.jaldedex.fastcleaner.service.LockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockCleanTest {

    /** Starts the app from the launcher and runs the LockService it starts, or returns null if it starts none. */
    private static ServiceController<LockService> startFromLauncher() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent started;
        // Each getNextStartedService call removes one entry, so services queued ahead of
        // LockService are consumed; the loop ends with null once the queue is empty.
        while ((started = shadowOf((Application) context()).getNextStartedService()) != null) {
            if (LockService.class.getName().equals(started.getComponent().getClassName())) {
                // Passes flags 0 and start id 1, so the service's onStartCommand runs just as it
                // would after a real start.
                return Robolectric.buildService(LockService.class, started).create().startCommand(0, 1);
            }
        }
        return null;
    }

    private static void screenOff() {
        // Clearing first means the test sees only the activities started in response to the
        // broadcast.
        shadowOf((Application) context()).clearNextStartedActivities();
        context().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffCleansAndShowsTheResult() {
        // Gives the cleaner a running app to act on; success is read from the ActivityManager
        // shadow's background package below.
        TestSupport.runApps("com.example.video");
        assertNotNull(startFromLauncher());
        screenOff();
        Intent enter = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(CleanEnterActivity.class.getName(), enter.getComponent().getClassName());
        // The activity is started from a service context rather than an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        assertTrue((enter.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        CleanEnterActivity clean = Robolectric.buildActivity(CleanEnterActivity.class, enter).setup().get();
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow keeps the package of the last killBackgroundProcesses call, so this waits
        // until the video app has been killed.
        until(() -> "com.example.video".equals(shadowOf(am).getBackgroundPackage()));
        until(clean::isFinishing);
        LockCleanActivity done = TestSupport.follow(clean, LockCleanActivity.class);
        TestSupport.click(done, R.id.closebutton);
        assertTrue(done.isFinishing());
    }

    @Test
    public void switchedOffItStopsAndTheNextStartSkipsIt() {
        ServiceController<LockService> service = startFromLauncher();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.cb_smart_lock)).setChecked(false);
        assertEquals(LockService.class.getName(),
                shadowOf((Application) context()).getNextStoppedService().getComponent().getClassName());
        // Once the service is destroyed, a screen-off starts no activity, and because the setting
        // is kept, the next launch queues no LockService and startFromLauncher returns null.
        service.destroy();
        screenOff();
        assertNull(shadowOf((Application) context()).getNextStartedActivity());
        assertNull(startFromLauncher());
    }
}
