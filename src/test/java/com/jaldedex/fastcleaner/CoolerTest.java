package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.click;
import static com.jaldedex.fastcleaner.TestSupport.context;
import static com.jaldedex.fastcleaner.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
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
        RxJavaHooks.reset();
    }

    /** Runs the cooler from its tile and returns the degrees its result screen shows. */
    private static double cool(String unit) {
        TestSupport.runApps("com.example.game");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.cpu_cooler);
        CpucoolerActivity cooler = TestSupport.follow(main, CpucoolerActivity.class);
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        until(() -> "com.example.game".equals(shadowOf(am).getBackgroundPackage()));
        until(() -> shadowOf(cooler).peekNextStartedActivity() != null);
        assertEquals(cooler.getString(R.string.b8), ((TextView) cooler.findViewById(R.id.tip_text)).getText().toString());

        CpuCoolerCompleteActivity result = TestSupport.follow(cooler, CpuCoolerCompleteActivity.class);
        String cooled = ((TextView) result.findViewById(R.id.cleaned_size)).getText().toString();
        assertTrue(cooled, cooled.matches("\\d+\\.\\d" + unit));
        return Double.parseDouble(cooled.replace(unit, ""));
    }

    @Test
    public void coolingKillsBackgroundAppsAndReportsFahrenheit() {
        double degrees = cool("°F");
        // Ten drops of 0.5 to 1.5 degrees each.
        assertTrue(degrees >= 5 && degrees <= 15);
    }

    @Test
    public void celsiusWhenSettingsHoldIt() {
        PrefsStore.getInstance(context()).putInt("unit", 1);
        double degrees = cool("℃");
        assertTrue(degrees >= 1.5 && degrees <= 4.5);
    }
}
