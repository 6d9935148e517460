/*
 * Turns a scheduled broadcast into a reminder notification. It reads the text and the id from the
 * intent extras and, on Android 8 and later, makes sure the "reminder" channel exists. It then
 * posts a notification that opens Notification_Activity when tapped and dismisses itself.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Shows a reminder scheduled by New_Notification_Activity (CreateNotificationClickListener) when
 * its time comes; tapping it opens Notification_Activity.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = context.getString(R.string.setting_notification);
        String text = intent.getStringExtra("text");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 on a notification needs a channel. The builder below posts to this same
            // "reminder" channel id.
            manager.createNotificationChannel(new NotificationChannel("reminder", title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, Notification_Activity.class), PendingIntent.FLAG_IMMUTABLE);
        // The "id" extra becomes the notification id, so a later reminder with the same id
        // replaces the one shown. A missing id falls back to 0.
        manager.notify(intent.getIntExtra("id", 0), new NotificationCompat.Builder(context, "reminder")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
