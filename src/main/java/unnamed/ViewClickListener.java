/*
 * Acts as the tap, time-set and date-set listener for one text field of New_Notification_Activity.
 * A tap opens a time picker (mode 0) or a date picker (any other mode), both preset from the
 * activity's shared calendar. Each picker calls back into this same object, which writes the
 * choice into that calendar and into the field. Time and date are kept in one calendar, so setting
 * one leaves the other as it was.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalmetra.einkaufszettelmitspracheingabe.New_Notification_Activity;

import java.util.Calendar;

/**
 * New_Notification_Activity's time (mode 0) and date (mode 1) fields: a tap opens the picker, the
 * choice goes into the activity's calendar and is shown as the screen shows it at start.
 */
public final class ViewClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    public final New_Notification_Activity activity;
    public final TextView textView;
    public final int mode;

    public ViewClickListener(New_Notification_Activity activity, TextView textView, int mode) {
        this.activity = activity;
        this.textView = textView;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        Calendar calendar = activity.calendar;
        if (mode == 0) {
            // The last argument asks for a 24-hour clock, which matches the H:mm text written in
            // onTimeSet.
            new TimePickerDialog(activity, this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        } else {
            new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = activity.calendar;
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the calendar holds exactly the chosen minute,
        // with no leftover from when it was created.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The hour has no leading zero and the minute always has two digits: hour 7 and minute 5
        // show as 7:05.
        textView.setText(String.format("%d:%02d", hourOfDay, minute));
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day are set here, so a time chosen earlier stays in the calendar.
        activity.calendar.set(year, month, dayOfMonth);
        // The picker counts months from 0, so one is added for display: month 2 and day 9 appear
        // as .03.09 after the year.
        textView.setText(String.format("%d.%02d.%02d", year, month + 1, dayOfMonth));
    }
}
