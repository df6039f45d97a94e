/*
 * Shows a holding layout while an RxJava io thread collects the package names of running services
 * that belong to installed user apps other than this one; a computation thread then asks the
 * ActivityManager to kill each package's background processes. At the same time a three-second
 * timer opens LockCleanActivity and finishes this screen, but only if the screen is still showing.
 * onPause and onStop clear visible, which cancels that hand-off, and set scanAborted, which ends
 * the service loop early.
 */
package com.jaldedex.fastcleaner.lockcleanview;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.module.RunSericeModel;
import com.jaldedex.fastcleaner.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class CleanEnterActivity extends Activity {

    //Member
    private boolean visible;
    ActivityManager activityManager;
    public List<RunSericeModel> runningModels = null;
    /**
     * Filled by collectRunningPackages on the io thread and then emitted as it stands; nothing in
     * this class clears it, so a second scan on the same instance would keep the earlier entries.
     */
    List<String> packageNames = new ArrayList<>();
    /**
     * Written on the main thread in onPause and onStop and read by the scan loop on the io thread;
     * volatile makes the worker see that write.
     */
    private volatile boolean scanAborted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_enter);
        ButterKnife.bind(this);
        //set the state
        visible = true; //indicate the activity is shown on the screen
        //start to scan the running services
        loadKillablePackages();
        //delay 3 seconds, then launch LockCleanActivity
        launchLockScreenAfterDelay();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void launchLockScreenAfterDelay() {

        // timer emits a single value after three seconds, so onNext runs once; only the visible
        // flag decides whether the next screen opens.
        Observable.timer(3L, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Long aLong) {
                //check that the activity is still in focus
                if (visible) {
                    Intent intent = new Intent(CleanEnterActivity.this, LockCleanActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadKillablePackages() {
        // The scan runs on the io scheduler and the kill loop on the computation scheduler, so
        // neither blocks the UI thread.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                collectRunningPackages();
                // Emitted only once, after the loop ends, which includes an early return from
                // scanAborted; in that case the partial list collected so far is passed on.
                subscriber.onNext(packageNames);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.computation()).subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<String> packageNames) {
                killBackgroundPackages(packageNames);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void collectRunningPackages() {

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Asks for at most 200 running services, and each entry's component supplies the package
        // name checked below.
        List<RunningServiceInfo> services = activityManager.getRunningServices(200);
        runningModels = new ArrayList<>();

        for (RunningServiceInfo aService : services) {

            // Checked before each entry, so leaving the screen stops the scan between services
            // rather than mid-entry.
            if (scanAborted) return;
            String packageName = aService.service.getPackageName();
            PackageManager pm = getPackageManager();

            //skip this app itself
            if (packageName.equals(getApplicationContext().getPackageName())) {
                continue;
            }

            //skip the system app
            try {
                // If the lookup throws NameNotFoundException, the exception is only printed and no
                // continue runs, so that package can still be added below.
                ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
                if (!StorageUtils.isUserApp(ai)) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            //make sure there is no packagename repeat
            if (containsPackage(packageName, packageNames)) {
                continue;
            }

            packageNames.add(packageName);

        }
    }

    /**
     * Linear scan comparing with equals; an empty list returns false.
     */
    private Boolean containsPackage(String originalName, List<String> list) {

        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i);
            if (originalName.equals(name)) {
                return true;
            }

        }
        return false;
    }

    //never forget to call the overridden method
    @Override
    protected void onPause() {
        super.onPause();
        scanAborted = true;
    //indicate the activity is no longer in the focus
        visible = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the same flags as onPause, so they hold on any path that reaches onStop.
        scanAborted = true;
        visible = false;
    }

    /**
     * Kills each package's background processes, one call per entry.
     */
    private void killBackgroundPackages(List<String> packages) {
        // The list comes from the scan's onNext, so this runs on the computation thread, one
        // killBackgroundProcesses call per package name.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (int i = 0; i < packages.size(); i++) {
            activityManager.killBackgroundProcesses(packages.get(i));
        }
    }
}
