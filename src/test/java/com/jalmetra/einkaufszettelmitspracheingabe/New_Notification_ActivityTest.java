/*
 * Checks the reminder screen from start to finish. The reminder text is built from the list name
 * and, once the checkbox is on, from the list's items. The date and time are set by calling the
 * pickers' callbacks directly on the click listeners. Pressing create schedules an alarm for that
 * local time and finishes the screen. Firing the alarm through ShadowAlarmManager then posts a
 * notification whose tap opens Notification_Activity.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.GregorianCalendar;

import unnamed.ViewClickListener;

@RunWith(RobolectricTestRunner.class)
public class New_Notification_ActivityTest {

    @Test
    public void remindsOfTheListAtTheChosenTime() {
        Application app = RuntimeEnvironment.getApplication();
        // The notification permission is granted up front so that the fired alarm can post its
        // notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // ToolsTestList.make supplies the intent; the assertions below show that it names
        // "Einkauf" with the items Milch and Brot.
        Intent intent = ToolsTestList.make(app, New_Notification_Activity.class);
        New_Notification_Activity activity = Robolectric.buildActivity(New_Notification_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText text = activity.findViewById(R.id.notification_edit);
        assertEquals("Für Einkauf", text.getText().toString());

        ((CheckBox) activity.findViewById(R.id.use_list_items_check)).setChecked(true);
        assertEquals("Für Einkauf: Milch, Brot", text.getText().toString());

        TextView date = activity.findViewById(R.id.notification_date);
        TextView time = activity.findViewById(R.id.notification_time);
        ((ViewClickListener) shadowOf(date).getOnClickListener()).onDateSet(null, 2031, 0, 15);
        ((ViewClickListener) shadowOf(time).getOnClickListener()).onTimeSet(null, 9, 5);
        // onDateSet takes a zero-based month, so month 0 shows as 01. The minute 5 shows padded as
        // 05, while the hour 9 shows without padding.
        assertEquals("2031.01.15", date.getText().toString());
        assertEquals("9:05", time.getText().toString());

        activity.findViewById(R.id.create_notification_button).performClick();
        assertTrue(activity.isFinishing());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // GregorianCalendar uses the default time zone, so the alarm must trigger at the same
        // wall-clock time, 09:05 on 15 January 2031, in local time.
        assertEquals(new GregorianCalendar(2031, 0, 15, 9, 5).getTimeInMillis(), alarm.getTriggerAtMs());

        // fireAlarm sends the alarm's pending intent; idling lets the receiver post the
        // notification before it is read.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Erinnerung", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Für Einkauf: Milch, Brot", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification_Activity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
