/*
 * In mode 2, reads the date and time from the calendar of New_Notification_Activity together with
 * the typed text, and schedules a one-off RTC_WAKEUP alarm that broadcasts both to
 * ReminderReceiver. After a confirming toast it either asks for the notification permission on API
 * 33 and above when it is missing, or closes the screen.
 */
package unnamed;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalmetra.einkaufszettelmitspracheingabe.New_Notification_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.ReminderReceiver;

/**
 * Mode 2: New_Notification_Activity's create button. Schedules the reminder text for the chosen
 * date and time; ReminderReceiver shows it then. One reminder per minute: a second one for the
 * same minute replaces the first.
 */
public final class CreateNotificationClickListener implements View.OnClickListener {
    public final Object owner;
    /**
     * Only the value 2 has a branch; any other value makes onClick do nothing.
     */
    public final int mode;

    public CreateNotificationClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 2:
                New_Notification_Activity activity = (New_Notification_Activity) owner;
                long time = activity.calendar.getTimeInMillis();
                // Minutes since the epoch serve as both the "id" extra and the PendingIntent
                // request code. For example, 90,000 ms and 119,999 ms both give 1, so they share
                // one alarm.
                int id = (int) (time / 60000);
                Intent intent = new Intent(activity, ReminderReceiver.class);
                intent.putExtra("id", id);
                intent.putExtra("text", ((EditText) activity.findViewById(R.id.notification_edit)).getText().toString());
                // FLAG_UPDATE_CURRENT writes the new text into an existing intent with the same
                // request code, so a second reminder for the same minute replaces the first.
                // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                Toast.makeText(activity, R.string.notification_saved, Toast.LENGTH_LONG).show();
                // POST_NOTIFICATIONS is a runtime permission only from API 33. When it is
                // requested the screen stays open; otherwise it closes straight away.
                if (Build.VERSION.SDK_INT >= 33 && !UiUtils.hasPermission(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    UiUtils.requestPermissionWithToast(activity, Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
