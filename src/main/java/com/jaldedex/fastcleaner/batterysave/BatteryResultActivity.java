/*
 * Shows a grid of installed apps taken from the local database, all preselected, and lets the user
 * toggle them. The chosen package names are then handed to the battery handler screen. onCreate
 * binds the views, then setup loads the rows and builds the adapter. The apps list and the
 * selectedFlags list stay index-aligned, and selectedCount tracks how many flags are true so the
 * counter and button text can change on each tap. On the button press, the accessibility setting
 * and a permission check decide whether BatteryHandlerActivity starts with true or false, or
 * whether a dialog comes first.
 */
package com.jaldedex.fastcleaner.batterysave;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.HelpService;
import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.MyApplication;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.ads.InterstitialAdManager;
import com.jaldedex.fastcleaner.util.ConfirmDialogFragment;
import com.jaldedex.fastcleaner.util.PermissionHelper;
import com.jaldedex.fastcleaner.util.AppUtils;
import com.jaldedex.fastcleaner.gen.AppInfoNewDao;
import com.jaldedex.fastcleaner.module.AppInfoNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BatteryResultActivity extends AppCompatActivity {

    /**
     * Apps shown in the grid; position i here matches position i in selectedFlags.
     */
    List<AppInfoNew> apps = new ArrayList<>();
    AppInfoNewDao appDao;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_select_count)
    TextView mTvSelect;
    @BindView(R.id.tv_all_count)
    TextView mTvAll;
    @BindView(R.id.rv_apps)
    RecyclerView mRv;
    @BindView(R.id.btn_battery_apps)
    Button mBtnBattery;
    Random random = new Random();
    /**
     * Starts as the requested count, is reset to the number of apps actually listed, then moves up
     * or down by one per tap.
     */
    int selectedCount = 0;
    /**
     * One flag per entry in apps; collectSelectedPackages reads these flags to build the result.
     */
    List<Boolean> selectedFlags;

    AlertDialog.Builder dialogBuilder;
    BatteryAppAdapter adapter;
    private AccessibilityManager accessibilityManager;
    ArrayList<String> selectedPackages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_result);
        ButterKnife.bind(this);
        setup();

    }

    private void setup() {
        accessibilityManager = (AccessibilityManager) this.getSystemService(Context.ACCESSIBILITY_SERVICE);

        setSupportActionBar(mToolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setNavigationIcon(R.drawable.icon_back);
        }

        appDao = MyApplication.getDaoSession().getAppInfoNewDao();
        // Only rows whose State property equals 1 are loaded as candidates.
        List<AppInfoNew> userAppsFromDb = appDao.queryBuilder().where(AppInfoNewDao.Properties.State.eq(1)).list();

        // The fallback is drawn on every call, because Java evaluates the argument first, but it
        // is used only when the extra is absent; it gives 10 to 24.
        if (getIntent() != null)
            selectedCount = getIntent().getIntExtra("count", random.nextInt(15) + 10);
        // Takes database rows from index 5 onward, at most selectedCount of them; for example, a
        // count of 12 with 10 rows loaded visits indexes 5 to 16, but only 5 to 9 exist, so at
        // most five apps are added.
        for (int i = 5; i < selectedCount + 5; i++) {
            // avoid exceptions and this app's own package
            if (i < userAppsFromDb.size() && !userAppsFromDb.get(i).getPackName().equals("com.jaldedex.fastcleaner"))
                apps.add(userAppsFromDb.get(i));
        }
        // Synced to the real list size so the counters match the grid; in the example above, 12
        // becomes at most 5.
        selectedCount = apps.size();

        mBtnBattery.setText(String.format(getString(R.string.select_battery), selectedCount));
        mTvAll.setText("/" + selectedCount);
        mTvSelect.setText("" + selectedCount);

        // Collections.fill only overwrites slots that already exist, so the list first gets one
        // null entry per app from a sized array; after the fill, every app starts selected,
        // matching selectedCount.
        Boolean[] array = new Boolean[apps.size()];
        selectedFlags = new ArrayList<>(Arrays.asList(array));
        Collections.fill(selectedFlags, true);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRv.setLayoutManager(layoutManager);
        adapter = new BatteryAppAdapter();
        mRv.setAdapter(adapter);
    }

    public static void start(Context context, int count) {
        Intent intent = new Intent(context, BatteryResultActivity.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    class BatteryAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(BatteryResultActivity.this).inflate(R.layout.item_battery_app, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            AppViewHolder appViewHolder = (AppViewHolder) holder;

            // If no icon is found for the package, the image view is left unchanged.
            if (AppUtils.loadAppIcon(apps.get(position).getPackName()) != null) {
                appViewHolder.iconView.setImageDrawable(AppUtils.loadAppIcon(apps.get(position).getPackName()));
            }
            appViewHolder.nameView.setText(apps.get(position).getAppName());
            // Read from selectedFlags so a recycled view shows this position's state rather than
            // the state of the row it showed before.
            appViewHolder.selectView.setSelected(selectedFlags.get(position));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        class AppViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;
            TextView nameView;
            ImageView selectView;

            public AppViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.img_icon);
                nameView = itemView.findViewById(R.id.tv_name);
                selectView = itemView.findViewById(R.id.img_select);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag for the tapped row and moves the counter by one in step.
                        // It then refreshes this row's marker and both count texts;
                        // getAdapterPosition gives the row's current index in apps.
                        isSelected = selectedFlags.get(getAdapterPosition());
                        isSelected = !isSelected;
                        if (isSelected) {
                            selectedCount++;
                        } else {
                            selectedCount--;
                        }
                        selectedFlags.set(getAdapterPosition(), isSelected);
                        selectView.setSelected(isSelected);
                        mTvSelect.setText("" + selectedCount);
                        mBtnBattery.setText(String.format(getString(R.string.select_battery), selectedCount));
                    }
                });

            }
        }
    }

    /**
     * Scratch field shared by every row's click handler; only its value during a single click
     * matters.
     */
    boolean isSelected;

    /**
     * Walks selectedFlags and apps by the same index, so both must have the same length; with
     * nothing selected, selectedPackages ends up empty.
     */
    public void collectSelectedPackages() {
        selectedPackages.clear();
        for (int i = 0; i < selectedFlags.size(); i++) {
            if (selectedFlags.get(i)) {
                selectedPackages.add(apps.get(i).getPackName());
            }
        }
    }

    @OnClick(R.id.btn_battery_apps)
    public void onViewClicked() {
        // If the service is off, the accessibility dialog is shown. If it is on and the permission
        // is granted, the handler starts with true. If it is on without the permission, the user
        // is asked first: confirming only requests the permission, and declining starts the
        // handler with false.
        if (isAccessibilityServiceEnabled(this, HelpService.class)) {
            if (!PermissionHelper.isPermissionGranted(this)) {
                PermissionHelper.showPermissionDialog(BatteryResultActivity.this,
                        new ConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirm(boolean confirmed) {
                                if (confirmed) {
                                    PermissionHelper.requestPermission(BatteryResultActivity.this);
                                } else {
                                    collectSelectedPackages();
                                    BatteryHandlerActivity.start(BatteryResultActivity.this, selectedPackages, false);
                                }
                            }
                        });
            } else {
                collectSelectedPackages();
                BatteryHandlerActivity.start(this, selectedPackages, true);
            }
        } else {
            showAccessibilityDialog();
        }
    }

    /**
     * Reads the system's list of enabled accessibility services and searches it for this app's
     * package name, then "/", then the service's fully qualified class name; a null setting counts
     * as not enabled.
     */
    public boolean isAccessibilityServiceEnabled(Context context, Class<?> accessibilityService) {
        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

        return enabledServicesSetting != null
                && enabledServicesSetting.contains(context.getPackageName() + "/" + accessibilityService.getName());
    }

    /**
     * OK opens the system accessibility settings and leaves this screen open. Cancel skips the
     * service and starts the handler with false, using the current selection.
     */
    private void showAccessibilityDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.Enable_Deep_Clean)).setMessage(getString(R.string.msg))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                collectSelectedPackages();
                BatteryHandlerActivity.start(BatteryResultActivity.this, selectedPackages, false);
            }
        });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MainActivity is opened as a new activity.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow takes the same path as back, then shows an interstitial ad if
            // one is loaded; the event is still passed on to the superclass.
            case android.R.id.home:
                onBackPressed();
                InterstitialAdManager.getInstance(this).showIfLoaded();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
