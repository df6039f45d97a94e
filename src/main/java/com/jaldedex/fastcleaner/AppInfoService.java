package com.jaldedex.fastcleaner;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.jaldedex.fastcleaner.gen.AppInfoNewDao;
import com.jaldedex.fastcleaner.module.AppInfoNew;
import com.jaldedex.fastcleaner.util.StorageUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Records each installed package once in the installed-apps table and drops the rows of packages
 * no longer installed, off the main thread, then stops itself.
 */
public class AppInfoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One run at a time, so two quick starts cannot both insert the same package.
                synchronized (AppInfoService.class) {
                    storeInstalledApps();
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void storeInstalledApps() {
        AppInfoNewDao appInfoDao = MyApplication.getDaoSession().getAppInfoNewDao();
        PackageManager pm = getPackageManager();
        Set<String> installed = new HashSet<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            installed.add(info.packageName);
            boolean stored = appInfoDao.queryBuilder()
                    .where(AppInfoNewDao.Properties.PackName.eq(info.packageName)).count() > 0;
            if (stored) {
                continue;
            }
            String label = info.applicationInfo.loadLabel(pm).toString();
            int state = StorageUtils.isUserApp(info.applicationInfo) ? 1 : 0;
            appInfoDao.insert(new AppInfoNew(null, info.packageName, label, state));
        }
        for (AppInfoNew row : appInfoDao.loadAll()) {
            if (!installed.contains(row.getPackName())) {
                appInfoDao.delete(row);
            }
        }
    }
}
