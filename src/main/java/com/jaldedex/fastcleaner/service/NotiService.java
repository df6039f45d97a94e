/*
 * Runs as a foreground service behind one ongoing notification whose tap opens BatteryActivity.
 * Each start creates the channel where needed, builds the notification and its pending intent,
 * then calls startForeground; onDestroy removes the notification.
 */
package com.jaldedex.fastcleaner.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jaldedex.fastcleaner.R;
import com.jaldedex.fastcleaner.batterysave.BatteryActivity;

/**
 * Foreground service holding an ongoing notification; tapping it opens the battery screen.
 */
public class NotiService extends Service {
    private static final String CHANNEL_ID = "battery_status";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android 8.0 a notification must name an existing channel; creating one again with
        // the same id does not add a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.noti_channel),
                    NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flag.
        int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent openBattery = PendingIntent.getActivity(this, 0,
                new Intent(this, BatteryActivity.class), pendingFlags);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.selected)
                .setContentTitle(getString(R.string.battery_save))
                .setContentText(getString(R.string.noti_text))
                .setContentIntent(openBattery)
                .setOngoing(true)
                .build();
        // startForeground needs a non-zero id; reusing 1 replaces the same notification on each
        // start.
        startForeground(NOTIFICATION_ID, notification);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
