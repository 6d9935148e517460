/*
 * Sets up a screen for scheduling a notification, where the user picks a list from a spinner, a
 * date, a time and a title. onCreate loads the default preferences, chooses the screen orientation
 * and sets the calendar to the current moment, then calls init, which wires the views to listener
 * objects and fills the date and time fields from that calendar. The selected list name and the
 * calendar are public fields that the listeners receive through `this`.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CreateNotificationClickListener;
import unnamed.ListHelper;
import unnamed.ListItemsCheckListener;
import unnamed.PrefsHolder;
import unnamed.SpinnerItemSelectedListener;
import unnamed.ViewClickListener;

/**
 * Screen for setting up a notification: picks a list, a date and a time, and builds a title
 * from the chosen list.
 */
public class New_Notification_Activity extends AppCompatActivity {

    /**
     * Assigned in onCreate and also handed to preferenceHolder there, so both refer to the same
     * preferences object.
     */
    public SharedPreferences preferences;
    /**
     * Stays null until something assigns it, and updateNotificationText allows for that null.
     */
    public String selectedList;
    /**
     * Holds the current date and time from onCreate, and init shows its values in the date and
     * time fields.
     */
    public Calendar calendar;
    public final PrefsHolder preferenceHolder = new PrefsHolder();
    public final ListHelper listItemLoader = new ListHelper();

    public final void init(){
        final TextView time = findViewById(R.id.notification_time);
        final TextView date = findViewById(R.id.notification_date);

        final Spinner spinner_list = findViewById(R.id.list_spinner);
        // The same list object backs the adapter and is passed to the spinner listener.
        final ArrayList<String> list_rows = listItemLoader.getListNames(this);

        final ArrayAdapter<String> adapter_list = new ArrayAdapter<String>(this, R.layout.spinner_item_items, list_rows);
        adapter_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_list.setAdapter(adapter_list);
        spinner_list.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, list_rows, 2));

        // Fills the title right away, so the field is not empty before a list is chosen.
        updateNotificationText();

        // the mode argument selects the time picker (0) or the date picker (1)
        time.setOnClickListener(new ViewClickListener(this, time, 0));
        date.setOnClickListener(new ViewClickListener(this, date, 1));

        // Calendar.MONTH is zero-based, hence the +1: March gives 2 and shows as "03". Month, day
        // and minute have two digits, so 9:05 shows as "9:05".
        date.setText(String.format("%d.%02d.%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        time.setText(String.format("%d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

        final Button create_notification = findViewById(R.id.create_notification_button);
        create_notification.setOnClickListener(new CreateNotificationClickListener(this, 2));

        final CheckBox use_list = findViewById(R.id.use_list_items_check);
        use_list.setOnCheckedChangeListener(new ListItemsCheckListener(1, this, use_list));
   }

   public final void updateNotificationText(){
        final EditText title = findViewById(R.id.notification_edit);
        // With no list chosen the title is just the base string; with a list named "Markt" it
        // becomes the base string, a space, then "Markt".
        title.setText(getResources().getString(R.string.setting_notification_fuer) + (selectedList == null ? "" : " " + selectedList));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_notification_activity);
        getSupportActionBar().setTitle(getResources().getString(R.string.setting_notification));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferenceHolder.preferences = preferences;

        // If the key has never been stored, the default of true locks the screen to portrait.
        if(preferences.getBoolean("einstellungen_rotate", true))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must be set before init, because init reads the calendar to format the date and time and
        // would fail if it were still null.
        calendar = Calendar.getInstance();
        init();
    }
}
