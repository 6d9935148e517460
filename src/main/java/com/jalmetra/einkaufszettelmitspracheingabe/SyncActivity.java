/*
 * Shows the signed-in account's synced lists and lets the user release further local lists to the
 * Firebase Realtime Database. onCreate reads the local list names from listStore and registers a
 * value listener on the user's list_names node, keeping the reference and listener in fields so
 * onDestroy can detach them. refreshListViews rebuilds one row per entry of syncedLists and fills
 * the spinner with the local names that are not yet synced. releaseList uploads a chosen list and
 * then rebuilds the screen. The loading overlay is shown before each load or upload and hidden
 * only at the end of refreshListViews.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import unnamed.UiUtils;
import unnamed.ClickDispatcher;
import unnamed.ListDeleteListener;
import unnamed.ListHelper;
import unnamed.ListLoadCallback;
import unnamed.ListSwitchListener;

public class SyncActivity extends AppCompatActivity {
    public final ListHelper listStore = new ListHelper();

    /**
     * In-memory names of the synced lists: releaseList appends to it and writes the whole list to
     * list_names, and the rows and the spinner filtering are both built from it.
     */
    public final ArrayList<String> syncedLists = new ArrayList<>();
    /**
     * Replaced in onCreate by the names listStore returns, before any database access.
     */
    public ArrayList<String> localLists = new ArrayList<>();

    private DatabaseReference listNamesQuery;
    private ListLoadCallback listNamesCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syncactivity);
        getSupportActionBar().setTitle(getResources().getString(R.string.einstellungen_sync));

        //Shared Preferences Manager
        PreferenceManager.getDefaultSharedPreferences(SyncActivity.this);

        // The overlay stays visible until refreshListViews runs, so the screen shows loading while
        // the first database answer is pending.
        setLoading(true);
        localLists = listStore.getListNames(this);

        // Any exception while reading the account or registering the listener opens
        // SyncStartActivity. This activity is then finished, so it does not stay on the back stack.
        try {
            //Auth Manager
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            // getCurrentUser() returns null when nobody is signed in, so getUid throws and the
            // catch path below runs.
            String userId = mAuth.getCurrentUser().getUid();

            //Account zu Menü hinzufügen
            TextView accountText = findViewById(R.id.account_text);
            accountText.setText(mAuth.getCurrentUser().getEmail());

            //Load Data from Database
            DatabaseReference query = FirebaseDatabase.getInstance().getReference().child(userId).child("list_names");
            ListLoadCallback callback = new ListLoadCallback(this, 1);
            query.addValueEventListener(callback);
            // Stored only after registration succeeded, so both fields stay null when the catch
            // path ran.
            listNamesQuery = query;
            listNamesCallback = callback;
        } catch (Exception e) {
            startActivity(new Intent(SyncActivity.this, SyncStartActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check skips removal when onCreate failed; otherwise the listener is detached so
        // it no longer fires into a destroyed activity.
        if (listNamesQuery != null) {
            listNamesQuery.removeEventListener(listNamesCallback);
        }
        super.onDestroy();
    }

    //Create options menu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sync_menu, menu);
        return true;
    }

    //Add listener to the options menu
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        //Handle item selection
        switch (item.getItemId()) {
            case R.id.sync_logout:
                //Logout process
                FirebaseAuth auth = FirebaseAuth.getInstance();
                // Sign-out happens first; the loop below then only touches local state.
                auth.signOut();

                //Delete synced Lists
                for (String s : syncedLists) {
                    // Calls setListSynced with false for each name, so no local list keeps a
                    // synced flag after logout.
                    listStore.setListSynced(SyncActivity.this, s, false);
                }

                startActivity(new Intent(SyncActivity.this, SyncStartActivity.class));
                // Finishing means Back does not return to a screen for an account that is no
                // longer signed in.
                SyncActivity.this.finish();

                return true;
            case R.id.sync_delete:
                //Delete process for the account
                startActivity(new Intent(SyncActivity.this, SyncDeleteActivity.class));
                // This screen is finished before the deletion screen opens.
                SyncActivity.this.finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void setLoading(boolean loading) {
        LinearLayout loadView = findViewById(R.id.sync_load_layout);
        if (!loading) {
            // INVISIBLE keeps the overlay's space in the layout, unlike GONE.
            loadView.setVisibility(View.INVISIBLE);
        } else {
            loadView.setVisibility(View.VISIBLE);
        }
    }

    //Create ListViews for synced Lists
    public final void refreshListViews() {
        LinearLayout listLayout = findViewById(R.id.sync_lists_layout);
        // Clearing first keeps repeated calls from stacking duplicate rows.
        listLayout.removeAllViews();

        //Create Views for each synced List
        for (String s : syncedLists) {
            // The string is the value of Context.LAYOUT_INFLATER_SERVICE; inflating with a null
            // parent means the row root's layout_ attributes are not applied.
            View child = ((LayoutInflater) getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.sync_list_row, null);

            //TextView
            TextView listText = child.findViewById(R.id.sync_list_title);
            listText.setText(s);

            //ImageView with delete Button
            ImageView imageView = child.findViewById(R.id.sync_list_delete);
            // Each row's delete listener is bound to that row's own list name.
            imageView.setOnClickListener(new ListDeleteListener(this, s));

            //Switch
            Switch syncSwitch = child.findViewById(R.id.sync_list_switch);
            // The switch is set before its listener is attached at the next step, so this initial
            // state does not trigger the listener.
            if (listStore.isListSynced(this, s)) {
                syncSwitch.setChecked(true);
            }
            syncSwitch.setOnCheckedChangeListener(new ListSwitchListener(this, syncSwitch, s));

            //Add View to the Layout
            listLayout.addView(child);
        }

        //Release Button and Spinner Options
        Spinner spinner = findViewById(R.id.list_spinner);
        Button releaseButton = findViewById(R.id.release_button);

        //Build array with the local list names
        ArrayList options = new ArrayList<>();
        // Keeps local names absent from syncedLists; for local [A, B, C] and synced [B] the
        // spinner gets [A, C].
        for (String s : localLists) {
            boolean doAdd = true;
            for (String x : syncedLists) {
                if (s.equals(x)) {
                    doAdd = false;
                    break;
                }
            }

            if (doAdd) {
                options.add(s);
            }
        }

        LinearLayout releaseLayout = findViewById(R.id.release_layout);
        TextView noReleasePossible = findViewById(R.id.noListsforRelease);
        // With nothing left to release, the release controls are hidden and the hint is shown
        // instead.
        if (options.size() <= 0) {
            releaseLayout.setVisibility(View.INVISIBLE);
            noReleasePossible.setVisibility(View.VISIBLE);
        } else {
            releaseLayout.setVisibility(View.VISIBLE);
            noReleasePossible.setVisibility(View.INVISIBLE);
        }

        //Bind the options to the spinner
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item_neu, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        //Releasebutton was clicked
        releaseButton.setOnClickListener(new ClickDispatcher(6, this, spinner));

        TextView noListsHint = findViewById(R.id.no_lists_hint);
        // The hint appears only when no list is synced.
        if (syncedLists.size() == 0) {
            noListsHint.setVisibility(View.VISIBLE);
        } else {
            noListsHint.setVisibility(View.INVISIBLE);
        }

        // Ends the loading state begun in onCreate or releaseList.
        setLoading(false);
    }

    public final void releaseList(String chosenOption) {
        // These five characters are not allowed in Firebase Realtime Database keys, and the name
        // is used below as a child key under lists.
        if (chosenOption.contains(".") || chosenOption.contains("#") || chosenOption.contains("$") || chosenOption.contains("[") || chosenOption.contains("]")) {
            UiUtils.showSnackbar(this, findViewById(R.id.sync_activity_root), null,
                    getResources().getString(R.string.sync_cant_contain) + "<b> . # $ [ ] </b>", R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
        } else {
            setLoading(true);
            // Items are read from local storage before the name is added to syncedLists.
            ArrayList items = listStore.getListItems(this, chosenOption);

            //Add source list to the synced Lists
            syncedLists.add(chosenOption);

            //Upload into Database
            DatabaseReference listNameQuery = FirebaseDatabase.getInstance().getReference().child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("list_names");
            // Overwrites the whole list_names node with the current in-memory list, including the
            // new name.
            listNameQuery.setValue(syncedLists);

            // For an empty list only its name is written; no node under lists is created.
            if (!(items.size() == 0)) {
                DatabaseReference query = FirebaseDatabase.getInstance().getReference().child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("lists").child(chosenOption);
                query.setValue(items);
            }

            // After this, refreshListViews shows the name as a row and leaves it out of the
            // spinner options.
            listStore.setListSynced(this, chosenOption, true);

            //Update Views
            refreshListViews();

            //Show short info message
            UiUtils.showSnackbar(this, findViewById(R.id.sync_activity_root), null,
                    new StringBuilder().append("<b>").append(chosenOption).append("</b> ").append(getResources().getString(R.string.sync_was_released)).toString(),
                    R.color.snackbar_green, getResources().getInteger(R.integer.snackbar_long));
        }
    }
}
