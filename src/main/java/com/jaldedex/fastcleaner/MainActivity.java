/*
 * Home screen with three circular gauges (CPU, storage, RAM) that routes taps to the feature
 * screens. onCreate binds the views, records Build.BRAND in AppKeys, starts AppInfoService,
 * obtains the interstitial ad manager and computes storage and RAM once. Those two gauges then
 * count up from zero on a background stream. CPU usage is polled on a worker thread every 1.5 s
 * while the activity is resumed and handed to progressHandler, which updates the CPU gauge.
 * memoryText, ramText, lastBoostTime and boostDone are public static, so other classes can read
 * and set them.
 */
package com.jaldedex.fastcleaner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldedex.fastcleaner.CpuCooler.CpucoolerActivity;
import com.jaldedex.fastcleaner.PhoneBoost.BoostCompleteActivityOP;
import com.jaldedex.fastcleaner.PhoneBoost.PhoneBoostActivity;
import com.jaldedex.fastcleaner.PhoneBoost.PhotoBoostOPActivity;
import com.jaldedex.fastcleaner.ads.InterstitialAdManager;
import com.jaldedex.fastcleaner.applocker.ChoiseLockActivity;
import com.jaldedex.fastcleaner.appmanager.AppManager;
import com.jaldedex.fastcleaner.util.AppKeys;
import com.jaldedex.fastcleaner.util.StorageUtils;
import com.jaldedex.fastcleaner.util.PrefsStore;
import com.jaldedex.fastcleaner.batterysave.BatteryScanActivity;
import com.jaldedex.fastcleaner.dialog.ExitDialog;
import com.jaldedex.fastcleaner.junk.JunkClean;
import com.jaldedex.fastcleaner.view.NewView.CircleProgressBar;

import rx.Observable;
import rx.Observer;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_title)
    LinearLayout mBarTitle;
    @BindView(R.id.phone_boost)
    RelativeLayout mPhoneBoost;
    @BindView(R.id.junk_clean)
    RelativeLayout mJunkClean;
    @BindView(R.id.app_manage)
    RelativeLayout mAppManage;
    @BindView(R.id.cpu_cooler)
    RelativeLayout mCpuCooler;
    @BindView(R.id.ad_wall)
    ImageView mAdWall;
    @BindView(R.id.drawer)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_phone_info)
    RelativeLayout mNavPhoneInfo;
    @BindView(R.id.nav_rate_us)
    RelativeLayout mNavRateUs;
    @BindView(R.id.nav_setting)
    RelativeLayout mNavSetting;
    @BindView(R.id.nav_app_locker)
    RelativeLayout mNavAppLocker;
    @BindView(R.id.nav_app_manager)
    RelativeLayout mNavAppManager;
    @BindView(R.id.arc_progress_cpu)
    CircleProgressBar mArcProgressCpu;
    @BindView(R.id.arc_progress_mem)
    CircleProgressBar mArcProgressMem;
    @BindView(R.id.arc_progress_ram)
    CircleProgressBar mArcProgressRam;
    PrefsStore preferences;
    public static Boolean destroyed = true;
    /**
     * These hold the last storage and RAM strings as "used/total", written by refreshStats.
     */
    public static String memoryText, ramText;
    /**
     * Time in ms of the last boost started here on Android O and later; together with boostDone it
     * decides whether a tap starts a new boost.
     */
    public static long lastBoostTime = 0;
    public static boolean boostDone = false;

    /**
     * The Handler is created with the activity on the UI thread, so it is bound to the main
     * looper, and messages posted from the polling thread are handled on the UI thread.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // For what == 2, obj holds the value returned by getCpuUsage(), unboxed to int
                // here for the CPU gauge.
                case 2: {
                    int cpuProgress = (int) msg.obj;
                    mArcProgressCpu.setCurrentProgress(cpuProgress);
                    break;
                }

                // Any other message code is ignored.
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AppKeys.deviceBrand = Build.BRAND;
        preferences = PrefsStore.getInstance(this);
        // startService is called on every create; a service that is already running is not created
        // a second time.
        startService(new Intent(this, AppInfoService.class));
        // Obtained early so the instance exists before the ad wall tap calls showIfLoaded.
        InterstitialAdManager.getInstance(this);
        refreshStats();
    }

    private volatile boolean polling;
    /** The one polling thread; one that a later resume has replaced ends its loop. */
    private volatile Thread pollingThread;

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag ends the polling loop at its next check, at most one 1.5 s sleep
        // later; the thread is not interrupted.
        polling = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new thread. Replacing pollingThread makes an older thread that is
        // still sleeping quit at its next check, even though polling is true again.
        startProgressPolling();

    }

    private void startProgressPolling() {
        polling = true;
        pollingThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Both conditions are needed. With polling alone, a thread from an earlier resume
                // would keep running after a quick pause and resume, and two loops would post.
                while (polling && Thread.currentThread() == pollingThread) {
                    // A new Message is built each round because the handler owns a sent message
                    // until it has been processed.
                    Message message = new Message();
                    message.obj = getCpuUsage();
                    message.what = 2;
                    progressHandler.sendMessage(message);
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop continues and rechecks its
                        // conditions.
                        e.printStackTrace();
                    }

                }
            }
        });
        pollingThread.start();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    private void refreshStats() {

        // Used storage is total minus available. Example: 64 GB total and 40 GB available gives 24
        // GB used; 24/64 = 0.375, so the gauge target is 37 after the int cast truncates.
        long memTotal = StorageUtils.getTotalStorageBytes();
        long memTaken = memTotal - StorageUtils.getAvailableStorageBytes();
        memoryText = SizeFormatter.formatSize(memTaken) + "/" + SizeFormatter.formatSize(memTotal);
        mArcProgressMem.setBottomContent(SizeFormatter.formatSize(memTaken) + "/" + SizeFormatter.formatSize(memTotal));
        // The float cast comes before the division, which keeps the fraction; long division would
        // give 0 for anything short of full.
        animateMemory((int) (((float) memTaken / memTotal) * 100));
        // getMemory is inherited; this code treats getMemory(1) as available RAM and getMemory(0)
        // as total RAM.
        long availableMemory = getMemory(1);
        long totalMemory = getMemory(0);
        String totalRamText = Formatter.formatFileSize(getBaseContext(), totalMemory);
        String usedRamText = Formatter.formatFileSize(getBaseContext(), (totalMemory - availableMemory));
        // Example: 3 GB total and 1.2 GB available gives 1.8/3 = 0.6, so the RAM gauge target is
        // 60.
        int prog = (int) (((float) (totalMemory - availableMemory) / totalMemory) * 100);
        animateRam(prog);
        ramText = usedRamText + "/" + totalRamText;
        mArcProgressRam.setBottomContent(usedRamText + "/" + totalRamText);
    }

    /**
     * Steps the storage gauge from 0 up to target - 1, one step every 25 ms. For example, a target
     * of 37 takes about 0.9 s. Of the two subscribeOn calls, the one nearest the source (io)
     * decides where the emitting loop runs.
     */
    private void animateMemory(final int target) {
        // The raw OnSubscribe type means call receives an Object, which is cast to a Subscriber
        // before emitting.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                emit((rx.Subscriber) subscriber);
            }

            public void emit(rx.Subscriber<? super Integer> subscriber) {
                for (int j = 0; j < target; j++) {
                    subscriber.onNext(j);
                    try {
                        Thread.sleep(25L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer val) {
                        mArcProgressMem.setCurrentProgress(val);
                    }

                    // Errors and completion need no handling; the gauge simply keeps the last
                    // value set.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
    }

    /**
     * Same stepping as animateMemory, but driving the RAM gauge.
     */
    private void animateRam(final int target) {
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                emit((rx.Subscriber) subscriber);
            }

            public void emit(rx.Subscriber<? super Integer> subscriber) {
                for (int j = 0; j < target; j++) {
                    subscriber.onNext(j);
                    try {
                        Thread.sleep(25L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer val) {
                        mArcProgressRam.setCurrentProgress(val);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
    }

    private void openRating(Activity activity, String packageName) {
        // With no activity there is nothing to start from, so the call does nothing.
        if (activity == null) {
            return;
        }
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(
                    "com.android.vending");
            intent.setComponent(new ComponentName("com.android.vending",
                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            intent.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(intent);
        } catch (Exception anfe) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }

    /**
     * The binding class forwards every bound tap here, and the switch routes by view id.
     */
    @OnClick({R.id.bar_icon, R.id.phone_boost, R.id.junk_clean, R.id.app_manage, R.id.cpu_cooler,
            R.id.ad_wall, R.id.nav_phone_info, R.id.nav_rate_us, R.id.nav_setting,
            R.id.nav_app_locker, R.id.nav_app_manager})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ad_wall: {
                InterstitialAdManager.getInstance(this).showIfLoaded();
                break;
            }
            case R.id.bar_icon: {
                mDrawer.openDrawer(Gravity.START);
                break;
            }
            case R.id.phone_boost:
                // Below Android O the PhoneBoostActivity screen is used. From O on, if a boost
                // started within the last 2 minutes (2*60*1000 = 120000 ms) and boostDone is true,
                // the tap goes straight to the result screen.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
                    startActivity(new Intent(this, PhoneBoostActivity.class));
                }else{
                    if(System.currentTimeMillis()-lastBoostTime<2*60*1000&&boostDone){
                        BoostCompleteActivityOP.start(this,0,true);
                    }else {
                        // The timestamp is set and the flag cleared before launching, so until
                        // boostDone becomes true again, another tap starts a new boost.
                        lastBoostTime=System.currentTimeMillis();
                        boostDone=false;
                        startActivity(new Intent(this, PhotoBoostOPActivity.class));
                    }
                }
                break;
            case R.id.junk_clean: {
                startActivity(new Intent(this, JunkClean.class));
                break;
            }
            case R.id.app_manage: {
                // The app_manage tile opens the battery scan screen; the app list is reached
                // through nav_app_manager.
                startActivity(new Intent(this, BatteryScanActivity.class));
                break;
            }
            case R.id.cpu_cooler: {
                startActivity(new Intent(this, CpucoolerActivity.class));
                break;
            }
            case R.id.nav_phone_info: {
                startActivity(new Intent(this, PhoneInfoActivity.class));
                break;
            }
            case R.id.nav_rate_us: {
                openRating(this, getApplication().getPackageName());
                break;
            }
            case R.id.nav_setting: {
                startActivity(new Intent(this, SettingActivity.class));
                break;
            }
            case R.id.nav_app_locker: {
                startActivity(new Intent(this, ChoiseLockActivity.class));
                break;
            }
            case R.id.nav_app_manager: {
                startActivity(new Intent(this, AppManager.class));
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back does not close the screen directly. It shows an exit dialog, and only that dialog's
        // onExit runs the inherited back handling.
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.setListener(new ExitDialog.ExitCallback() {
            @Override
            public void onExit() {
                // The qualified super call reaches the superclass method from the anonymous
                // callback; a plain onBackPressed() would show the dialog again.
                MainActivity.super.onBackPressed();
            }

            @Override
            public void onCancel() {
                exitDialog.dismiss();
            }
        });
        exitDialog.show(getSupportFragmentManager(), "ExitDialog");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
