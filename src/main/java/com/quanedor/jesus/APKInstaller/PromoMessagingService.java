/*
 * Turns each incoming push message into a tappable notification and stores its payload in
 * WallpaperHelper statics, where the promo screens read it later. The message, images and packages
 * keys each fall back to an empty string when absent. The channel is created again on every
 * message before notifying, so the notification never depends on another screen having set it up.
 */
package com.quanedor.jesus.APKInstaller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quanedor.lightningstorm.R;

import java.util.Map;

import app.wallpaper.WallpaperHelper;

/**
 * Receives the messages of the subscribed topic: keeps the message text, its three image URLs and
 * its package names (both ';'-separated) for the promo screens, and posts a notification that
 * opens AutoPlayActivity when the message names packages, else NotificationActivity.
 */
public class PromoMessagingService extends FirebaseMessagingService {
    /**
     * One fixed id, so a new message replaces the previous notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        WallpaperHelper.promoMessage = data.getOrDefault("message", "");
        WallpaperHelper.promoDataUrl = data.getOrDefault("images", "");
        WallpaperHelper.promoPackages = data.getOrDefault("packages", "");
        // Example: a payload with packages "a;b" opens AutoPlayActivity, while one without that
        // key stores "" and opens NotificationActivity.
        Class<?> screen = WallpaperHelper.promoPackages.equals("") ? NotificationActivity.class : AutoPlayActivity.class;
        // The intent is fired from a notification, outside any existing activity task, so it asks
        // for a new task.
        Intent intent = new Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT makes an already existing matching PendingIntent take this intent's
        // extras; FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        PendingIntent open = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = WallpaperHelper.createNotificationChannel();
        // Re-creating a channel that already exists does not reset the settings the user changed
        // on it, so doing it per message is allowed.
        notificationManager.createNotificationChannel(channel);
        // setAutoCancel removes the notification once it is tapped.
        notificationManager.notify(NOTIFICATION_ID, new Notification.Builder(this, channel.getId())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(WallpaperHelper.promoMessage)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
