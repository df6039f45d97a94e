/*
 * Boots the app under Robolectric from a plain main method and prints what ends up on screen. main
 * runs the single test method through JUnitCore. start() copies this machine's disk and memory
 * figures into the shadow services, launches the manifest's launcher activity, and follows each
 * activity that starts another until one starts none. It then walks that last window's view tree,
 * printing visible text and content descriptions. start() ends the process itself with
 * System.exit(0), so main's own exit code applies only when start throws before reaching it.
 */
package com.jaldedex.fastcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * The start command, not a test: does the host's part under Robolectric. It gives the emulated
 * device this machine's storage and memory, starts the launcher activity the manifest names, lets
 * the splash's timers run, and prints the screen in front with the text it shows.
 * Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = new File("/");
        // StatFs takes block counts, so the byte totals from java.io.File are divided by a fixed
        // 4096-byte block. For example, 64 GiB total becomes 16,777,216 blocks.
        long blockSize = 4096;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (root.getTotalSpace() / blockSize),
                (int) (root.getFreeSpace() / blockSize), (int) (root.getUsableSpace() / blockSize));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // meminfo lists values in kB. A line such as "MemTotal:  8000000 kB" split on whitespace
        // leaves the number in parts[1], which is multiplied by 1024 to get bytes.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            String[] parts = line.split("\\s+");
            if (parts[0].equals("MemTotal:")) {
                memory.totalMem = Long.parseLong(parts[1]) * 1024;
            } else if (parts[0].equals("MemAvailable:")) {
                memory.availMem = Long.parseLong(parts[1]) * 1024;
            }
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // An explicit component is set so the loop below can read the class name from
        // getComponent().
        launch.setClassName(context, launcher.activityInfo.name);
        Activity front = null;
        // Each pass builds and fully sets up the started activity, then advances the main looper
        // by six seconds so delayed posts such as the splash's timers run. The loop stops when an
        // activity starts nothing further, which leaves front as the last one.
        while (launch != null) {
            front = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            launch = shadowOf(front).getNextStartedActivity();
        }
        // The dashboard's counters step on a worker thread; give them time, then draw.
        Thread.sleep(3000);
        // This runs what was posted back to the main looper during the sleep, so the printed views
        // show the updated counters.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
        print(front.getWindow().getDecorView());
        System.exit(0);
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text prints that text. Any other view prints its content description if
        // it has one, for example CircleProgressBar's value and caption.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
