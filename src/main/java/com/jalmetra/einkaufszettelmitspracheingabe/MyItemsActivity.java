/*
 * Shows the rows of the myitems database table in a RecyclerView, filtered by the search field and
 * ordered by the sort mode kept in the "history_sort_art" preference. loadItems does the central
 * work. It builds the SQL query, fills items with MyItem objects through addItemFromCursor, and
 * rebuilds the adapter, swipe helper and scroll listeners. onCreate, onResume and the sort context
 * menu all call it. The action bar offers a trash action while selectedItems holds any names, and
 * add and sort actions otherwise. onResume re-applies those names to the freshly loaded items. The
 * listener helpers are each given this activity.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActionClickListener2;
import unnamed.DatabaseHelper;
import unnamed.ListHelper;
import unnamed.MenuItemClickListener;
import unnamed.MyItem;
import unnamed.MyItemsAdapter;
import unnamed.PrefsHolder;
import unnamed.ScrollChangeListener;
import unnamed.ScrollListener;
import unnamed.ScrollTopClickListener;
import unnamed.SearchTextWatcher;
import unnamed.SwipeToDeleteCallback;
import unnamed.TrashClickListener;

public class MyItemsActivity extends AppCompatActivity {

    public LinearLayoutManager layoutManager;
    public MyItemsAdapter adapter;
    @SuppressWarnings("FieldCanBeLocal")
    public RecyclerView recyclerView;

    /**
     * Holds MyItem objects; every loadItems call replaces it with a new list, which a new adapter
     * then receives.
     */
    public ArrayList items;

    /**
     * Holds item names as Strings, compared with MyItem.name in onResume; its size decides which
     * actions onCreateOptionsMenu adds.
     */
    public final ArrayList selectedItems = new ArrayList(); // Liste für Elemente die zum Löschen markiert sind

    /**
     * Only "sort" fills the context menu; any other value leaves it with just what the superclass
     * adds.
     */
    public String contextMode = "sort";
    public Menu optionsMenu;

    public Boolean reloadPending;
    /**
     * The chained assignment starts both flags as false.
     */
    public Boolean updatePending = reloadPending = false;

    public Snackbar snackbar;

    /**
     * Mirrors the preference, but loadItems is always passed the preference value rather than this
     * field.
     */
    public String sortOrder;

    public ImageView scrollTopButton;
    public EditText searchEdit;

    public final PrefsHolder settingsStore = new PrefsHolder();
    public SharedPreferences sharedPreferences;
    public final ListHelper historyHelper = new ListHelper();
    public final DatabaseHelper queryHelper = new DatabaseHelper(5);

    public TextView scrollPositionText;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Counts every cursor row read, including rows skipped for an empty name, so it can exceed
     * items.size().
     */
    public int itemCount;

    // Click-Listener für Sortier-Menü
    public final MenuItemClickListener sortClickListener = new MenuItemClickListener(this,0);

    // Click-Listener für Löschen-Icon
    public final TrashClickListener trashClickListener = new TrashClickListener(this);

    // Click-Listener für Hinzufügen-Icon
    public final MenuItemClickListener addClickListener = new MenuItemClickListener(this,1);

    /**
     * One callback instance is shared by every ItemTouchHelper that loadItems creates.
     */
    public final SwipeToDeleteCallback swipeCallback = new SwipeToDeleteCallback(this);

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu)
    {
        // The menu is kept so other code can reach it; the actions below reflect selectedItems as
        // of the moment the menu was created.
        optionsMenu = menu;

        Log.i("DEBUG", String.valueOf(selectedItems.size()));
        if (selectedItems.size()>0)
        {
            // Mülleimer Icon hinzufügen
            MenuItem item = menu.add("trash");
            item.setIcon(android.R.drawable.ic_menu_delete);
            item.setOnMenuItemClickListener(trashClickListener);
            // Keeps the icon in the action bar instead of the overflow menu.
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        else
        {
            // Plus Icon hinzufügen
            MenuItem item1 = menu.add("plus");
            item1.setIcon(R.drawable.ic_add_circle_outline_white_24dp);
            item1.setOnMenuItemClickListener(addClickListener);
            MenuItemCompat.setShowAsAction(item1, MenuItem.SHOW_AS_ACTION_ALWAYS);

            // Sortieren-Icon
            MenuItem item2 = menu.add("sort");
            item2.setIcon(android.R.drawable.ic_menu_sort_by_size);
            item2.setOnMenuItemClickListener(sortClickListener);
            MenuItemCompat.setShowAsAction(item2, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        if (contextMode.equals("sort"))
        {
            String title = getResources().getString(R.string.setting_sortieren);

            LinearLayout root_view = new LinearLayout(this);
            root_view.setOrientation(LinearLayout.HORIZONTAL);
            // Converts 12 dp to pixels; at a density of 2.0 this gives 24 px.
            int padding = (int) (12.0f * getResources().getDisplayMetrics().density);
            root_view.setPadding(padding, padding, padding, padding);
            root_view.setGravity(Gravity.CENTER_VERTICAL);

            ImageView icon = new ImageView(this);
            icon.setImageDrawable(ContextCompat.getDrawable(this,android.R.drawable.ic_menu_sort_by_size));

            TextView title_tv = new TextView(this);
            title_tv.setText(title);
            title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            title_tv.setTypeface(null, Typeface.BOLD);
            title_tv.setTextColor(ContextCompat.getColor(this,R.color.blue_highlight));
            int padding_left = (int) (10.0f * getResources().getDisplayMetrics().density);
            title_tv.setPadding(padding_left,0,0,0);

            TextView divider_head = new TextView(this);
            divider_head.setBackgroundResource(R.color.blue_highlight);
            divider_head.setHeight(1);

            root_view.addView(icon);
            root_view.addView(title_tv);

            menu.setHeaderView(root_view);

            // All three entries share id 0, so onContextItemSelected tells them apart by title
            // text.
            menu.add(0, 0, 0, getResources().getString(R.string.setting_sort_abc));
            menu.add(0, 0, 0, getResources().getString(R.string.setting_sort_time));
            menu.add(0, 0, 0, getResources().getString(R.string.setting_sort_how_often));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // Each branch saves the mode with apply(), which updates the in-memory value at once, so
        // the getString that follows already returns the new mode. The reload keeps the current
        // search text. Every selection returns true, including ones that match no title.
        if (item.getTitle().equals(getResources().getString(R.string.setting_sort_abc)))
        {
            sharedPreferences.edit().putString("history_sort_art", "abc").apply();
            sortOrder = "abc";
            loadItems(sharedPreferences.getString("history_sort_art","abc"),searchEdit.getText().toString());
        }

        if (item.getTitle().equals(getResources().getString(R.string.setting_sort_time)))
        {
            sharedPreferences.edit().putString("history_sort_art", "time").apply();
            sortOrder = "time";
            loadItems(sharedPreferences.getString("history_sort_art","abc"),searchEdit.getText().toString());
        }

        if (item.getTitle().equals(getResources().getString(R.string.setting_sort_how_often)))
        {
            sharedPreferences.edit().putString("history_sort_art", "count").apply();
            sortOrder = "count";
            loadItems(sharedPreferences.getString("history_sort_art","abc"),searchEdit.getText().toString());
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_item_activity);

        getSupportActionBar().setTitle(getResources().getString(R.string.setting_history));
        getSupportActionBar().setIcon(ContextCompat.getDrawable(this,android.R.drawable.ic_menu_recent_history));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The helper shares this activity's preferences instance.
        settingsStore.preferences = sharedPreferences;

        getIntent().getStringExtra("liste");

        sortOrder = sharedPreferences.getString("history_sort_art", "abc");

        scrollPositionText = findViewById(R.id.scroll_position_text);
        scrollTopButton = findViewById(R.id.scroll_top_button);
        scrollTopButton.setOnClickListener(new ScrollTopClickListener(this));

        searchEdit = findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        // The first load uses an empty search. onResume runs right after onCreate, so on start the
        // list is loaded twice.
        loadItems(sharedPreferences.getString("history_sort_art","abc"),"");
    }

    @Override
    public void onResume() {
        // Reloads with the current search text; searchEdit is set in onCreate, which always runs
        // before the first onResume.
        loadItems(sharedPreferences.getString("history_sort_art", "abc"), searchEdit.getText().toString());

        // Markierte Zeilen markieren
        for (Iterator strIt = items.iterator(); strIt.hasNext();)
        {
            MyItem myItem = (MyItem) strIt.next();
            for (Iterator strItx2 = selectedItems.iterator(); strItx2.hasNext();)
            {
                String selectedItem = (String) strItx2.next();
                if (selectedItem.equals(myItem.name))
                {
                    myItem.selected = true;
                }
            }
        }

        super.onResume();
    }

    public final void loadItems(final String sort_order, final String search_text)
    {
        items = new ArrayList();

        itemCount = 0;

        String query;
        // Doubles single quotes so the text stays inside the SQL string literal; for example,
        // "Kid's" becomes "Kid''s", giving WHERE name LIKE '%Kid''s%'.
        String search_text_1 = search_text.replace("'", "''");
        if (!search_text_1.isEmpty()) { query = "select name,buycount,price,barcode from myitems" + " WHERE name LIKE '%" + search_text_1 + "%'"; }
        else { query = "select name,buycount,price,barcode from myitems"; }

        // "count" lists the most-bought items first. "time" orders by a constant, leaving rows in
        // the order the database returns them, and the loop below reads them last to first. Any
        // other value, including "abc", sorts case-insensitively by name with the UNICODE
        // collation.
        if (sort_order.equals("count")) { query = query + " ORDER BY buycount DESC"; }
        else if (sort_order.equals("time")) { query = query + " ORDER BY null ASC"; }
        else { query = query + " ORDER BY LOWER(name) COLLATE UNICODE ASC"; }

        Cursor cursor = queryHelper.rawQuery(MyItemsActivity.this, query);
        int anzahl = cursor.getCount();
        // The count check keeps moveToLast and the reads from running on an empty cursor. Example
        // for "time": rows returned as A, B, C produce items C, B, A.
        if (anzahl > 0)
        {
            if (sort_order.equals("time"))
            {
                cursor.moveToLast();
                addItemFromCursor(cursor);
                while (cursor.moveToPrevious())
                {
                    addItemFromCursor(cursor);
                }
            }
            else
            {
                // A fresh cursor sits before the first row, so the first moveToNext lands on row
                // 0.
                while (cursor.moveToNext())
                {
                    addItemFromCursor(cursor);
                }
            }
        }
        cursor.close();

        // Swipe-Callback
        if (itemTouchHelper != null)
        {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(swipeCallback);

        // RecyclerView
        recyclerView = findViewById(R.id.my_items_rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new MyItemsAdapter(this,items);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        // Wenn eine Scrollposition gespeichert wurde,
        // zu dieser springen
        int scroll_pos = sharedPreferences.getInt("myItemsLastPosition", 0);
        if (scroll_pos>0)
        {
            layoutManager.scrollToPositionWithOffset(scroll_pos,20);
        }

        final TextView empty_text_view = findViewById(R.id.nothing_here_text);

        // Prüfen ob überhaupt Daten vorhanden
        if (itemCount == 0)
        {
            empty_text_view.setVisibility(View.VISIBLE);
        }
        else
        {
            empty_text_view.setVisibility(View.INVISIBLE);
        }

        // Clearing first keeps repeated loads from stacking ScrollListeners.
        // setOnScrollChangeListener replaces its single listener, so it needs no clearing.
        recyclerView.clearOnScrollListeners();

        recyclerView.addOnScrollListener(new ScrollListener(this));

        // Scrolljump-Listener
        recyclerView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // Produktliste-importieren-Button
        Button import_items = findViewById(R.id.import_button);
        import_items.setOnClickListener(new ActionClickListener2(this, 1));
    }

    /**
     * Column indices follow the select list: 0 name, 1 buycount, 2 price, 3 barcode. A positive
     * price marks hasPrice. A barcode counts as present unless the column holds the text "null".
     * Rows with an empty name are counted but not listed.
     */
    public final void addItemFromCursor(Cursor cursor)
    {
        itemCount++;

        String name = cursor.getString(0);

        if (!name.isEmpty())
        {
            boolean hasPrice = cursor.getFloat(2) > 0;
            boolean hasBarCode = !(cursor.getString(3).equals("null"));

            MyItem myItem = new MyItem(name,hasPrice,hasBarCode);
            items.add(myItem);
        }
    }


}
