/*
 * Listens for the screen turning off for as long as the service exists, and on each such broadcast
 * starts CleanEnterActivity. The receiver is registered in onCreate and unregistered in onDestroy,
 * so the two stay paired.
 */
package com.jaldedex.fastcleaner.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.jaldedex.fastcleaner.lockcleanview.CleanEnterActivity;

/**
 * While it runs, each time the screen goes off it opens CleanEnterActivity, which cleans.
 */
public class LockService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent clean = new Intent(context, CleanEnterActivity.class);
            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            clean.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(clean);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-off broadcasts reach only receivers registered in code, so this cannot be
        // declared in the manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}
