/*
 * Lists installed non-system packages that are not stored through appModelDao, each with a
 * checkbox, and lets the user start the boost screen with the number still checked. initViews runs
 * getUserApps and filterNotStored on an io thread and hands the list to onNext on the main thread.
 * onNext saves the list as selectedPackages, fills the counter and button, and attaches
 * AppListAdapter. The adapter puts an ad row at position 0 and package n-1 at row n, keeping box
 * state in uncheckedPackages and selectedCount, which onViewClicked later passes on.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.MyApplication;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.ads.InterstitialAdManager;
import com.jaldedex.fastcleaner.appprotect.ProtectedAppActivity;
import com.jaldedex.fastcleaner.gen.AppModelDao;
import com.jaldedex.fastcleaner.module.AppModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoBoostOPActivity extends AppCompatActivity {

    /**
     * Source of the stored packages that are left out of the list.
     */
    AppModelDao appModelDao;
    /**
     * Set before the scan starts; used on the io thread and while binding rows.
     */
    PackageManager packageManager;
    @BindView(R.id.rv_app)
    RecyclerView mRv;
    @BindView(R.id.btn_boost_apps)
    Button mBoostBtn;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.app_count)
    TextView mAppCount;

    /**
     * Set to the list size in onNext, then moved by one per checkbox toggle.
     */
    int selectedCount = 0;
    /**
     * Replaced by the list from onNext; row n shows entry n-1, and toggles leave the list
     * unchanged.
     */
    List<String> selectedPackages = new ArrayList<String>();
    /** The listed packages whose boxes the user has cleared; binding sets each box from it. */
    List<String> uncheckedPackages = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_op);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The toolbar's home button is handled in onOptionsItemSelected.
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setNavigationIcon(R.drawable.icon_back);
        }
        appModelDao = MyApplication.getDaoSession().getAppModelDao();
        packageManager = getPackageManager();
        // The OnSubscribe emits one list through onNext and calls neither onCompleted nor onError.
        Observable.create( new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
               subscribeUserApps(subscriber);
            }

            public void subscribeUserApps(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(filterNotStored(getUserApps()));
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<String> strings) {
                // uncheckedPackages starts empty, so every box starts checked and selectedCount
                // equals the list size, e.g. 12 packages show 12 on both the counter and the
                // button.
                selectedPackages = strings;
                selectedCount = strings.size();
                mAppCount.setText(strings.size()+"");
                mBoostBtn.setText(String.format(getResources().getString(R.string.boost_app), strings.size()));
                LinearLayoutManager layoutManager = new LinearLayoutManager(PhotoBoostOPActivity.this);
                mRv.setLayoutManager(layoutManager);
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                mRv.setItemAnimator(itemAnimator);
                // The adapter is attached only here, so until onNext arrives the list shows
                // nothing.
                AppListAdapter appListAdapter = new AppListAdapter();
                mRv.setAdapter(appListAdapter);

            }

            @Override
            public void onError(Throwable e) {

            }
        });



    }

    @OnClick({R.id.btn_boost_apps, R.id.protect_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_boost_apps:
                MainActivity.boostDone = true;
                BoostCompleteActivityOP.start(this, selectedCount, false);
                break;
            case R.id.protect_app:
                startActivity(new Intent(this, ProtectedAppActivity.class));
                break;
        }
    }

    class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater;

        public AppListAdapter() {
            inflater = LayoutInflater.from(PhotoBoostOPActivity.this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 comes only from position 0, per getItemViewType.
            if (viewType == 0) {
                return new AdViewHolder(inflater.inflate(R.layout.ad_item, parent, false));
            }
            return new AppViewHolder(inflater.inflate(R.layout.app_info_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on the position's type rather than the holder class; both come from
            // getItemViewType, so the cast below matches.
            switch (getItemViewType(position)) {
                case 0:
                    // bindAdItem does nothing, so the ad row stays as inflated.
                    bindAdItem();
                    break;
                default:
                    AppViewHolder appViewHolder = (AppViewHolder) holder;
                    // Minus one skips the ad row, e.g. position 3 shows selectedPackages[2].
                    appViewHolder.appName.setText(getAppLabel(selectedPackages.get(position - 1)));
                    appViewHolder.appIcon.setImageDrawable(getAppIcon(selectedPackages.get(position - 1)));
                    // A recycled holder's listener fires here when its state changes, but the
                    // guard in onCheckedChanged sees the stored state and returns.
                    appViewHolder.appChoose.setChecked(!uncheckedPackages.contains(selectedPackages.get(position - 1)));

            }

        }

        // one extra row for the ad slot at position 0
        @Override
        public int getItemCount() {
            return selectedPackages.size() + 1;
        }

        private void bindAdItem() {

        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row is the ad slot.
            if (position == 0) return 0;
            else return 1;
        }

        class AdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout adContainer;

            public AdViewHolder(View itemView) {
                super(itemView);
                adContainer = itemView.findViewById(R.id.ad_container);
            }
        }

        class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView appIcon;
            CheckBox appChoose;
            TextView appName;

            public AppViewHolder(View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(R.id.app_icon);
                appChoose = itemView.findViewById(R.id.app_choose);
                appName = itemView.findViewById(R.id.app_name);
                // Set once per holder; getAdapterPosition is read at toggle time, so the listener
                // follows whatever row the holder now shows.
                appChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Each toggle moves selectedCount by one and rewrites the button text.
                        // selectedPackages is not changed. Binding a box to its stored state is
                        // no toggle.
                        String pkgName = selectedPackages.get(getAdapterPosition() - 1);
                        // Proceeds only on a real change. Clearing package A (false, not in the
                        // list) adds it and drops the count from 12 to 11; checking it again
                        // (true, in the list) removes it and restores 12.
                        if (isChecked != uncheckedPackages.contains(pkgName)) return;
                        if (isChecked) {
                            uncheckedPackages.remove(pkgName);
                            selectedCount++;
                            mBoostBtn.setText(String.format(getResources().getString(R.string.boost_app), selectedCount));
                        } else {
                            uncheckedPackages.add(pkgName);
                            selectedCount--;
                            mBoostBtn.setText(String.format(getResources().getString(R.string.boost_app), selectedCount));

                        }
                    }
                });
            }
        }
    }

    /**
     * Called for every bind, on the main thread.
     */
    public String getAppLabel(String pkgName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A package that is no longer installed shows its name and the default icon.
        return applicationInfo == null ? pkgName : applicationInfo.loadLabel(packageManager).toString();
    }


    /**
     * Same lookup as getAppLabel, falling back to the default activity icon.
     */
    public Drawable getAppIcon(String pkgName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationInfo == null ? packageManager.getDefaultActivityIcon() : applicationInfo.loadIcon(packageManager);
    }


    /**
     * Keeps targets in order, dropping any that match a stored packet name; with nothing stored,
     * every target is kept.
     */
    private List<String> filterNotStored(List<String> targets) {
        List<AppModel> storedApps = appModelDao.loadAll();
        Log.d("PhotoBoostOPActivity", "size=" + storedApps.size());
        List<String> result = new ArrayList<>();
        for (int i = 0; i < targets.size(); i++) {

            if (!containsPackage(targets.get(i), storedApps)) {
                result.add(targets.get(i));
            }
        }

        return result;
    }

    /**
     * Keeps packages whose FLAG_SYSTEM bit is clear, so preinstalled and updated system apps are
     * left out.
     */
    private List<String> getUserApps() {
        List<String> userApps = new ArrayList<>();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo info = packageInfos.get(i);
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                userApps.add(info.packageName);
        }

        return userApps;
    }


    /**
     * Same linear search as in PhoneBoostActivity.
     */
    private Boolean containsPackage(String target, List<AppModel> apps) {
        for (int i = 0; i < apps.size(); i++) {
            if (target.equals(apps.get(i).getPacketname())) return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            InterstitialAdManager.getInstance(this).showIfLoaded();
        }
        return super.onOptionsItemSelected(item);
    }
}
