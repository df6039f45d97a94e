/*
 * Shows a memory scan with three rotating rings, counts a byte total up on screen, then opens
 * DeepCleanActivityKillService with that value. initData starts scanThread, which posts messages
 * to handler on the main thread. On Android O and later it posts 15 counter steps (what 3) 200 ms
 * apart, and step 14 opens the next screen. Below O it walks the running services, posts each
 * counted package's private memory (what 1) toward the total, builds RunSericeModel entries into
 * boostedApps, then posts what 2 to open the next screen. onPause and onStop set stopped and drop
 * queued messages; onResume starts a fresh scan unless the next screen was already opened.
 */
package com.jaldedex.fastcleaner.PhoneBoost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldedex.fastcleaner.BaseActivity;
import com.jaldedex.fastcleaner.MyApplication;
import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.SizeFormatter;
import com.jaldedex.fastcleaner.gen.AppModelDao;
import com.jaldedex.fastcleaner.module.AppModel;
import com.jaldedex.fastcleaner.module.RunSericeModel;
import com.jaldedex.fastcleaner.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PhoneBoostActivity extends BaseActivity {

    /**
     * Three ring images; startRotation animates them again on every resume.
     */
    @BindView(R.id.circle_s)
    ImageView circleS;
    @BindView(R.id.circle_m)
    ImageView circleM;
    @BindView(R.id.circle_l)
    ImageView circleL;

    /**
     * Source of the packages the scan leaves out; each scan loads all of them once.
     */
    AppModelDao appModelDao;
    ActivityManager activityManager;
    @BindView(R.id.ram)
    TextView ram;
    /**
     * Running byte total built from what 1 messages; case 2 sends it on, and onResume zeroes it
     * before a rescan.
     */
    private long totalRam;

    /**
     * Static, so it outlives this activity instance; this class only appends to it, on the pre-O
     * path, one model per package with nonzero memory.
     */
    public static List<RunSericeModel> boostedApps = new ArrayList<>();
    @BindView(R.id.unit)
    TextView unit;
    /**
     * Set in onPause and onStop. The handler cases and the scan loops check it, so a hidden
     * screen stops counting and does not open the next screen; onResume scans again on a new
     * scanThread unless the next screen was opened (scanned).
     */
    boolean stopped = false;
    /**
     * Set right before the next screen starts, so coming back here does not trigger onResume's
     * rescan.
     */
    boolean scanned = false;
    /**
     * Each scan loop compares the running thread with this field, so an older thread returns once
     * initData has replaced it.
     */
    Thread scanThread;
    /**
     * Package name to summed private memory in bytes over all its services; initData makes a new
     * map for each scan.
     */
    Map<String, Long> ramByPackage;
    Message message;

    /**
     * Created on the main thread, so messages from scanThread are handled there and may touch
     * views. Each case returns early when stopped, so a message already queued when the screen hid
     * changes nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    if (stopped) return;
                    // Each message adds one service's bytes, e.g. 2,097,152 then 3,145,728 gives
                    // 5,242,880.
                    totalRam += msg.getData().getLong("temp");
                    ram.setText(SizeFormatter.formatSizeValue(totalRam));
                    // 1073741824 is 1024 cubed; once the total passes it the label reads GB, and
                    // nothing here sets it back.
                    if (totalRam > 1073741824) unit.setText("GB");
                    break;
                case 3:
                    if (stopped) return;
                    ram.setText(SizeFormatter.formatSizeValue(msg.arg1));
                    // The counter runs i = 0 to 14, so arg2 14 is the last step, and its value
                    // becomes the extra.
                    if (msg.arg2 == 14) {
                        Intent intent = new Intent(PhoneBoostActivity.this, DeepCleanActivityKillService.class);
                        intent.putExtra("ram", (long) msg.arg1);
                        scanned = true;
                        PhoneBoostActivity.this.startActivity(intent);
                    }
                    break;
                case 2:
                    if (stopped) return;
                    Intent intent = new Intent(PhoneBoostActivity.this, DeepCleanActivityKillService.class);
                    // Here "ram" is the long byte total; case 3 puts its step's value as a long too.
                    intent.putExtra("ram", totalRam);
                    scanned = true;
                    PhoneBoostActivity.this.startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Adds 0 to 99 to each counter step.
     */
    Random stepRandom = new Random();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        ButterKnife.bind(this);
        // Views are bound first because the handler writes to ram and unit as soon as messages
        // arrive.
        initData();
    }

    /**
     * Called from onCreate and again from onResume after a stop; each call makes a new map and a
     * new thread.
     */
    private void initData() {
        appModelDao = MyApplication.getDaoSession().getAppModelDao();
        ramByPackage = new HashMap<>();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The field is assigned before start, so the new thread's identity check matches itself.
        scanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                scanRunningServices();
            }
        });
        scanThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startRotation();
        if (stopped && !scanned) {
            stopped = false;
            totalRam = 0;
            initData();
        }
    }

    /**
     * Runs on scanThread and reaches the UI only through handler messages.
     */
    private void scanRunningServices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Android O and later: step through a simulated counter instead of scanning services
            for (int i = 0; i < 15; i++) {
                // Checked before each step, so a pause ends the loop within one 200 ms sleep.
                if (stopped || Thread.currentThread() != scanThread) return;
                message = Message.obtain();
                message.what = 3;
                // Step i shows i*100 plus 0 to 99, e.g. step 7 gives 700 to 799, so the last value
                // is 1400 to 1499.
                message.arg1 = i * 100 + stepRandom.nextInt(100);
                message.arg2 = i;

                handler.sendMessage(message);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        } else {
            List<AppModel> storedApps = appModelDao.loadAll();
            // Set inside the loop; with no services it stays null, but then ramByPackage is empty
            // and the second loop never uses it.
            PackageManager pm = null;
            boolean added = false;
            // Asks for at most 200 running services.
            List<ActivityManager.RunningServiceInfo> serviceInfoList = activityManager.getRunningServices(200);
            for (ActivityManager.RunningServiceInfo info : serviceInfoList) {

                if (stopped || Thread.currentThread() != scanThread) return;

                String target = info.service.getPackageName();
                pm = getPackageManager();

                if (!target.equals(getApplicationContext().getPackageName())) {
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = pm.getApplicationInfo(target, 0);
                        boolean isUserApp = StorageUtils.isUserApp(applicationInfo);
                        // Only a package that resolves and fails isUserApp is skipped; one that
                        // throws NameNotFoundException falls through and is still counted.
                        if (!isUserApp) continue;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Packages stored through appModelDao are never counted.
                    if (!containsPackage(target, storedApps)) {

                        int pid = info.pid;

                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        // Memory is read again for the map below, so the posted figure and the
                        // stored one come from separate reads.
                        bundle.putLong("temp", getPrivateMemory(pid));
                        msg.setData(bundle);
                        msg.what = 1;
                        handler.sendMessage(msg);
                        // Several services of one package add up, e.g. 4 MB and 6 MB give 10 MB
                        // under that name.
                        if (hasRecorded(target, ramByPackage)) {
                            Long previous = ramByPackage.get(target);
                            ramByPackage.put(target, getPrivateMemory(pid) + previous);
                        } else {
                            ramByPackage.put(target, getPrivateMemory(pid));
                        }
                    }
                }
            }
            // Second pass, run after the service loop: each recorded package becomes a model.
            Iterator<Map.Entry<String, Long>> entries = ramByPackage.entrySet().iterator();
            while (entries.hasNext()) {
                RunSericeModel model = new RunSericeModel();
                Map.Entry<String, Long> entry = entries.next();
                Log.d("PhoneBoostActivity", entry.getKey());
                Log.d("PhoneBoostActivity", formatRam(entry.getValue()));

                // Stored packages and zero totals are left out; stored ones were already skipped
                // in the first pass.
                if (!(containsPackage(entry.getKey(), storedApps) || entry.getValue() == 0)) {
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = pm.getApplicationInfo(entry.getKey(), 0);

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        // A package that no longer resolves gets no model and does not set added.
                        continue;
                    }
                    model.setAppIcon(applicationInfo.loadIcon(pm));
                    model.setAppLabel(applicationInfo.loadLabel(pm) + "");
                    model.setAppram(entry.getValue());
                    model.setPkgName(entry.getKey());
                    boostedApps.add(model);
                    added = true;
                }
            }
            // Sent once, after the packages are added.
            if (added) handler.sendEmptyMessage(2);
        }
    }

    /**
     * Linear search on getPacketname; an empty list gives false.
     */
    private Boolean containsPackage(String target, List<AppModel> apps) {
        for (int i = 0; i < apps.size(); i++) {
            if (target.equals(apps.get(i).getPacketname())) return true;
        }
        return false;
    }

    /**
     * getTotalPrivateDirty reports kilobytes, so the value is scaled to bytes: 2048 becomes
     * 2,097,152. Only the first entry is read, since one pid is passed.
     */
    private Long getPrivateMemory(int pid) {
        android.os.Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
        return memInfo[0].getTotalPrivateDirty() * 1024L;
    }

    /**
     * Used only for the debug log of each package total.
     */
    private String formatRam(Long ram) {
        return SizeFormatter.formatSize(ram);
    }

    /**
     * Walks every entry instead of stopping at a match; the result equals map.containsKey(target).
     */
    private Boolean hasRecorded(String target, Map<String, Long> map) {
        Boolean hasRecorded = false;
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            if (target.equals(entry.getKey())) hasRecorded = true;
        }
        return hasRecorded;
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        stopped = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
        stopped = true;
    }

    /**
     * Loads new animation objects on every call, so each resume restarts all three rings.
     */
    private void startRotation() {
        Animation animation_s = AnimationUtils.loadAnimation(this, R.anim.counterclockwise_rotate);
        Animation animation_m = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate);
        Animation animation_l = AnimationUtils.loadAnimation(this, R.anim.counterclockwise_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation_s.setInterpolator(linearInterpolator);
        animation_m.setInterpolator(linearInterpolator);
        animation_l.setInterpolator(linearInterpolator);

        // circleL and circleS take each other's animations, but both are counterclockwise, so only
        // circleM turns the other way.
        circleL.startAnimation(animation_s);
        circleM.startAnimation(animation_m);
        circleS.startAnimation(animation_l);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
