/*
 * Tests for the CPU cooler. It is started from the main screen tile, kills background apps while a
 * temperature reading falls, and then opens a result screen with the degrees cooled. The result is
 * in Fahrenheit by default and in Celsius when the "unit" preference holds 1. The RxJava IO
 * scheduler is swapped for an immediate one before each test and reset after it. A TextWatcher in
 * cool collects every temperature text, so the Celsius test can compute the drop on its own. The
 * last test checks that focus changes and pause/resume with the dashboard open lead to only one
 * start of the result.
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
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jaldedex.fastcleaner.CpuCooler.CpuCoolerCompleteActivity;
import com.jaldedex.fastcleaner.CpuCooler.CpucoolerActivity;
import com.jaldedex.fastcleaner.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CoolerTest {

    @Before
    public void fallingReadingBeforeTheFanStops() {
        // On a device the reading falls within the fan's 4 s turn; Robolectric ends the turn at
        // once, so the falling reading runs in step instead.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void resetSchedulers() {
        // RxJavaHooks are static, so without this reset the immediate scheduler would leak into
        // other test classes in the same JVM.
        RxJavaHooks.reset();
    }

    /**
     * Runs the cooler from its tile and returns the degrees its result screen shows; readings
     * gets each text the temperature line shows.
     */
    private static double cool(String unit, List<String> readings) {
        TestSupport.runApps("com.example.game");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cpu_cooler);
        // The cooler is rebuilt from the intent the tile started, so it runs with the same extras
        // it would get on a device.
        ActivityController<CpucoolerActivity> controller =
                Robolectric.buildActivity(CpucoolerActivity.class, TestSupport.started(main, CpucoolerActivity.class)).setup();
        CpucoolerActivity cooler = controller.get();
        ((TextView) cooler.findViewById(R.id.cpu_temp)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            public void afterTextChanged(Editable text) {
                readings.add(text.toString());
            }
        });
        // Leaving and coming back during the scan still ends on the result.
        controller.pause().resume();
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow records the last package passed to killBackgroundProcesses, so this proves
        // the game started by runApps was killed.
        until(() -> "com.example.game".equals(shadowOf(am).getBackgroundPackage()));
        // peek leaves the intent in place so that follow can still take it below.
        until(() -> shadowOf(cooler).peekNextStartedActivity() != null);
        assertEquals(cooler.getString(R.string.b8), ((TextView) cooler.findViewById(R.id.tip_text)).getText().toString());

        CpuCoolerCompleteActivity result = TestSupport.follow(cooler, CpuCoolerCompleteActivity.class);
        String cooled = ((TextView) result.findViewById(R.id.cleaned_size)).getText().toString();
        // The result must have one decimal and end with the unit, for example "9.5°F".
        assertTrue(cooled, cooled.matches("\\d+\\.\\d" + unit));
        return Double.parseDouble(cooled.replace(unit, ""));
    }

    @Test
    public void coolingKillsBackgroundAppsAndReportsFahrenheit() {
        double degrees = cool("°F", new ArrayList<>());
        // Ten drops of 0.5 to 1.5 degrees each.
        assertTrue(degrees >= 5 && degrees <= 15);
    }

    @Test
    public void celsiusWhenSettingsHoldIt() {
        PrefsStore.getInstance(context()).putInt("unit", 1);
        List<String> readings = new ArrayList<>();
        double degrees = cool("℃", readings);
        // The first reading is the Fahrenheit start; the drop is the last Celsius reading's.
        double start = (Double.parseDouble(readings.get(0).replace("°F", "")) - 32) / 1.8;
        double end = Double.parseDouble(readings.get(readings.size() - 1).replace("℃", ""));
        // The tolerance of 0.11 allows for the one-decimal rounding of both the converted start
        // and the shown drop.
        assertEquals(start - end, degrees, 0.11);
    }

    @Test
    public void withTheDashboardOpenTheResultOpensOnce() {
        // destroyed is static, and false stands for the dashboard still being open. The finally
        // block sets it back to true so later tests do not run with false.
        MainActivity.destroyed = false;
        try {
            ActivityController<CpucoolerActivity> controller = Robolectric.buildActivity(CpucoolerActivity.class).setup();
            // Focus is gained twice and the activity is paused in between; each of these could
            // start the result again.
            controller.windowFocusChanged(true).windowFocusChanged(false).pause().resume().windowFocusChanged(true);
            TestSupport.started(controller.get(), CpuCoolerCompleteActivity.class);
            // Once started has taken the result intent, the queue must be empty, so only one start
            // happened.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        } finally {
            MainActivity.destroyed = true;
        }
    }
}
