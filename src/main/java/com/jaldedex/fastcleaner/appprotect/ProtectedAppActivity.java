/*
 * Lists the packages stored as protected in the AppModel table and lets the user remove them, or
 * open AllappListctivity to add more. Each onResume calls initView, which shows the progress bar,
 * hides the list and the add button, and starts loadProtectedApps. That reads every AppModel on
 * the io scheduler and, on the main thread, reveals the list and the button; the empty-state tip
 * is shown when nothing is stored. A row's delete button removes every database row for that
 * package and drops the row from the adapter. Back, from the key or the title bar, clears
 * PhoneBoostActivity.boostedApps and starts MainActivity.
 */
package com.jaldedex.fastcleaner.appprotect;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.MainActivity;
import com.jaldedex.fastcleaner.MyApplication;
import com.jaldedex.fastcleaner.PhoneBoost.PhoneBoostActivity;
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

public class ProtectedAppActivity extends BaseActivity {
    PackageManager packageManager;
    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.pro_progress)
    CircleProgressBar mProProgress;
    @BindView(R.id.pro_recycle)
    RecyclerView mProRecycle;
    @BindView(R.id.float_app_add)
    FloatingActionButton mFloatAppAdd;
    @BindView(R.id.No_AppTip)
    LinearLayout mNoAppTip;
    /**
     * Assigned in initView before the load starts, then used on the io thread and by each row's
     * delete button.
     */
    AppModelDao appModelDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_protected);
        ButterKnife.bind(this);
        setTitleBar(mBarLayout, R.drawable.icon_back, R.string.pro_app);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means packages added in AllappListctivity appear when the user
        // returns here.
        initView();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished here; MainActivity
        // is started instead.
        Intent intent = new Intent(this, MainActivity.class);
        // The shared static collection is emptied before MainActivity starts.
        PhoneBoostActivity.boostedApps.clear();
        startActivity(intent);
    }

    @OnClick({R.id.bar_icon, R.id.bar_title, R.id.float_app_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_icon:
            case R.id.bar_title:
                // Title-bar taps take the same path as the back key, including clearing
                // boostedApps.
                onBackPressed();
                break;
            case R.id.float_app_add:
                // AllappListctivity writes new AppModel rows, and this screen picks them up in
                // onResume on return.
                Intent intent = new Intent(this, AllappListctivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initView() {
        appModelDao = MyApplication.getDaoSession().getAppModelDao();
        packageManager = getPackageManager();
        mProProgress.setVisibility(View.VISIBLE);
        // The add button stays hidden until the list has loaded.
        mFloatAppAdd.setVisibility(View.GONE);
        mProRecycle.setVisibility(View.GONE);
        loadProtectedApps();

    }


    private void loadProtectedApps() {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // The DAO read runs on the io scheduler; the subscriber only ever receives this
                // one onNext.
                List<String> protectedApp = listProtectedPackages();
                subscriber.onNext(protectedApp);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {

                    @Override
                    public void onNext(List<String> list) {
                        mProProgress.setVisibility(View.GONE);
                        mProRecycle.setVisibility(View.VISIBLE);
                        mFloatAppAdd.setVisibility(View.VISIBLE);
                        // An empty result still gets an adapter, with zero rows, so the
                        // empty-state tip is what the user sees.
                        if (list.size() == 0) {
                            mNoAppTip.setVisibility(View.VISIBLE);
                        } else {
                            mNoAppTip.setVisibility(View.GONE);

                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProtectedAppActivity.this);
                        mProRecycle.setLayoutManager(linearLayoutManager);
                        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                        mProRecycle.setItemAnimator(itemAnimator);
                        ProtectedAppAdapter protectedAppAdapter = new ProtectedAppAdapter(list);
                        mProRecycle.setAdapter(protectedAppAdapter);

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

    /**
     * Returns names in the order loadAll gives them and keeps duplicates. Two rows for one package
     * yield two list entries; an empty table yields an empty list.
     */
    private List<String> listProtectedPackages() {
        List<String> packetnames = new ArrayList<String>();
        List<AppModel> appModels = appModelDao.loadAll();
        for (int i = 0; i < appModels.size(); i++) {
            packetnames.add(appModels.get(i).getPacketname());
        }
        return packetnames;

    }

    /**
     * Queries the PackageManager on every bind. A stored package that has since been uninstalled
     * falls back to the default icon.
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
     * The label comes back as a CharSequence and is converted; a missing package shows its stored
     * name instead.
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
     * The adapter removes entries from the list it was given, the same one delivered by
     * loadProtectedApps.
     */
    class ProtectedAppAdapter extends RecyclerView.Adapter {

        List<String> packageNames;

        public ProtectedAppAdapter(List<String> packetnames) {
            this.packageNames = packetnames;

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createProtectedItemHolder(parent, viewType);
        }

        public ProtectedAppViewHolder createProtectedItemHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false so that RecyclerView attaches the inflated row itself.
            View itemView = layoutInflater.inflate(R.layout.app_protected_item, parent, false);
            return new ProtectedAppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createProtectedItemHolder only builds ProtectedAppViewHolder.
            bindHolder((ProtectedAppViewHolder) holder, position);
        }

        public void bindHolder(ProtectedAppViewHolder protectedAppViewHolder, int position) {
            protectedAppViewHolder.nameView.setText(getAppLabel(packageNames.get(position)));
            protectedAppViewHolder.iconView.setImageDrawable(getAppIcon(packageNames.get(position)));
        }


        @Override
        public int getItemCount() {
            return packageNames.size();
        }

        /**
         * Finds the icon, name and delete views once per holder; the delete action reads the
         * holder's current position at tap time.
         */
        public class ProtectedAppViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView nameView;
            ImageView deleteButton;


            public ProtectedAppViewHolder(View itemView) {
                super(itemView);

                iconView = itemView.findViewById(R.id.pro_app_icon);
                deleteButton = itemView.findViewById(R.id.pro_app_delete);
                nameView = itemView.findViewById(R.id.pro_app_name);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second tap while the row is being removed finds no position.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Selects every row whose packetname equals this package, so duplicate
                        // rows for one package are all deleted by one tap.
                        List<AppModel> appModelList = appModelDao.queryBuilder().where(AppModelDao.Properties.packetname.eq(packageNames.get(getAdapterPosition()))).build().list();
                        for (AppModel appModel : appModelList) {
                            appModelDao.delete(appModel);
                        }
                        AppUtils.showToast(ProtectedAppActivity.this,
                                "Remove" + getAppLabel(packageNames.get(getAdapterPosition())));
                        packageNames.remove(getAdapterPosition());
                        // The position argument is read before notifyItemRemoved runs, so it still
                        // names the removed row.
                        mProRecycle.getAdapter().notifyItemRemoved(getAdapterPosition());
                        mProRecycle.getAdapter().notifyItemRangeChanged(getAdapterPosition(), getItemCount());
                    }
                });
            }
        }
    }
}
