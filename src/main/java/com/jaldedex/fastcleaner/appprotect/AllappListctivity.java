/*
 * Shows the installed non-system packages that are not yet stored as protected, and lets the user
 * mark one as protected. Each onResume first sets up the DAO and PackageManager, then shows the
 * progress bar. On the io scheduler it lists installed packages and drops every name matching a
 * stored AppModel. The result is delivered on the main thread, where the progress bar is swapped
 * for a RecyclerView filled by a new AddAppAdapter. Tapping a row's add button inserts an AppModel
 * for that package, shows a toast and removes the row from the adapter's list. Labels and icons
 * are looked up per bind, with the package name and default icon as fallbacks.
 */
package com.jaldedex.fastcleaner.appprotect;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.MyApplication;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.util.AppUtils;
import com.jaldedex.fastcleaner.gen.AppModelDao;
import com.jaldedex.fastcleaner.module.AppModel;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllappListctivity extends BaseActivity {
    /**
     * Assigned in initView and read both on the io thread by filterProtected and on the main
     * thread by the add button.
     */
    AppModelDao appModelDao;
    PackageManager packageManager;
    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.progress1)
    CircleProgressBar mProgress1;
    @BindView(R.id.applistrecycle)
    RecyclerView mApplistrecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allapp_listctivity);
        ButterKnife.bind(this);
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.app_choise);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView must run before the load, because the background work reads appModelDao and
        // packageManager, which initView assigns.
        initView();
        // Runs on every resume, so the list is rebuilt from the database each time with a fresh
        // adapter.
        loadUnprotectedApps();
    }

    private void initView() {
        appModelDao = MyApplication.getDaoSession().getAppModelDao();
        packageManager = getPackageManager();
        mProgress1.setVisibility(View.VISIBLE);
        mApplistrecycle.setVisibility(View.GONE);

    }

    private void loadUnprotectedApps() {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // Both the PackageManager query and the DAO loadAll run here on the io scheduler,
                // off the main thread.
                List<String> unProtectedApp = filterProtected(listInstalledPackages());
                subscriber.onNext(unProtectedApp);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {

                    @Override
                    public void onNext(List<String> packetnames) {
                        mProgress1.setVisibility(View.GONE);
                        mApplistrecycle.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllappListctivity.this);
                        mApplistrecycle.setLayoutManager(linearLayoutManager);
                        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                        mApplistrecycle.setItemAnimator(itemAnimator);
                        // The adapter keeps this very list and removes entries from it when a row
                        // is added to the protected set.
                        AddAppAdapter addAppAdapter = new AddAppAdapter(packetnames);

                        mApplistrecycle.setAdapter(addAppAdapter);

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @OnClick({R.id.bar_icon, R.id.bar_title})
    public void onViewClicked(View view) {
        // Both title-bar ids fall through to the same finish call.
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                finish();
                break;
        }
    }

    /**
     * Keeps the input order and any duplicate names, comparing each name against the whole
     * protected list. For example, installed [a, b, c] with protected [b] gives [a, c], and an
     * empty protected table returns every input name.
     */
    private List<String> filterProtected(List<String> packetnames) {
        List<AppModel> protectedApps = appModelDao.loadAll();
        List<String> packetsUnProtected = new ArrayList<String>();
        for (int i = 0; i < packetnames.size(); i++) {
            if (!isProtected(packetnames.get(i), protectedApps)) {
                packetsUnProtected.add(packetnames.get(i));
            }

        }
        return packetsUnProtected;
    }

    /**
     * Linear scan using exact string equality on the stored packetname. It returns false for an
     * empty list, and the packetname argument must not be null because equals is called on it.
     */
    private Boolean isProtected(String packetname, List<AppModel> protectedApps) {
        for (int i = 0; i < protectedApps.size(); i++) {
            if (packetname.equals(protectedApps.get(i).getPacketname())) {
                return true;
            }
        }
        return false;
    }

    private List<String> listInstalledPackages() {

        List<String> packetnames = new ArrayList<String>();
        // Flags 0 asks for no extra package details; only packageName and applicationInfo are read
        // below.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);

            // A system package that has received an update still carries FLAG_SYSTEM, so it is
            // excluded as well.
            int flags = packageInfo.applicationInfo.flags;
            // Skip system apps
            if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packetnames.add(packageInfo.packageName);
            }

        }

        return packetnames;

    }

    /**
     * Queries the PackageManager on every call; bindHolder calls it for each bound row, and
     * nothing is cached.
     */
    public Drawable getAppIcon(String packageName) {
        ApplicationInfo ai = null;
        try {
            ai = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A package that is no longer installed gets the default icon and its name.
        return ai == null ? packageManager.getDefaultActivityIcon() : ai.loadIcon(packageManager);
    }

    /**
     * The label comes back as a CharSequence and is converted; a package that cannot be found
     * shows its raw package name instead.
     */
    public String getAppLabel(String packageName) {
        ApplicationInfo ai = null;
        try {
            ai = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ai == null ? packageName : ai.loadLabel(packageManager).toString();
    }

    /**
     * The adapter shares the list passed to it with the activity's load result and changes it in
     * place when a row is added.
     */
    class AddAppAdapter extends RecyclerView.Adapter {

        List<String> packageNames;

        public AddAppAdapter(List<String> packetnames) {
            this.packageNames = packetnames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAddItemHolder(parent, viewType);
        }

        public AddAppViewHolder createAddItemHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false so that RecyclerView itself attaches and lays out the row.
            View itemView = layoutInflater.inflate(R.layout.app_add_item, parent, false);
            return new AddAppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns AddAppViewHolder.
            bindHolder((AddAppViewHolder) holder, position);
        }

        public void bindHolder(AddAppViewHolder addAppViewHolder, int position) {
            addAppViewHolder.nameView.setText(getAppLabel(packageNames.get(position)));
            addAppViewHolder.iconView.setImageDrawable(getAppIcon(packageNames.get(position)));
        }

        @Override
        public int getItemCount() {
            return packageNames.size();
        }

        /**
         * Finds its three views once per holder and wires the add button, which reads its current
         * position at tap time rather than a bound index.
         */
        public class AddAppViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView nameView;
            ImageView addButton;

            public AddAppViewHolder(final View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.app_icon);
                addButton = itemView.findViewById(R.id.app_add);
                nameView = itemView.findViewById(R.id.app_name);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second tap while the row is being removed finds no position.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // The row is written to the database before it is removed from the list,
                        // while getAdapterPosition still indexes this package.
                        appModelDao.insert(new AppModel(null, packageNames.get(getAdapterPosition())));
                        AppUtils.showToast(AllappListctivity.this,
                                getAppLabel(packageNames.get(getAdapterPosition())) + " Will be Protected");
                        packageNames.remove(getAdapterPosition());
                        // The position argument is read before notifyItemRemoved runs, so it still
                        // names the row that was removed.
                        mApplistrecycle.getAdapter().notifyItemRemoved(getAdapterPosition());
                        mApplistrecycle.getAdapter().notifyItemRangeChanged(getAdapterPosition(), getItemCount());

                    }
                });
            }
        }
    }
}
