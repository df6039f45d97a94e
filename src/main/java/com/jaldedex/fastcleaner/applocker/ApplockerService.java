/*
 * Runs a thread that checks usage stats once a second. It takes the package with the latest
 * last-used time in the past 30 seconds. If that package is in the locked list from the
 * AppLockModel DAO, it starts SecondActivity with the VERIFY_PASSWORD mode. The static lockEnabled
 * flag suspends this: while it is false, locking resumes only when the top package differs from
 * the one last locked. The list is read in onStartCommand, but the thread starts in onCreate.
 */
package com.jaldedex.fastcleaner.applocker;

import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.jaldedex.fastcleaner.MyApplication;
import com.jaldedex.fastcleaner.applocker.util.PasswordStorage;
import com.jaldedex.fastcleaner.gen.AppLockModelDao;
import com.jaldedex.fastcleaner.module.AppLockModel;
import com.jaldedex.fastcleaner.util.AppKeys;
import com.leo.gesturelibray.c.a;
import com.leo.gesturelibray.d.d;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApplockerService extends Service {

    private ForegroundMonitor monitor = null;

    /**
     * Set only when a lock screen is launched; compared with the top package while locking is off.
     */
    private String lastForegroundPackage;
    /**
     * Static, so shared by every instance; when false, the monitor skips locking and sets it back
     * to true once a different package reaches the top.
     */
    public static boolean lockEnabled = true;
    List<AppLockModel> lockedApps;
    AppLockModelDao appLockDao;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start reloads the full locked list, so changes to locked apps take effect on the
        // next start of the service.
        lockedApps = appLockDao.loadAll();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread starts before appLockDao is set and before onStartCommand loads lockedApps;
        // its first check comes only after a one-second sleep.
        monitor = new ForegroundMonitor(this);
        monitor.start();
        Log.i("ApplockerService", "Service is start.");
        appLockDao = MyApplication.getDaoSession().getAppLockModelDao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the running flag; the thread exits after its current sleep and check, up to
        // about a second later.
        monitor.stopMonitor();
        Log.i("ApplockerService", "Service is stop.");
    }

    private class ForegroundMonitor extends Thread {
        private boolean running = true;
        private Context context;

        private ForegroundMonitor(Context context) {
            this.context = context;
        }

        public void stopMonitor() {
            this.running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // Sleeping first makes each pass about one second plus the check's duration;
                    // an interrupt is printed and the loop goes on.
                    TimeUnit.SECONDS.sleep(1);
                    checkForegroundApp(context);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        private void checkForegroundApp(Context context) {
            String topRunningApp = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                if (mUsageStatsManager != null) {
                    long ts = System.currentTimeMillis();
                    // Only apps used within the last 30000 ms appear; when none did, topRunningApp
                    // stays empty and only the log line runs.
                    List<UsageStats> usageStatsList = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts - 30000, ts);
                    if (usageStatsList != null && !usageStatsList.isEmpty()) {
                        int index = 0;
                        // Keeps the index of the latest getLastTimeUsed, and a tie keeps the
                        // earlier entry; times 100, 300, 200 give index 1.
                        for (int i = 0; i < usageStatsList.size(); i++) {
                            if (usageStatsList.get(i).getLastTimeUsed() > usageStatsList.get(index).getLastTimeUsed()) {
                                index = i;
                            }
                        }
                        topRunningApp = usageStatsList.get(index).getPackageName();
                        if(lockEnabled) {
                            // While a locked app stays on top and locking stays on, the lock
                            // screen is launched again on every pass.
                            if (isAppLocked(topRunningApp, lockedApps)) {
                                launchLockScreen(a.VERIFY_PASSWORD, ApplockerService.this);
                                lastForegroundPackage = topRunningApp;
                            }
                        }else{
                            if(!lastForegroundPackage.equals(topRunningApp)){
                                lockEnabled = true;
                            }
                        }
                    }
                    Log.i("ApplockerService", "top running app is : " + topRunningApp);
                }
            }
        }
    }


    /**
     * Exact string match against each stored package name; an empty list gives false.
     */
    private Boolean isAppLocked(String packageName, List<AppLockModel> lockedApps) {
        for(int i=0;i<lockedApps.size();i++){
            if(packageName.equals(lockedApps.get(i).getPacketname())){
                return true;
            }
        }
        return false;
    }

    private void launchLockScreen(a mode, final Context context) {
        // Every mode other than setting a password goes through the saved-password check, and on
        // failure only a toast is shown, on the main thread: the monitor thread has no looper.
        if (mode != a.SETTING_PASSWORD && d.a(PasswordStorage.getSavedPassword(context))) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Please set your password first", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Intent intent = new Intent(context, SecondActivity.class);
        intent.putExtra(AppKeys.intentSecondActivityKeyMap, mode);
        // NEW_TASK is needed because a Service context starts the activity; NO_HISTORY keeps it
        // off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
}
