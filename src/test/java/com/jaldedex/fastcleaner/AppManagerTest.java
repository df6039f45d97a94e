/*
 * Robolectric tests for the app manager, which is opened from the main screen's navigation and
 * shows two tabs: user apps first, with a count and a total size, then system apps. install backs
 * each fake package with a temporary APK of a chosen byte size, so the total comes from real file
 * lengths. openTabs waits until both tab fragments have hidden their progress views before the
 * tests read rows. The second test checks that a package installed after the tabs are open shows
 * up once its ACTION_PACKAGE_ADDED broadcast is sent.
 */
package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.click;
import static com.jaldedex.fastcleaner.TestSupport.context;
import static com.jaldedex.fastcleaner.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaldedex.fastcleaner.appmanager.AppManager;
import com.jaldedex.fastcleaner.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppManagerTest {

    /**
     * The temp file holds size zero bytes, so File.length() equals size. For example, install(...,
     * 3000) gives a 3000-byte APK, and its sourceDir is set on the package TestSupport.installApp
     * returns.
     */
    private static void install(String packageName, String label, boolean system, int size) throws IOException {
        File apk = File.createTempFile(packageName, ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[size]);
        }
        TestSupport.installApp(packageName, label, system).applicationInfo.sourceDir = apk.getPath();
    }

    /**
     * Reads only the rows the RecyclerView has laid out, so an app scrolled off screen would be
     * missing; the h1200dp qualifier gives a tall screen so all test apps fit.
     */
    private static List<String> names(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    private static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private static boolean loaded(Fragment tab) {
        // getView() is checked first because a tab's view may not exist yet while until keeps
        // polling.
        return tab.getView() != null && tab.getView().findViewById(R.id.progress).getVisibility() == android.view.View.GONE;
    }

    private static List<Fragment> openTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nav_app_manager);
        AppManager manager = TestSupport.follow(main, AppManager.class);
        // The fragment list is fetched once and the same reference is polled, so both tabs must
        // already be attached to this manager.
        List<Fragment> tabs = manager.getSupportFragmentManager().getFragments();
        until(() -> tabs.size() == 2 && loaded(tabs.get(0)) && loaded(tabs.get(1)));
        return tabs;
    }

    @Test
    public void tabsListUserAndSystemAppsWithCountAndSize() throws IOException {
        install("com.example.notes", "Notes", false, 3000);
        install("com.example.paint", "Paint", false, 5000);
        install("com.example.systemui", "System UI", true, 7000);
        List<Fragment> tabs = openTabs();

        long userSize = 0;
        int userApps = 0;
        // Recomputes the expected count and size the way the tab should: it counts every installed
        // user app, including ones the test runtime provides, and adds 0 for a null sourceDir.
        for (ApplicationInfo app : context().getPackageManager().getInstalledApplications(0)) {
            if (StorageUtils.isUserApp(app)) {
                userApps++;
                userSize += app.sourceDir == null ? 0 : new File(app.sourceDir).length();
            }
        }
        assertTrue(names(tabs.get(0)).contains("Notes") && names(tabs.get(0)).contains("Paint"));
        assertFalse(names(tabs.get(0)).contains("System UI"));
        assertEquals(String.valueOf(userApps), text(tabs.get(0), R.id.app_install_count));
        assertEquals(SizeFormatter.formatSize(userSize), text(tabs.get(0), R.id.app_install_total_memory));
        // Notes and Paint alone give 3000 + 5000 = 8000 bytes; other user apps can only add to
        // that.
        assertTrue(userSize >= 8000);

        assertTrue(names(tabs.get(1)).contains("System UI"));
        assertFalse(names(tabs.get(1)).contains("Notes"));
    }

    @Test
    public void anAddedPackageAppearsAfterItsBroadcast() throws IOException {
        install("com.example.notes", "Notes", false, 3000);
        List<Fragment> tabs = openTabs();
        assertFalse(names(tabs.get(0)).contains("Camera"));

        install("com.example.camera", "Camera", false, 4000);
        // The package: URI names the new app. Without this broadcast the open tab would not be
        // expected to reload.
        context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.camera")));
        until(() -> names(tabs.get(0)).contains("Camera"));
    }
}
