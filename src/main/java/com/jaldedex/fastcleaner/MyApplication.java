/*
 * Process-wide setup that runs once before any activity. It keeps the application context in a
 * static field, starts the analytics and ad SDKs, and opens the app's database so that
 * getDaoSession() returns a ready session.
 */
package com.jaldedex.fastcleaner;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.ads.MobileAds;
import com.jaldedex.fastcleaner.gen.AppDaoMaster;
import com.jaldedex.fastcleaner.gen.AppDaoSession;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application{
    private static Context appContext;
    public static AppDaoSession daoSession;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
        MoPub.initializeSdk(this, sdkConfiguration, null);
        initDatabase();
    }
    /**
     * Null until onCreate has run, so components created after the Application always get a value.
     */
    public static Context getAppContext() {
        return appContext;
    }
    private void initDatabase()
    {
        // Opens or creates the "Model-db" database; getWritableDatabase does this synchronously
        // during startup.
        AppDaoMaster.DevOpenHelper helper = new AppDaoMaster.DevOpenHelper(this, "Model-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        AppDaoMaster daoMaster = new AppDaoMaster(db);
        // Stored in the public static field, which is also what getDaoSession returns.
        daoSession = daoMaster.newSession();
    }

    public static AppDaoSession getDaoSession() {
        return daoSession;
    }
}
