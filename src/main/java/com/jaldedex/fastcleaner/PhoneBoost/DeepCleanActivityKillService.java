/*
 * Shows the apps collected by PhoneBoostActivity in a checklist, all selected at first, and keeps
 * a running RAM total as boxes are toggled. The boost button then takes one of two paths. If this
 * app's HelpService accessibility service is enabled and PermissionHelper reports its permission
 * granted, it hands the package list and total to BoostWindowActivity. Otherwise, once any
 * permission prompt has been declined, it kills the packages' background processes on a worker
 * thread and opens BoostCompleteActivity. A switch mirrors whether the service is enabled and
 * sends the user to system accessibility settings to change it. Two guide overlays are shown on
 * the first resume only.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.HelpService;
import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.ads.InterstitialAdManager;
import com.jaldedex.fastcleaner.appprotect.ProtectedAppActivity;
import com.jaldedex.fastcleaner.util.ConfirmDialogFragment;
import com.jaldedex.fastcleaner.util.PermissionHelper;
import com.jaldedex.fastcleaner.util.PrefsStore;
import com.jaldedex.fastcleaner.view.guide.GuideView;
import com.jaldedex.fastcleaner.SizeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeepCleanActivityKillService extends BaseActivity {
    AlertDialog.Builder dialogBuilder;
    PrefsStore prefs;
    
    private GuideView powerModeGuide;
    private GuideView protectGuide;

    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.ser_rec)
    RecyclerView serRec;
    @BindView(R.id.bar_icon)
    ImageView barIcon;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.ram)
    TextView ram;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.boost)
    LinearLayout boost;
    @BindView(R.id.select_num)
    TextView mSelectNum;
    @BindView(R.id.c)
    LinearLayout mC;
    @BindView(R.id.CurrentRam)
    TextView mCurrentRam;
    /**
     * Starts as the "ram" extra (0 if absent) and moves by each app's RAM as its box is toggled;
     * it is shown by refreshRamText and forwarded to the next screen.
     */
    private long totalRam;
    private AccessibilityManager accessibilityManager;

    @BindView(R.id.cb_power_mode)
    SwitchCompat mCbPowerMode;
    @BindView(R.id.protected_app)
    ImageView mProtectedApp;

    ActivityManager activityManager;
    Map appCache;

    /**
     * Package names currently checked; filled from PhoneBoostActivity.boostedApps in
     * loadSelectedApps, edited by the row checkboxes, and read by the boost paths and the kill
     * thread.
     */
    ArrayList<String> selectedPackages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_clean_kill_service);
        ButterKnife.bind(this);
        setTitleBar(mBarLayout,R.drawable.icon_back,R.string.phone_boost);
        // initViews must run before loadSelectedApps because it creates the adapter, while
        // loadSelectedApps only fills the list and count afterwards.
        initViews();
        loadSelectedApps();
    }
    private void initViews() {
        accessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        appCache = new HashMap();
        mCurrentRam.setText(MainActivity.ramText);
        totalRam = getIntent().getLongExtra("ram", 0);
        prefs = PrefsStore.getInstance(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        serRec.setLayoutManager(layoutManager);
        SelectAppAdapter adapter = new SelectAppAdapter();
        serRec.setAdapter(adapter);
        // The switch only reflects the service state as it is at creation time; toggling it never
        // enables the service directly.
        if (isServiceEnabled(this, HelpService.class)) {
            mCbPowerMode.setChecked(true);
        } else {
            mCbPowerMode.setChecked(false);
        }
        mCbPowerMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Trace: checking while the service is off shows the enable dialog. Its cancel
                // button sets the switch back to false, which re-enters here with isChecked false.
                // Since the service is still off, nothing more happens.
                if (isChecked) {
                    if (!isServiceEnabled(DeepCleanActivityKillService.this,HelpService.class)){
                        showEnableDialog();
                    }
                } else {
                    if (isServiceEnabled(DeepCleanActivityKillService.this,HelpService.class)){
                        // Unchecking while the service is on cannot turn it off from here, so the
                        // user is sent to system accessibility settings instead.
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void loadSelectedApps() {
        for (int i = 0; i < PhoneBoostActivity.boostedApps.size(); i++) {
            String pack = PhoneBoostActivity.boostedApps.get(i).getPkgName();
            // Inserting at index i is the same as appending, since the list is empty on entry;
            // every listed app therefore begins selected.
            selectedPackages.add(i,pack);
        }
        mSelectNum.setText(selectedPackages.size() + "");
    }

    @OnClick({R.id.bar_icon, R.id.bar_title,R.id.boost,R.id.protected_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                onBackPressed();
                InterstitialAdManager.getInstance(this).showIfLoaded();
                break;
            case R.id.boost:
                // With no app checked, neither boost path runs.
                if(selectedPackages.size()==0) {
                    Toast.makeText(this,"Please select at least one app",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (isServiceEnabled(this, HelpService.class))
                {
                    if (!PermissionHelper.isPermissionGranted(this))
                    {
                        PermissionHelper.showPermissionDialog(this, new ConfirmDialogFragment.ConfirmListener()
                        {
                            @Override
                            public void onConfirm(boolean confirmed)
                            {
                                if (confirmed)
                                {
                                    // Confirming only requests the permission and leaves this
                                    // screen open, so the user must press boost again once it is
                                    // granted.
                                    PermissionHelper.requestPermission(DeepCleanActivityKillService.this);
                                    return;
                                }

                                launchBoostComplete();
                            }
                        });

                    }
                    else {


                        // mFlag 1 tells BoostWindowActivity this is the accessibility-driven path;
                        // launchBoostComplete sends 0.
                        Intent intent = new Intent(this, BoostWindowActivity.class);
                        intent.putStringArrayListExtra("packlist", selectedPackages);
                        intent.putExtra("ram", totalRam);
                        intent.putExtra("mFlag", 1);
                        startActivity(intent);
                    }
                }
                else
                {
                    // Without the service the boost falls back to killBackgroundApps via
                    // launchBoostComplete.
                    launchBoostComplete();
                }
                break;
            case R.id.protected_app:
                Intent intent = new Intent(this, ProtectedAppActivity.class);
                startActivity(intent);
                break;
        }
    }

    class SelectAppAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
            // The cast holds because onCreateViewHolder always returns an AppViewHolder.
            bindItem((AppViewHolder) v,i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return inflateItemHolder(viewGroup,i);
        }



        public class AppViewHolder extends RecyclerView.ViewHolder {
            CheckBox selectBox;
            TextView nameText;
            ImageView iconView;
            TextView ramText;

            public AppViewHolder(View itemView) {
                super(itemView);
                selectBox = itemView.findViewById(R.id.app_select);
                nameText = itemView.findViewById(R.id.app_name);
                iconView = itemView.findViewById(R.id.app_icon);
                ramText = itemView.findViewById(R.id.ser_ram);

                // One listener is attached per holder, not per bind, so it looks up the row with
                // getAdapterPosition at the time of the click rather than capturing a position.
                selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Binding sets the box from the selection; only a change of it counts.
                        if (isChecked == selectedPackages.contains(PhoneBoostActivity.boostedApps.get(AppViewHolder.this.getAdapterPosition()).getPkgName())) return;
                        // Example: with totalRam at 500 MB, unchecking a 120 MB app subtracts it,
                        // giving 380 MB, and drops its package; checking it again restores 500 MB.
                        if (isChecked) {
                            totalRam += PhoneBoostActivity.boostedApps.get(AppViewHolder.this.getAdapterPosition()).getAppram();
                            addSelectedPackage(PhoneBoostActivity.boostedApps.get(AppViewHolder.this.getAdapterPosition()).getPkgName());
                        } else {
                            totalRam -= PhoneBoostActivity.boostedApps.get(AppViewHolder.this.getAdapterPosition()).getAppram();
                            removeSelectedPackage(PhoneBoostActivity.boostedApps.get(AppViewHolder.this.getAdapterPosition()).getPkgName());
                        }
                        refreshRamText();
                        mSelectNum.setText(selectedPackages.size() + "");
                    }
                });



            }


        }
        public AppViewHolder inflateItemHolder(ViewGroup parent, int i){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deep_cllean_ser_mem_item, parent, false);
            return new AppViewHolder(view);
        }

        public void bindItem(AppViewHolder viewHolder, int i) {
            // Each row is read from the shared PhoneBoostActivity.boostedApps list at position i,
            // the same list getItemCount sizes.
            viewHolder.iconView.setImageDrawable(PhoneBoostActivity.boostedApps.get(i).getAppIcon());
            viewHolder.nameText.setText(PhoneBoostActivity.boostedApps.get(i).getAppLabel());
            viewHolder.ramText.setText(formatRam(PhoneBoostActivity.boostedApps.get(i).getAppram()));
            // setChecked here fires the listener above, whose first check turns this into a no-op,
            // so rebinding a recycled row does not change totalRam.
            viewHolder.selectBox.setChecked(selectedPackages.contains(PhoneBoostActivity.boostedApps.get(i).getPkgName()));
        }

        @Override
        public int getItemCount() {
            return PhoneBoostActivity.boostedApps.size();
        }
    }

    private void refreshRamText() {
        ram.setText(SizeFormatter.formatSizeValue(totalRam));
        Log.d("KillService", totalRam + "");
        // 1<<30 is 1,073,741,824, so the unit switches to "GB" only for totals strictly above
        // that; a total of exactly 1<<30 still reads "MB".
        if(totalRam>(1<<30)) {
            unit.setText("GB");
        }else {
            unit.setText("MB");
        }
    }

    private void removeSelectedPackage(String p) {
        // Walks the whole list and steps i back after each removal, so every copy of p is removed
        // and no element is skipped when the rest shift left.
        for (int i = 0; i < selectedPackages.size(); i++) {
            if (selectedPackages.get(i).equals(p)) {
                selectedPackages.remove(i--);
            }
        }
    }

    private void addSelectedPackage(String p) {
        selectedPackages.add(p);
    }

    private String formatRam(Long appram) {
        return SizeFormatter.formatSize(appram);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume shows the total passed in via the intent before any box has
        // been toggled.
        refreshRamText();
        // getBooleanOrTrue treats a missing key as true, so the guides appear on the first resume
        // only; the flag is stored false right after.
        if(prefs.getBooleanOrTrue("first_start")){
            showGuides();
            prefs.putBoolean("first_start",false);
        }
    }

    // Shows the power-mode guide first; dismissing it shows the app-protect guide.
    private void showGuides() {
        TextView powerModeText = new TextView(this);
        powerModeText.setText("Power Clean Mode");
        powerModeText.setTextColor(getResources().getColor(R.color.white));
        powerModeText.setTextSize(20);
        powerModeText.setGravity(Gravity.CENTER);

        TextView protectText = new TextView(this);
        protectText.setText("App Protect");
        protectText.setTextColor(getResources().getColor(R.color.white));
        protectText.setTextSize(20);
        protectText.setGravity(Gravity.CENTER);

        // The dismiss listener reads protectGuide only when it runs, which is after the assignment
        // further down, so building powerModeGuide first is not a problem.
        powerModeGuide = GuideView.GuideBuilder
                .newInstance(this)
                .setTargetView(mCbPowerMode)
                .setCustomGuideView(powerModeText)
                .setDirection(GuideView.GuideGravity.LEFT_BOTTOM)
                .setShape(GuideView.GuideShape.ELLIPSE)
                .setBackgroundColor(getResources().getColor(R.color.shadow))
                .setOnDismissListener(new GuideView.GuideDismissListener() {
                    @Override
                    public void onDismiss() {
                        powerModeGuide.hide();
                        protectGuide.show();
                    }
                })
                .build();

        protectGuide = GuideView.GuideBuilder
                .newInstance(this)
                .setTargetView(mProtectedApp)
                .setCustomGuideView(protectText)
                .setDirection(GuideView.GuideGravity.LEFT_BOTTOM)
                .setShape(GuideView.GuideShape.CIRCULAR)
                .setBackgroundColor(getResources().getColor(R.color.shadow))
                .setOnDismissListener(new GuideView.GuideDismissListener() {
                    @Override
                    public void onDismiss() {
                        protectGuide.hide();
                    }
                })
                .build();

        powerModeGuide.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("KillService","Destroy");
    }
    /**
     * The builder is kept in a field but rebuilt on each call; create() and then show() each build
     * a dialog from it, and show() displays its own.
     */
    private void showEnableDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder
                .setTitle(getString(R.string.Enable_Deep_Clean))
                .setMessage(getString(R.string.msg))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resetting the switch re-enters the switch listener with isChecked false;
                        // since the service is still off, that does nothing.
                        mCbPowerMode.setChecked(false);
                    }
                });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    private void launchBoostComplete() {
        // finish() runs first, yet the thread and the new activity still start, because both are
        // launched after it in this same call.
        finish();
        // Killing runs off the main thread so the loop over packages does not block the UI; it
        // reads selectedPackages as it stands at launch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                killBackgroundApps(selectedPackages);
            }
        }).start();
        Intent intent = new Intent(this, BoostCompleteActivity.class);
        intent.putExtra("ram", totalRam);
        intent.putExtra("mFlag", 0);
        startActivity(intent);
    }
    /**
     * ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of "package/class" names, or null
     * when none are enabled. For example,
     * "com.jaldedex.fastcleaner/com.jaldedex.fastcleaner.HelpService" must appear as a
     * substring.
     */
    public boolean isServiceEnabled(Context context, Class serviceClass) {
        String value = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The name is built from this app's own package, so only services declared by this app can
        // match; contains() is a plain substring test on the setting.
        String itemName = context.getPackageName() + "/" + serviceClass.getName();
        return value != null && value.contains(itemName);
    }
    private  void killBackgroundApps(List<String> packageList) {
        // Each killBackgroundProcesses call is one request to the system per package name.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for(int i = 0; i<packageList.size(); i++ ) {
            mActivityManager.killBackgroundProcesses(packageList.get(i));
        }
    }
    @Override
    public void onBackPressed() {
        // MainActivity is started explicitly, and the shared app list is cleared so the next scan
        // starts empty.
        super.onBackPressed();
        startActivity(new Intent(this,MainActivity.class));
        PhoneBoostActivity.boostedApps.clear();
    }
}
