/*
 * Service that arms the lock screen for as long as it is alive. onCreate registers a screen-off
 * receiver and posts an ongoing notification, and onDestroy removes both, so they come and go with
 * the service. It offers no binding.
 */
package com.quanedor.jesus.lockScreen.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.quanedor.jesus.lockScreen.LockScreenActivity;

import app.wallpaper.WallpaperHelper;

/**
 * Keeps the lock screen armed: while it runs, every screen-off opens LockScreenActivity, and an
 * ongoing notification (id 9999, the id LockScreenFragment cancels) says so.
 */
public class LockscreenService extends Service {
    public static final int NOTIFICATION_ID = 9999;

    public NotificationManager notificationManager;

    /**
     * Held in a field so the same instance can be unregistered in onDestroy.
     */
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                Intent lock = new Intent(context, LockScreenActivity.class);
                // A receiver's context is not an activity, so starting one needs
                // FLAG_ACTIVITY_NEW_TASK.
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lock);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver, while the system's
        // own screen-off broadcast still arrives.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_NOT_EXPORTED);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = WallpaperHelper.createNotificationChannel();
        notificationManager.createNotificationChannel(channel);
        // setOngoing keeps the user from swiping the notification away, so it stays until
        // onDestroy cancels it.
        Notification notification = new Notification.Builder(this, channel.getId())
                .setSmallIcon(android.R.drawable.ic_lock_idle_lock)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("Lock screen is on")
                .setOngoing(true)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is only started and stopped.
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        notificationManager.cancel(NOTIFICATION_ID);
        super.onDestroy();
    }
}
