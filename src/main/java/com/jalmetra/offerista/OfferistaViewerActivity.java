/*
 * Shows one brochure in a ViewPager and turns spoken input into entries of a stored list. onCreate
 * copies brochure data from the launching Intent's extras into the final brochure object, starts
 * the Fresco image pipeline with request logging, builds a BrochureHelper tracker, fills or hides
 * the validity bar and starts a DispatchRunnable on a background thread. The action bar gets add,
 * microphone and favorite buttons, each backed by a ViewerMenuClickListener that holds this
 * activity. A successful result for request code 1 is split by the separator setting and passed to
 * addSpokenItems, which merges the words into the list identified by listId through ListHelper,
 * saves it, may re-sort it and uploads it to Firebase when the list is synced. onPause sends a
 * tracking request with the current page and the elapsed viewing time.
 */
package com.jalmetra.offerista;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.net.Authenticator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import unnamed.ApiAuthenticator;
import unnamed.UiUtils;
import unnamed.BrochureData;
import unnamed.BrochureHelper;
import unnamed.ActionClickListener2;
import unnamed.ViewerPageChangeListener;
import unnamed.ViewerMenuClickListener;
import unnamed.SpeechInputMenuListener;
import unnamed.DispatchRunnable;
import unnamed.ListHelper;
import unnamed.MiscUtils;

/**
 * State lives in public fields, so the listener and runnable objects that receive this activity in
 * their constructors can read and change it.
 */
public class OfferistaViewerActivity extends AppCompatActivity {
    public SharedPreferences preferences;
    public ListHelper listStore;
    /**
     * Identifies the list that onActivityResult loads and hands to addSpokenItems; it is not
     * assigned in this class, so it has to be set before a speech result arrives.
     */
    public String listId;
    /**
     * Created once in the constructor; afterwards only its fields change, mostly in onCreate from
     * the Intent extras.
     */
    public final BrochureData brochure;
    public ViewPager pager;
    /**
     * Starts at 1 and is the page number reported in onPause.
     */
    public int currentPage = 1;
    public BrochureHelper tracker;
    /**
     * onPause subtracts this from the current time to get the viewing duration it reports.
     */
    public long viewStartMillis;
    public Menu optionsMenu;
    public TextView validFromView, validToView, validDaysView, alibiView;
    public ConstraintLayout viewerRoot;
    public TextView siteIndicatorView;
    public ImageView validCloseView;
    public LinearLayout validLayout;


    /**
     * Static, so every instance shares these values, and each onCreate overwrites them from string
     * resources.
     */
    public static String apiBaseUrl;
    public static String userName;
    public static String password;

    /**
     * Gives the brochure an empty page list and a false favorite flag, so the page list exists
     * even when the Intent carries no extras.
     */
    public OfferistaViewerActivity() {
        super();
        brochure = new BrochureData();
        brochure.isFavorite = false;
        brochure.pages = new ArrayList<>();
    }


    /**
     * The three listeners share one class and differ only in the integer code; onCreateOptionsMenu
     * attaches code 1 to the add button, 2 to the microphone and 0 to the favorite star.
     */
    public final ViewerMenuClickListener favoriteClickListener = new ViewerMenuClickListener(this, 0);
    public final ViewerMenuClickListener addClickListener = new ViewerMenuClickListener(this, 1);
    public final ViewerMenuClickListener micClickListener = new ViewerMenuClickListener(this, 2);


    /**
     * Adds one popup entry per name from getListNames, centered on the anchor view; all entries
     * share item id 151515 and order 0, so they differ only by title when SpeechInputMenuListener,
     * which also receives origin, handles the click.
     */
    public static void showPopupMenu(final OfferistaViewerActivity activity, View v, String origin) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.PopStyle);
        PopupMenu popup = new PopupMenu(wrapper, v);
        Menu menu = popup.getMenu();
        popup.setGravity(Gravity.CENTER);
        ArrayList allLists = activity.listStore.getListNames(activity);
        for (int a = 0; a < allLists.size(); a++) {
            menu.add(0, 151515, 0, allLists.get(a).toString());
        }
        popup.setOnMenuItemClickListener(new SpeechInputMenuListener(activity, origin));
        popup.show();
    }

    /**
     * Reorders a YYYY-MM-DD string to DD.MM.YYYY by fixed character positions, so the input needs
     * at least ten characters and anything after index 9, such as a time part, is dropped.
     */
    public static String formatDate(String originalDate) {
        return originalDate.substring(8, 10) + "." + originalDate.substring(5, 7) + "." + originalDate.substring(0, 4);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 is handled; every other
        // result goes straight to super.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> allMatches;

            // The setting chooses which extra key holds the recognized phrases, "result" or the
            // standard RecognizerIntent key.
            if (preferences.getBoolean("einstellungen_force_new_voice", false)) {
                allMatches = data.getStringArrayListExtra("result");
            } else {
                allMatches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            }

            String regexSep = preferences.getString("einstellungen_separator", getResources().getString(R.string.einstellungen_standard_separator)); //Holt den Seperator aus den Einstellung

            List<String> matchList;
            // A bare + would act as a regex quantifier, so it goes into a character class that
            // splits at every single space or plus: "milk + eggs" yields milk, two empty strings
            // and eggs, and addSpokenItems skips the empty ones. Any other separator is used as a
            // regex between single spaces, so with "and", "milk and eggs" yields milk and eggs.
            // Only the first phrase of the result list is split.
            if (regexSep.equals("+")) {
                matchList = Arrays.asList(allMatches.get(0).toString().split("[ " + regexSep + " ]"));
            } else {
                matchList = Arrays.asList(allMatches.get(0).toString().split(" " + regexSep + " "));
            }

            // Loaded fresh from the store for listId; addSpokenItems changes this list in place
            // before saving it.
            ArrayList items = listStore.getListItems(this, listId);

            addSpokenItems(listId, items, matchList);
        }

        // Runs for handled and unhandled results alike.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offerista_viewer_activity);

        // Verbose FLog output together with the RequestLoggingListener makes Fresco log each image
        // request.
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);

        HashSet set = new HashSet<>();
        set.add(new RequestLoggingListener());
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(this);
        configBuilder.setRequestListeners(set);
        Fresco.initialize(this, configBuilder.build());

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.listStore = new ListHelper();

        // Missing keys fall back to 0, an empty string or false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            brochure.brochureId = extras.getInt("BrochureId", 0);
            brochure.title = extras.getString("BrochureTitle", "");
            extras.getString("CompanyName", "");
            extras.getInt("CompanyId", 0);
            extras.getString("CompanyName", "");
            extras.getString("CompanyLogoUrl", "");
            extras.getInt("CompanyLogoId", 0);
            extras.getInt("CompanyLogoWidth", 0);
            extras.getInt("CompanyLogoHeight", 0);
            extras.getInt("CompanyLogoId", 0);
            extras.getString("CompanyLogoFileType", "");
            brochure.validFrom = extras.getString("ValidFrom", "");
            brochure.validTo = extras.getString("ValidTo", "");
            brochure.validDays = extras.getString("ValideDays", "");
            brochure.isFavorite = extras.getBoolean("isFavorite", false);
            brochure.pageNumber = extras.getInt("PageNumber", 0);

            brochure.trackUuid = extras.getString("TrackUuid", "");
        }

        apiBaseUrl = getResources().getString(R.string.OfferistaApiBaseUrl);
        userName = getResources().getString(R.string.OfferistaUserName);
        password = getResources().getString(R.string.OfferistaPassword);
        String trackingUrl = getResources().getString(R.string.OfferistaTrackingUrl);

        // The tracker receives the API base URL, the tracking URL and the default preferences;
        // onPause sends its report through it.
        this.tracker = new BrochureHelper(this, apiBaseUrl, trackingUrl, PreferenceManager.getDefaultSharedPreferences(this));
        this.pager = findViewById(R.id.view_pager);
        this.siteIndicatorView = findViewById(R.id.SiteIndicatorTextView);
        this.validCloseView = findViewById(R.id.valid_close_view);
        this.validLayout = findViewById(R.id.ValidLayout);
        this.viewerRoot = findViewById(R.id.viewer_root);
        this.alibiView = findViewById(R.id.alibiView);

        getSupportActionBar().setTitle(brochure.title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Authenticator.setDefault is process-wide, so this ApiAuthenticator answers
        // authentication challenges for every java.net connection in the app, not just this
        // screen's.
        Authenticator.setDefault(new ApiAuthenticator());

        this.validFromView = findViewById(R.id.ValidFromView);
        this.validToView = findViewById(R.id.ValidToView);
        this.validDaysView = findViewById(R.id.validDaysView);

        // All three validity strings must be non-empty to show the bar; otherwise the bar and its
        // close icon are hidden. Only the two dates go through formatDate, the day count is shown
        // as given.
        if (!brochure.validFrom.equals("") && !brochure.validTo.equals("") && !brochure.validDays.equals("")) {
            validFromView.setText(formatDate(brochure.validFrom));
            validToView.setText(formatDate(brochure.validTo));
            validDaysView.setText(brochure.validDays);
        } else {
            validLayout.setVisibility(View.GONE);
            validCloseView.setVisibility(View.GONE);
        }

        validCloseView.setOnClickListener(new ActionClickListener2(this, 3));

        // Runs DispatchRunnable with code 12 off the main thread, so onCreate returns without
        // waiting for it.
        new Thread(new DispatchRunnable(this, 12)).start();

        this.pager.addOnPageChangeListener(new ViewerPageChangeListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the menu can be reached after creation.
        optionsMenu = menu;
        // The add and microphone buttons share the same title string; both are always shown in the
        // action bar.
        MenuItem addButton = menu.add(getResources().getString(R.string.mic_button_hint));
        addButton.setIcon(R.drawable.ic_add_circle_outline_white_24dp);
        addButton.setOnMenuItemClickListener(this.addClickListener);
        MenuItemCompat.setShowAsAction(addButton, MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem micButton = menu.add(getResources().getString(R.string.mic_button_hint));
        micButton.setIcon(R.drawable.mic);
        micButton.setOnMenuItemClickListener(this.micClickListener);
        MenuItemCompat.setShowAsAction(micButton, MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem favoriteButton = menu.add("favorite");
        // The star reflects brochure.isFavorite as it is when the menu is built.
        if (brochure.isFavorite) {
            favoriteButton.setIcon(R.drawable.star_colored);
        } else {
            favoriteButton.setIcon(R.drawable.star_grey);
        }
        favoriteButton.setOnMenuItemClickListener(favoriteClickListener);
        MenuItemCompat.setShowAsAction(favoriteButton, MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Sends request code 4 with a new random UUID for each pause, the brochure id, currentPage,
     * the elapsed milliseconds cast to int (enough for about 24.8 days) and the brochure's
     * trackUuid, before the superclass pause runs.
     */
    @Override
    public final void onPause() {
        // Report the time spent in the viewer
        this.tracker.sendRequestAsync(this, 4, UUID.randomUUID().toString(), brochure.brochureId, this.currentPage, (int) (System.currentTimeMillis() - this.viewStartMillis), null, brochure.trackUuid);
        super.onPause();
    }

    /**
     * Merges each spoken name into items in place, then saves, may re-sort and may upload; nothing
     * happens when the name list is empty or items is null.
     */
    public final void addSpokenItems(String listId, ArrayList<ListItem> items, List<String> list) {

        if (list.size() > 0 && items != null) {
            for (String spokenName : list) {
                // Empty strings, such as those from the "+" split, are skipped.
                if (spokenName.length() > 0) {
                    spokenName = this.listStore.normalizeInput(this.preferences, spokenName).trim();
                    View coordinatorLayout = this.findViewById(R.id.viewer_root);
                    if (listStore.containsItem(0, spokenName, items)) {
                        int i = listStore.indexOfItem(0, spokenName, items);
                        // Reactivation needs a struck item and the reactivate setting, which
                        // defaults to true.
                        boolean reactivate = items.get(i).getStrike() && this.preferences.getBoolean("einstellungen_reactive_item", true);
                        // Outcomes for an existing item: struck with reactivation on, it is
                        // unstruck with a snackbar; otherwise, with counting off, nothing changes
                        // and no snackbar shows; otherwise the count rises.
                        if (reactivate || !this.preferences.getBoolean("einstellungen_increase_item", true)) {
                            if (items.get(i).getStrike() && this.preferences.getBoolean("einstellungen_reactive_item", true)) {
                                Log.i("DEBUGReactivate", items.get(i).getName() + " " + items.get(i).getStrike());
                                items.get(i).setStrike(false);
                                UiUtils.showSnackbar(this, coordinatorLayout, null, MiscUtils.newBuilderWith3("<b>", spokenName, "</b> ").append(this.getResources().getString(R.string.item_has_been_reactivated)).toString(), R.color.snackbar_blue, this.getResources().getInteger(R.integer.snackbar_long));
                            }
                        } else {
                            String copyItemName;
                            // A count of 0 stands for one piece, so a repeat makes it 2; a count
                            // of 3 becomes 4.
                            if (items.get(i).getCount() == 0.0F) {
                                items.get(i).setCount(2.0F);
                            } else {
                                items.get(i).setCount(items.get(i).getCount() + 1.0F);
                            }

                            // A unit that is null or the literal text "null" is replaced with the
                            // default unit before the count message shows.
                            if (items.get(i).getCounttyp() == null || items.get(i).getCounttyp().equals("null")) {
                                items.get(i).setCounttyp(this.getResources().getString(R.string.item_edit_typ_default));
                            }

                            copyItemName = MiscUtils.newBuilderWith3("<b>", spokenName, "</b> ").append(this.getResources().getString(R.string.count_up_message)).toString();
                            UiUtils.showSnackbar(this, coordinatorLayout, null, copyItemName, R.color.snackbar_blue, this.getResources().getInteger(R.integer.snackbar_long));
                        }
                    } else {
                        // A position from 1 to items.size() places the new item at that index,
                        // just after the entry at position minus one, whose name becomes
                        // copyItemName; for example, 3 puts it at index 3, after the entry at
                        // index 2.
                        int cloneItemNumber = this.listStore.findCategoryPosition(this, spokenName, items);
                        String copyItemName = null;
                        int itemNumber = 0;
                        if (cloneItemNumber != 0 && cloneItemNumber <= items.size()) {
                            itemNumber = cloneItemNumber;
                            copyItemName = items.get(cloneItemNumber - 1).getName();
                        } else {
                            String categoryName = this.listStore.findCategoryName(this, spokenName);
                            if (categoryName != null && !categoryName.equals("null") && !categoryName.equals("")) {
                                itemNumber = cloneItemNumber;
                                // With auto-create on, a new category entry is appended at the end
                                // and the item goes right after it, with the category name as
                                // copyItemName; with it off, the index stays cloneItemNumber and
                                // copyItemName stays null.
                                if (this.preferences.getBoolean("einstellungen_cats_auto_create", true)) {
                                    ListItem category = new ListItem(categoryName, 1, false, false, this.listStore.getCategoryColor(this, categoryName), 0.0F, "", 0.0F, true);
                                    items.add(items.size(), category);
                                    itemNumber = items.size();
                                    copyItemName = categoryName;
                                }
                            } else {
                                // Without a category, the index stays cloneItemNumber (0 puts the
                                // item at the top) unless the end-of-list setting moves it to the
                                // end.
                                itemNumber = cloneItemNumber;
                                if (this.preferences.getBoolean("einstellungen_neue_ans_ende", false)) {
                                    itemNumber = items.size();
                                }
                            }
                        }

                        // saveMyItem receives the unit, price and barcode looked up by name, plus
                        // copyItemName, which is null when no category entry was found or created.
                        ListItem newItem = this.listStore.createItem(this, spokenName);
                        items.add(itemNumber, newItem);
                        this.listStore.saveMyItem(this, spokenName, (String) null, copyItemName, this.listStore.getUnit(this, spokenName), this.listStore.getPrice(this, spokenName), listStore.getBarcode(this, spokenName), true);
                    }
                }
            }

            // This first save stores the merged items even when no sort setting is on.
            listStore.saveList(this, listId, items);
            boolean doSave = false;
            // Each sort replaces the contents through clear and addAll, so the caller's list
            // object shows the new order; strike-to-end runs after the alphabetical sort and so
            // decides last where struck items go.
            if (this.preferences.getBoolean("einstellungen_immer_alphabetisch", false)) {
                ArrayList<ListItem> alphaItems = this.listStore.sortAlphabetically(this, items);
                items.clear();
                items.addAll(alphaItems);
                doSave = true;
            }

            if (preferences.getBoolean("einstellungen_zum_ende", false)) {
                ArrayList<ListItem> moveCheckedItems = ListHelper.sortStrikeToEnd(items);
                items.clear();
                items.addAll(moveCheckedItems);
                doSave = true;
            }

            // The second save happens only when a sort ran.
            if (doSave) {
                listStore.saveList(this, listId, items);
            }

            if (listStore.isListSynced(this, listId)) {
                String userId;
                ArrayList itemArrayList;
                // getCurrentUser returns null when nobody is signed in; the exception from getUid
                // then ends the method without an upload, after the local save is already done.
                try {
                    userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
                } catch (Exception e) {
                    return;
                }

                Log.i("FIREBASESYNC", "Upload List: " + listId);
                itemArrayList = new ArrayList<ListItem>();
                // The upload reads the list back from the store rather than using items, and
                // setValue replaces the whole node at userId/lists/listId.
                itemArrayList.addAll(listStore.getListItems(this, listId));
                FirebaseDatabase.getInstance().getReference().child(userId).child("lists").child(listId).setValue(itemArrayList);
            }
        }
    }
}
