/*
 * Robolectric tests for phone boost and the protected-app lists. Before each test, two user apps
 * and one system app are installed and MainActivity's static boost flag and time are reset.
 * openBoostList goes from the main screen to the boost list and waits for rows. listed() reads app
 * labels from the attached rows. The tests cover counting checked apps, check-box state when rows
 * are recycled, double taps on add and delete, a repeat tap showing the result directly, and
 * protected apps dropping out of the boost list until removed.
 */
package com.jaldedex.fastcleaner;

import static com.jaldedex.fastcleaner.TestSupport.click;
import static com.jaldedex.fastcleaner.TestSupport.installApp;
import static com.jaldedex.fastcleaner.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldedex.fastcleaner.PhoneBoost.BoostCompleteActivityOP;
import com.jaldedex.fastcleaner.PhoneBoost.PhotoBoostOPActivity;
import com.jaldedex.fastcleaner.appprotect.AllappListctivity;
import com.jaldedex.fastcleaner.appprotect.ProtectedAppActivity;
import com.jaldedex.fastcleaner.gen.AppModelDao;
import com.jaldedex.fastcleaner.module.AppModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuickBoostTest {

    @Before
    public void installApps() {
        installApp("com.example.mail", "Mail", false);
        installApp("com.example.maps", "Maps", false);
        installApp("com.example.system", "System part", true);
        // The statics are reset so that a phone-boost tap opens the list instead of the result
        // screen.
        MainActivity.boostDone = false;
        MainActivity.lastBoostTime = 0;
    }

    /** The apps the boost list shows, by label. */
    private static List<String> listed(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.app_name);
            // Rows with no app_name view, such as a non-app row, are skipped, so the list holds
            // only app labels.
            if (name != null) {
                labels.add(name.getText().toString());
            }
        }
        return labels;
    }

    private static PhotoBoostOPActivity openBoostList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.phone_boost);
        PhotoBoostOPActivity boost = TestSupport.follow(main, PhotoBoostOPActivity.class);
        // The list fills in after the activity starts, so the test waits for its first attached
        // row.
        until(() -> ((RecyclerView) boost.findViewById(R.id.rv_app)).getChildCount() > 0);
        return boost;
    }

    @Test
    public void boostCountsTheCheckedAppsAndShowsTheResult() {
        PhotoBoostOPActivity boost = openBoostList();
        RecyclerView list = boost.findViewById(R.id.rv_app);
        List<String> apps = listed(list);
        assertTrue(apps.contains("Mail") && apps.contains("Maps"));
        // The system app must not be offered for boosting.
        assertFalse(apps.contains("System part"));
        int all = apps.size();
        // Every listed app starts checked, so the count shown equals the number of labels.
        assertEquals(String.valueOf(all), ((TextView) boost.findViewById(R.id.app_count)).getText().toString());

        ((CheckBox) list.getChildAt(1).findViewById(R.id.app_choose)).setChecked(false);
        // Unchecking the second attached row's box lowers the button count by one, for example
        // from 2 to 1 with just Mail and Maps.
        assertEquals("Boost " + (all - 1) + " apps", ((Button) boost.findViewById(R.id.btn_boost_apps)).getText().toString());
        click(boost, R.id.btn_boost_apps);
        assertTrue(MainActivity.boostDone);

        BoostCompleteActivityOP result = TestSupport.follow(boost, BoostCompleteActivityOP.class);
        // Ten seconds of looper time let the result screen finish its animation, after which the
        // rocket is gone and the final panel is shown.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        TextView tip = result.findViewById(R.id.complete_tip2);
        assertEquals((all - 1) + " apps boosted", tip.getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.lin_complete_last).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rocket).getVisibility());
        assertNotNull(((Toolbar) result.findViewById(R.id.tool_bar)).getNavigationIcon());
    }

    @Test
    public void rowsShowTheirOwnStateWhenScrolledAndAfterAnUninstall() {
        for (int i = 0; i < 20; i++) {
            // Twenty more apps make the list longer than the screen, so scrolling rebinds recycled
            // rows.
            installApp("com.example.app" + i, "App " + i, false);
        }
        PhotoBoostOPActivity boost = openBoostList();
        RecyclerView list = boost.findViewById(R.id.rv_app);
        // One adapter item is not an app row, so the app count is one less than getItemCount().
        int all = list.getAdapter().getItemCount() - 1;
        ((CheckBox) list.getChildAt(1).findViewById(R.id.app_choose)).setChecked(false);
        // Mail is uninstalled behind the adapter's back, and notifyDataSetChanged then rebinds
        // rows against that change.
        shadowOf(boost.getPackageManager()).deletePackage("com.example.mail");
        list.getAdapter().notifyDataSetChanged();
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row on screen after the scroll must still be checked: a recycled view must not
            // show the earlier unchecked box.
            assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.app_choose)).isChecked());
        }
        // The button count must stay at all − 1 through the uninstall, rebind and scroll.
        assertEquals("Boost " + (all - 1) + " apps", ((Button) boost.findViewById(R.id.btn_boost_apps)).getText().toString());
    }

    @Test
    public void protectedListsTakeDoubleTapsAndUninstalledApps() {
        AllappListctivity all = Robolectric.buildActivity(AllappListctivity.class).setup().get();
        RecyclerView choices = all.findViewById(R.id.applistrecycle);
        until(() -> choices.getChildCount() > 0);
        View add = TestSupport.appRow(choices, "Mail").findViewById(R.id.app_add);
        add.performClick();
        // Tapping add twice must still store Mail only once.
        add.performClick();
        AppModelDao stored = MyApplication.getDaoSession().getAppModelDao();
        assertEquals(1, stored.loadAll().size());

        // Stores a package that is not installed; the protected list must still show it, giving
        // two rows.
        stored.insert(new AppModel(null, "com.example.gone"));
        ProtectedAppActivity protectedApps = Robolectric.buildActivity(ProtectedAppActivity.class).setup().get();
        RecyclerView list = protectedApps.findViewById(R.id.pro_recycle);
        until(() -> list.getChildCount() == 2);
        View delete = list.getChildAt(0).findViewById(R.id.pro_app_delete);
        delete.performClick();
        // Tapping delete twice on the same row must remove only one entry.
        delete.performClick();
        assertEquals(1, stored.loadAll().size());
    }

    @Test
    public void secondTapWithinTwoMinutesShowsTheBoostedResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.phone_boost);
        // The first tap opens the boost list; once boostDone is set, the same tap opens the result
        // screen instead.
        TestSupport.started(main, PhotoBoostOPActivity.class);
        MainActivity.boostDone = true;
        click(main, R.id.phone_boost);
        BoostCompleteActivityOP result = TestSupport.follow(main, BoostCompleteActivityOP.class);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // That path must show the stored complete_tip text rather than a count of boosted apps.
        assertEquals(result.getString(R.string.complete_tip),
                ((TextView) result.findViewById(R.id.complete_tip2)).getText().toString());
    }

    @Test
    public void protectedAppsLeaveTheBoostList() {
        PhotoBoostOPActivity boost = openBoostList();
        click(boost, R.id.protect_app);
        ProtectedAppActivity protectedApps = TestSupport.follow(boost, ProtectedAppActivity.class);
        // The protected list is empty at first, so the no-app hint is shown.
        until(() -> protectedApps.findViewById(R.id.No_AppTip).getVisibility() == View.VISIBLE);

        click(protectedApps, R.id.float_app_add);
        AllappListctivity all = TestSupport.follow(protectedApps, AllappListctivity.class);
        RecyclerView choices = all.findViewById(R.id.applistrecycle);
        until(() -> choices.getChildCount() > 0);
        click(TestSupport.appRow(choices, "Mail").findViewById(R.id.app_add));
        // The first stored entry is the package of the app chosen from the full list.
        assertEquals("com.example.mail", MyApplication.getDaoSession().getAppModelDao().loadAll().get(0).getPacketname());

        // A newly opened boost list must leave out the protected Mail app.
        assertFalse(listed((RecyclerView) openBoostList().findViewById(R.id.rv_app)).contains("Mail"));

        ProtectedAppActivity again = Robolectric.buildActivity(ProtectedAppActivity.class).setup().get();
        RecyclerView stored = again.findViewById(R.id.pro_recycle);
        until(() -> stored.getChildCount() == 1);
        click(stored.getChildAt(0).findViewById(R.id.pro_app_delete));
        // Deleting the only protected entry empties the table, and Mail appears in the boost list
        // again.
        assertTrue(MyApplication.getDaoSession().getAppModelDao().loadAll().isEmpty());
        assertTrue(listed((RecyclerView) openBoostList().findViewById(R.id.rv_app)).contains("Mail"));
    }
}
