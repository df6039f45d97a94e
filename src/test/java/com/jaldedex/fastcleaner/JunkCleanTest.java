/*
 * Robolectric tests that drive the junk-clean flow from storage scan to completion screen. Before
 * each test, fillStorage writes files of known sizes into external storage. scan() grants the
 * storage permission, opens the junk screen from the main activity and waits for the list. The
 * row, size and selected helpers then find rows by their label text and read their size text and
 * check-box drawable. Every expected figure is a sum of the byte counts written in fillStorage, so
 * changing a size there means changing the sums asserted below.
 */
package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.click;
import static com.jaldedex.fastcleaner.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.fastcleaner.junk.CleanAnimActivity;
import com.jaldedex.fastcleaner.junk.JunkClean;
import com.jaldedex.fastcleaner.junk.JunkCompleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The tall screen lets more of the list be laid out as attached children, which row() depends on
 * because it searches only attached views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class JunkCleanTest {
    /**
     * The files are recreated before each test: apk and oldApk form the obsolete-APK section, log
     * and the empty directory form the ad-junk section, and catalog must survive a clean.
     */
    private File root, apk, oldApk, log, empty, catalog;
    private long emptySize;

    /**
     * Makes missing parent directories, then fills the file with size zero bytes, so its length is
     * exactly size; returning the file lets fields be assigned in one line.
     */
    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Before
    public void fillStorage() throws IOException {
        root = Environment.getExternalStorageDirectory();
        apk = write(new File(root, "Download/game.apk"), 3000);
        oldApk = write(new File(root, "Download/old.apk"), 2000);
        // Expected section totals: APKs 3000 + 2000 = 5000, ad junk 500 + emptySize.
        log = write(new File(root, "logs/crash.log"), 500);
        catalog = write(new File(root, "Documents/catalog"), 700);
        empty = new File(root, "Pictures/empty");
        empty.mkdirs();
        // The directory's own length is read from the file system rather than assumed to be zero,
        // because the screen counts it in the ad-junk total.
        emptySize = empty.length();
    }

    private static JunkClean scan() {
        // With the permission already granted, JunkClean can scan without asking for it.
        shadowOf((android.app.Application) TestSupport.context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.junk_clean);
        JunkClean junk = TestSupport.follow(main, JunkClean.class);
        // Both conditions are needed: the clean button appears and at least one row is attached,
        // meaning the scan's results are on screen.
        until(() -> junk.findViewById(R.id.clean).getVisibility() == View.VISIBLE
                && ((RecyclerView) junk.findViewById(R.id.junk_recycler_view)).getChildCount() > 0);
        return junk;
    }

    /** The list's row whose name is the given one. */
    private static View row(JunkClean junk, String name) {
        RecyclerView list = junk.findViewById(R.id.junk_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Item rows carry item_name and section headers carry section_name, so the label id is
            // chosen by which of the two the row has.
            TextView label = child.findViewById(child.findViewById(R.id.item_name) != null ? R.id.item_name : R.id.section_name);
            if (label.getText().toString().equals(name)) {
                return child;
            }
        }
        // Null also covers rows that are not attached, such as the items of a collapsed section.
        return null;
    }

    private static String size(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean selected(View row, int id) {
        // The shadow records which resource a drawable was loaded from; any drawable other than
        // R.drawable.selected counts as unselected.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.selected;
    }

    @Test
    public void cleanDeletesTheSelectedJunkAndReportsTheSize() {
        JunkClean junk = scan();
        assertEquals(SizeFormatter.formatSize(5000), size(row(junk, junk.getString(R.string.obsolete_apk)), R.id.section_size));
        assertEquals(SizeFormatter.formatSize(3000), size(row(junk, "game.apk"), R.id.item_size));
        assertEquals(SizeFormatter.formatSize(500 + emptySize),
                size(row(junk, junk.getString(R.string.ad_junk)), R.id.section_size));
        assertTrue(row(junk, "crash.log") != null && row(junk, "empty") != null);

        // Unselecting old.apk leaves game.apk, crash.log and the empty directory selected; catalog
        // is expected to stay on disk either way.
        click(row(junk, "old.apk").findViewById(R.id.item_select));
        click(junk, R.id.clean);
        assertTrue(oldApk.exists() && catalog.exists());
        assertFalse(apk.exists() || log.exists() || empty.exists());
        // Starting the clean ends the list screen and hands over to the animation screen.
        assertTrue(junk.isFinishing());

        CleanAnimActivity anim = TestSupport.follow(junk, CleanAnimActivity.class);
        // Waits until the animation screen has started the next activity, which follow() then
        // picks up.
        until(() -> shadowOf(anim).peekNextStartedActivity() != null);
        JunkCompleteActivity done = TestSupport.follow(anim, JunkCompleteActivity.class);
        // Three seconds of main-looper time let the completion screen's delayed steps run before
        // com_after is checked.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, done.findViewById(R.id.com_after).getVisibility());
        // Cleaned size = 3000 (game.apk) + 500 (crash.log) + emptySize; old.apk's 2000 bytes were
        // unselected and are not counted.
        assertEquals(SizeFormatter.formatSize(3500 + emptySize),
                ((TextView) done.findViewById(R.id.cleaned_size)).getText().toString());
    }

    @Test
    public void leavingAndComingBackScansInFull() {
        // No permission is granted here, so the activity asks for it; the pause, stop, restart and
        // resume cycle stands for leaving and coming back before the grant is delivered.
        ActivityController<JunkClean> controller = Robolectric.buildActivity(JunkClean.class).setup();
        JunkClean junk = controller.get();
        controller.pause().stop().restart().resume();
        // The grant result is delivered directly with request code 777, and the full scan must
        // still list game.apk.
        junk.onRequestPermissionsResult(777, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        until(() -> row(junk, "game.apk") != null);
    }

    @Test
    public void backDuringTheCleanAnimationOpensNoResult() throws InterruptedException {
        // Passes 2L << 20, that is 2 MiB, as the size to show.
        ActivityController<CleanAnimActivity> anim =
                Robolectric.buildActivity(CleanAnimActivity.class, CleanAnimActivity.createIntent(TestSupport.context(), 2L << 20)).setup();
        anim.get().onBackPressed();
        anim.pause().stop().destroy();
        // Real time passes so that any delayed step in the animation would have run; the looper is
        // then drained before checking that nothing was started.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(anim.get()).getNextStartedActivity());
    }

    @Test
    public void sectionAndItemBoxesSelectAndTheSizeFollows() {
        JunkClean junk = scan();
        TextView sizeLine = junk.findViewById(R.id.loading_size);
        String apks = junk.getString(R.string.obsolete_apk);

        // All rows start selected, so the total is 5500 + emptySize; unselecting game.apk leaves
        // 2500 + emptySize.
        click(row(junk, "game.apk").findViewById(R.id.item_select));
        assertFalse(selected(row(junk, "game.apk"), R.id.item_select));
        assertEquals(SizeFormatter.formatSize(2500 + emptySize), sizeLine.getText().toString());

        // Once one of its items is unselected, one click on the section box unselects every item
        // in it, leaving only the ad junk: 500 + emptySize.
        click(row(junk, apks).findViewById(R.id.section_select));
        assertFalse(selected(row(junk, apks), R.id.section_select));
        assertFalse(selected(row(junk, "old.apk"), R.id.item_select));
        assertEquals(SizeFormatter.formatSize(500 + emptySize), sizeLine.getText().toString());

        // A second click reselects both APKs, bringing the total back to 5500 + emptySize.
        click(row(junk, apks).findViewById(R.id.section_select));
        assertTrue(selected(row(junk, "game.apk"), R.id.item_select) && selected(row(junk, "old.apk"), R.id.item_select));
        assertEquals(SizeFormatter.formatSize(5500 + emptySize), sizeLine.getText().toString());
    }

    @Test
    public void sectionHeaderCollapsesAndExpandsItsItems() {
        JunkClean junk = scan();
        String apks = junk.getString(R.string.obsolete_apk);
        // Clicking the header collapses only its own section, so crash.log in the other section
        // stays listed; a second click brings the items back.
        click(row(junk, apks).findViewById(R.id.section_layout));
        assertTrue(row(junk, "game.apk") == null && row(junk, "crash.log") != null);
        click(row(junk, apks).findViewById(R.id.section_layout));
        assertTrue(row(junk, "game.apk") != null);
    }

    @Test
    public void refusedStoragePermissionCloses() {
        // Built without a grant, so setup ends with a request for WRITE_EXTERNAL_STORAGE, which
        // the next line checks.
        JunkClean junk = Robolectric.buildActivity(JunkClean.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(junk).getLastRequestedPermission().requestedPermissions[0]);
        junk.onRequestPermissionsResult(777, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please give permission to complete clean !", ShadowToast.getTextOfLatestToast());
        assertTrue(junk.isFinishing());
        // A refusal must not delete anything, so game.apk is still on disk.
        assertTrue(apk.exists());
    }
}
