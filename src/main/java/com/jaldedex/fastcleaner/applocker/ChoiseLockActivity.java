/*
 * Lets the user turn the app lock on or off and pick which user-installed apps it covers. Each
 * resume first reads the DAO, package manager and prefs into fields. It then wires the master
 * switch and the settings button, and loads non-system package names on an Rx io thread. The names
 * reach the main thread and fill a RecyclerView. Each row's checkbox inserts or deletes
 * AppLockModel rows through AppLockModelDao and, if ApplockerService is already running, calls
 * startService again. Turning the switch on needs usage-stats access, so the user is sent to the
 * system settings screen; on return the service is started and a password is requested if none is
 * recorded.
 */
package com.jaldedex.fastcleaner.applocker;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.MyApplication;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.applocker.util.AppLockLauncher;
import com.jaldedex.fastcleaner.applocker.util.ApplockSettingActivity;
import com.jaldedex.fastcleaner.gen.AppLockModelDao;
import com.jaldedex.fastcleaner.module.AppLockModel;
import com.jaldedex.fastcleaner.util.AppKeys;
import com.jaldedex.fastcleaner.util.PrefsStore;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ChoiseLockActivity extends BaseActivity {
    @BindView(R.id.progress1)
    CircleProgressBar mProgress1;
    @BindView(R.id.applistrecycle)
    RecyclerView mApplistrecycle;
    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.cb_lock)
    SwitchCompat mCbLock;
    @BindView(R.id.password_setting)
    ImageView mPasswordSetting;
    /**
     * Overwritten with a fresh loadAll() on every row bind, so it holds whatever the table
     * contained at the most recent bind.
     */
    List<AppLockModel> lockedApps;
    /**
     * The four fields below are assigned in setupViews, not onCreate, so anything that reads them
     * (loadApps, the adapter, getAppIcon, getAppLabel) must run after the first onResume.
     */
    AppLockModelDao appLockDao;
    PackageManager packageManager;
    PrefsStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_lock);
        ButterKnife.bind(this);
        // The back icon and the title are also bound to onViewClicked, which closes the screen.
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.app_locker);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setupViews must come first: getUserPackageNames, which runs inside loadApps, reads
        // packageManager, and the adapter reads appLockDao.
        setupViews();
        loadApps();
    }

    /**
     * Runs on every resume, so the spinner is shown again and the list hidden until loadApps
     * delivers a fresh package list.
     */
    private void setupViews() {
        appLockDao = MyApplication.getDaoSession().getAppLockModelDao();
        packageManager = getPackageManager();
        prefs = PrefsStore.getInstance(this);
        mProgress1.setVisibility(View.VISIBLE);
        mApplistrecycle.setVisibility(View.GONE);

        // The lock is on but no password has been recorded; tagHavePassword becomes 1 only when
        // SecondActivity finishes the SETTING_PASSWORD mode, so this keeps prompting on each
        // resume until one is set.
        if(prefs.getBoolean(AppKeys.tagAppLock) && prefs.getInt(AppKeys.tagHavePassword, 0) == 0){
            AppLockLauncher.launch(com.leo.gesturelibray.c.a.SETTING_PASSWORD,this);
        }

        mPasswordSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChoiseLockActivity.this, ApplockSettingActivity.class));
            }
        });

        // setChecked runs before this call attaches the switch listener, so on the first resume
        // restoring the stored state does not trigger the service start below.
        if(   prefs.getBoolean(AppKeys.tagAppLock)){
            mCbLock.setChecked(true);
        }

        mCbLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The flag is saved before the access check, so it stays on while the user is
                    // in the settings screen; onActivityResult then starts the service once access
                    // is granted.
                    prefs.putBoolean(AppKeys.tagAppLock, true);
                    if(!hasUsageAccess()){
                        requestUsageAccess();
                    }else{
                        startService(new Intent(ChoiseLockActivity.this, ApplockerService.class));
                    }
                }else{
                    // Turning off stops the service first and then clears the flag; the lock list
                    // in the database is left unchanged.
                    stopService(new Intent(ChoiseLockActivity.this, ApplockerService.class));
                    prefs.putBoolean(AppKeys.tagAppLock, false);
                }
            }
        });
    }

    private void loadApps() {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // Emits the whole list once; the package scan runs off the main thread because
                // subscribeOn moves it to the io scheduler.
                subscriber.onNext(getUserPackageNames());
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
            @Override
            public void onNext(List<String> packageNames) {
                // Runs on the main thread, so it swaps the spinner for the list and attaches a new
                // layout manager, animator and adapter on every load.
                mProgress1.setVisibility(View.GONE);
                mApplistrecycle.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ChoiseLockActivity.this);
                mApplistrecycle.setLayoutManager(layoutManager);
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                mApplistrecycle.setItemAnimator(itemAnimator);

                AppAdapter adapter = new AppAdapter(packageNames);
                mApplistrecycle.setAdapter(adapter);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private List<String> getUserPackageNames() {
        List<String> userPackageNames = new ArrayList<>();
        // Flag 0 asks for no extra package details; only the name and applicationInfo flags are
        // used.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // Keeps a package only when its FLAG_SYSTEM bit is clear; e.g. flags 0x1 has that bit
            // set and is skipped, while flags 0x0 is kept.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userPackageNames.add(packageInfo.packageName);
            }
        }

        return userPackageNames;
    }

    /**
     * Linear scan comparing by package name; an empty list gives false, and duplicate rows for one
     * name still give true.
     */
    private Boolean isPackageLocked(String packageName, List<AppLockModel> lockedList) {
        for (int i = 0; i < lockedList.size(); i++) {
            if (packageName.equals(lockedList.get(i).getPacketname())) {
                return true;
            }
        }

        return false;
    }


    @OnClick({R.id.bar_icon, R.id.bar_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                finish();
                break;
        }
    }

    /**
     * Holds only package names; labels, icons and lock state are looked up again each time a row
     * is bound.
     */
    class AppAdapter extends RecyclerView.Adapter {
        List<String> packageNames;

        public AppAdapter(List<String> packageNames) {
            this.packageNames = packageNames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public AppViewHolder createHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.app_lock_item, parent, false);
            return new AppViewHolder(v);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AppViewHolder) holder, position);
        }

        public void bindHolder(AppViewHolder holder, int position) {
            // Label and icon each query the PackageManager per bind, and an uninstalled package
            // falls back to its name and the default icon.
            holder.nameView.setText(getAppLabel(packageNames.get(position)));
            holder.iconView.setImageDrawable(getAppIcon(packageNames.get(position)));
            // Reading the table on every bind keeps a recycled row's checkbox in line with inserts
            // and deletes made by other rows. setChecked below also fires the holder's listener,
            // which its first line ignores when the state already matches the table.
            lockedApps = appLockDao.loadAll();
            if (isPackageLocked(packageNames.get(position), lockedApps)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }


        @Override
        public int getItemCount() {
            return packageNames.size();
        }


        public class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView nameView;
            CheckBox checkBox;

            public AppViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.app_icon);
                checkBox = itemView.findViewById(R.id.app_add);
                nameView = itemView.findViewById(R.id.app_name);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Binding a row to its stored state changes nothing.
                        if (isChecked == isPackageLocked(packageNames.get(getAdapterPosition()), appLockDao.loadAll())) return;
                        if (isChecked) {
                            // Only calls startService when the service is already running, so
                            // ticking a box never starts a stopped service; the switch does that.
                            appLockDao.insert(new AppLockModel(null, packageNames.get(getAdapterPosition())));
                            if (isServiceRunning(ChoiseLockActivity.this, ApplockerService.class.getName())) {
                                startService(new Intent(ChoiseLockActivity.this, ApplockerService.class)); //重启服务
                            }

                        } else {
                            // Every row for the package is deleted, so repeated inserts of the
                            // same name are all removed. A running service is restarted, as above,
                            // so it stops locking the app.
                            List<AppLockModel> lockModels = appLockDao.queryBuilder().where(AppLockModelDao.Properties.packetname.eq(packageNames.get(getAdapterPosition()))).build().list();
                            for (AppLockModel lockModel : lockModels) {
                                appLockDao.delete(lockModel);
                            }
                            if (isServiceRunning(ChoiseLockActivity.this, ApplockerService.class.getName())) {
                                startService(new Intent(ChoiseLockActivity.this, ApplockerService.class));
                            }
                        }
                    }
                });
            }
        }


    }

    public Drawable getAppIcon(String pkgName) {
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A package that is no longer installed gets the default icon and its name.
        Drawable icon = info == null ? packageManager.getDefaultActivityIcon() : info.loadIcon(packageManager);
        return icon;
    }

    /**
     * Shares its lookup and fallback with getAppIcon; on a missing package the stack trace is
     * printed and the raw package name is shown.
     */
    public String getAppLabel(String pkgName) {
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info == null ? pkgName : info.loadLabel(packageManager).toString();
    }


    /**
     * Asks AppOpsManager whether this app's uid may read usage stats.
     */
    private boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // mode starts at 0, which equals AppOpsManager.MODE_ALLOWED, so on API 19 and below the
        // method reports access as granted without asking.
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    private void requestUsageAccess() {
        // The single button opens the system usage-access settings; request code 1101 ties the
        // result to onActivityResult.
        new AlertDialog.Builder(this).setTitle("Prompt").setMessage("Use this function to get the appropriate permissions, please click to open").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"),1101);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored; access is checked again instead, since the settings screen
        // reports no grant.
        if(requestCode == 1101){
            // Still no access, so the dialog is shown again, and this repeats each time the user
            // returns without granting it.
            if(!hasUsageAccess()){
                requestUsageAccess();
            }else{
                startService(new Intent(ChoiseLockActivity.this, ApplockerService.class));
                // Same password check as in setupViews, made here because the switch may have been
                // turned on before any password existed.
                if(prefs.getInt(AppKeys.tagHavePassword, 0) == 0){
                    AppLockLauncher.launch(com.leo.gesturelibray.c.a.SETTING_PASSWORD,this);
                }
            }
        }
    }

    /**
     * Matches only on the service's class name, comparing it with each entry the ActivityManager
     * returns; an empty list gives false.
     */
    public boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // Asks for at most 200 running services, so a match beyond that count would not be seen.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(200);
        if (runningServices.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
            String className = serviceInfo.service.getClassName();
            if (className.equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
