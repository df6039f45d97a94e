/*
 * Lists installed apps of one kind in a fragment: user apps when type is 0, otherwise the others,
 * under a header holding their count and the summed size of their package files. Each fragment is
 * in the static openLists from the creation of its view until its destruction, so reloadOpenLists
 * reaches only fragments with live views. loadApps reads the package list on an io thread, then
 * fills the header and a RecyclerView adapter on the main thread.
 */
package com.jaldedex.fastcleaner.appmanager;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.SizeFormatter;
import com.jaldedex.fastcleaner.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One tab of the app manager: the user apps (type 0) or the system apps (type 1), with their
 * count and the summed size of their packages.
 */
public class AppManagerFragment extends Fragment {
    /** The lists on screen, which PackageChangeReceiver asks to load again. */
    private static final List<AppManagerFragment> openLists = new ArrayList<>();

    RecyclerView recyclerView;
    TextView app_install_count;
    TextView app_install_total_memory;
    ProgressBar progress;
    RelativeLayout header_rl;

    private Activity activity;
    private int type;
    private Unbinder unbinder;

    /**
     * activity supplies the PackageManager and the layout manager's context; type picks the kind
     * of app: 0 for user apps, any other value for the rest.
     */
    public AppManagerFragment(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public static void reloadOpenLists() {
        // Runs over a copy of openLists and starts a fresh load for each fragment; each load
        // replaces its list's adapter when its result arrives.
        for (AppManagerFragment fragment : new ArrayList<>(openLists)) {
            fragment.loadApps();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_manager, container, false);
        // unbinder is kept so onDestroyView can release this binding.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Registered before the first load, so from now on a package change also reloads this
        // list.
        openLists.add(this);
        loadApps();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Leaves openLists before the views are unbound, so reloadOpenLists no longer reaches this
        // fragment.
        openLists.remove(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    private void loadApps() {
        final PackageManager pm = activity.getPackageManager();
        Observable.create(new Observable.OnSubscribe<List<ApplicationInfo>>() {
            @Override
            public void call(Subscriber<? super List<ApplicationInfo>> subscriber) {
                List<ApplicationInfo> apps = new ArrayList<>();
                for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                    // Keeps an app when its user-app test matches the tab: with type 1 a system
                    // app gives false == false and is kept, while a user app gives true == false
                    // and is dropped.
                    if (StorageUtils.isUserApp(app) == (type == 0)) {
                        apps.add(app);
                    }
                }
                // Emits a single list and no completion; the observer acts only in onNext.
                subscriber.onNext(apps);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ApplicationInfo>>() {
            @Override
            public void onNext(List<ApplicationInfo> apps) {
                // The result arrives later on the main thread; when recyclerView is null the views
                // below are left unwritten.
                if (recyclerView == null) {
                    return;
                }
                // Sums the package file sizes in bytes before formatting; an empty list gives 0.
                long total = 0;
                for (ApplicationInfo app : apps) {
                    total += packageSize(app);
                }
                progress.setVisibility(View.GONE);
                app_install_count.setText(apps.size() + "");
                app_install_total_memory.setText(SizeFormatter.formatSize(total));
                // A new adapter on each load replaces the previous list as a whole.
                recyclerView.setAdapter(new AppAdapter(apps, pm));
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /** The size of the app's package file; 0 when it has none on record. */
    private static long packageSize(ApplicationInfo app) {
        // File.length also gives 0 when the file does not exist.
        return app.sourceDir == null ? 0 : new File(app.sourceDir).length();
    }

    /**
     * Binds one ApplicationInfo per row on the junk_item layout, using the PackageManager of the
     * fragment's activity.
     */
    private static class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        private final List<ApplicationInfo> apps;
        private final PackageManager pm;

        AppAdapter(List<ApplicationInfo> apps, PackageManager pm) {
            this.apps = apps;
            this.pm = pm;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.junk_item, parent, false));
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            ApplicationInfo app = apps.get(position);
            // Icon, label and size are loaded at each bind rather than cached, so a recycled row
            // shows the app at its new position.
            holder.icon.setImageDrawable(app.loadIcon(pm));
            holder.name.setText(app.loadLabel(pm));
            holder.size.setText(SizeFormatter.formatSize(packageSize(app)));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        static class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            TextView size;

            AppViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon);
                name = itemView.findViewById(R.id.item_name);
                size = itemView.findViewById(R.id.item_size);
            }
        }
    }
}
