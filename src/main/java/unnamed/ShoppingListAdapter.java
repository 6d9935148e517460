/*
 * RecyclerView adapter that draws a shopping list held as ListItem objects, where type 0 is an
 * item row and type 1 a category header that covers the rows below it up to the next header. The
 * constructor reads the display settings once from the default SharedPreferences into fields.
 * onCreateViewHolder inflates one of four layouts, and setupViewHolder styles the holder and
 * attaches its listeners once. onBindViewHolder then applies the per-position data. Binding and
 * getItemId also write back into the items: they assign missing IDs and category colors, save the
 * list, and recompute each row's visible flag from its category.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class ShoppingListAdapter extends RecyclerView.Adapter {
    public final String currencyCode;
    public final MainListActivity activity;
    /**
     * This is the caller's list object itself. The adapter reads it by position and changes items
     * in place (id, color, visible), so changes made elsewhere appear only after the adapter is
     * notified.
     */
    public final ArrayList items;
    /**
     * Used in onBindViewHolder to persist a newly generated category color and then the whole
     * list.
     */
    public final ListHelper itemUtils = new ListHelper();
    public final MainListActivity listActivity;
    public final SharedPreferences prefs;
    public final String listName;
    public final boolean showCheckbox;
    public final boolean showTrash;
    public final int quantityColor;
    public final int priceColor;
    public final int textColor;
    public final int strikeColor;
    public final int checkboxColor;
    public final int checkboxCheckedColor;
    public final int dragHandleColor;
    public final boolean capital;
    public final boolean firstUppercase;
    public final boolean categoryShowItems;
    public final boolean multiplyPrice;
    public final boolean showSeparator;
    public final int lineColor;
    public final float lineWidth;
    public final boolean bold;
    public final String fontName;
    /**
     * Starts at 26 and keeps that value only when the stored font size string is empty. An
     * unparsable string gives 28, and a missing key also gives 28 through the preference default.
     */
    public int fontSize = 26;
    /**
     * Stays null when no font name is saved or the file fails to load, in which case the text
     * views use the default face.
     */
    public Typeface typeface = null;
    public final boolean dragHandleLeft;
    /**
     * Not final because it is re-read from the strike_hide preference on every bind, so a change
     * takes effect on the next rebind without a new adapter.
     */
    public boolean strikeHide;
    public final boolean categoryBackground;
    public final boolean categoryVisible;
    public final boolean showStrokes;
    public final boolean alternateBackground;
    public final boolean showCategoryBar;
    /**
     * Minimum height of a visible item row, converted with UiUtils.dpToPx when bound.
     */
    public final int minRowHeight;

    public ShoppingListAdapter(MainListActivity activity, ArrayList items, MainListActivity listActivityIn, String listName) {
        Log.i("DEBUG", "EKZListAdapter Init");
        this.items = items;
        this.listActivity = listActivityIn;
        this.listName = listName;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int color;
        // A color may be saved as a string, and then getInt throws ClassCastException. In that
        // case the string is parsed, written back as an int with commit, and read again, so a
        // saved "-14408668" becomes the int -14408668 and later reads take the int path. The
        // strike, price and quantity colors below use the same conversion.
        try {
            color = prefs.getInt("einstellungen_color", -14408668);
        } catch (ClassCastException e) {
            prefs.edit().putInt("einstellungen_color", Integer.parseInt(prefs.getString("einstellungen_color", "-14408668"))).commit();
            color = prefs.getInt("einstellungen_color", -14408668);
        }
        this.textColor = color;

        try {
            color = prefs.getInt("einstellungen_strike_color", -4408132);
        } catch (ClassCastException e) {
            prefs.edit().putInt("einstellungen_strike_color", Integer.parseInt(prefs.getString("einstellungen_strike_color", "-4408132"))).commit();
            color = prefs.getInt("einstellungen_strike_color", -4408132);
        }
        this.strikeColor = color;

        try {
            color = prefs.getInt("einstellungen_price_color", -6842473);
        } catch (ClassCastException e) {
            prefs.edit().putInt("einstellungen_price_color", Integer.parseInt(prefs.getString("einstellungen_price_color", "-6842473"))).commit();
            color = prefs.getInt("einstellungen_price_color", -6842473);
        }
        this.priceColor = color;

        try {
            color = prefs.getInt("einstellungen_quantity_color", -6842473);
        } catch (ClassCastException e) {
            prefs.edit().putInt("einstellungen_quantity_color", Integer.parseInt(prefs.getString("einstellungen_quantity_color", "-6842473"))).commit();
            color = prefs.getInt("einstellungen_quantity_color", -6842473);
        }
        this.quantityColor = color;

        // These colors are read with getInt only, without the string conversion used above.
        this.checkboxColor = prefs.getInt("einstellungen_checkbox_color", -12434878);
        this.checkboxCheckedColor = prefs.getInt("einstellungen_checkbox_color_checked", -16689253);
        this.dragHandleColor = prefs.getInt("einstellungen_drag_handle_color", -12434878);
        this.lineColor = prefs.getInt("einstellungen_line_color", -4408132);
        this.bold = prefs.getBoolean("einstellungen_fett", false);
        this.fontName = prefs.getString("einstellungen_new_font", null);
        this.showCheckbox = prefs.getBoolean("einstellungen_show_checkbox", true);
        this.showTrash = prefs.getBoolean("einstellungen_show_trash", false);
        this.dragHandleLeft = prefs.getBoolean("einstellungen_drag_handle_to_left_side", false);
        this.showCategoryBar = prefs.getBoolean("einstellungen_cat_horizontal_bar", false);
        this.categoryBackground = prefs.getBoolean("einstellungen_cat_item_back_color", true);
        this.showSeparator = prefs.getBoolean("einstellungen_show_seperator", true);
        this.multiplyPrice = prefs.getBoolean("einstellungen_price_multiply", true);
        this.showStrokes = prefs.getBoolean("einstellungen_show_strokes", true);
        this.alternateBackground = prefs.getBoolean("einstellungen_item_every_other_background", false);
        this.capital = prefs.getBoolean("einstellungen_capital", false);
        this.firstUppercase = prefs.getBoolean("einstellungen_first_uppercase", false);
        this.categoryShowItems = prefs.getBoolean("einstellungen_cat_show_items", true);
        int rowHeight;
        // The row height is stored as a string, and any parse failure falls back to 45.
        try {
            rowHeight = Integer.parseInt(prefs.getString("einstellungen_min_row_height", "45"));
        } catch (Exception e) {
            rowHeight = 45;
        }
        this.minRowHeight = rowHeight;

        String code;
        // The code is chosen in this order: the saved currency code, then the currency of the
        // default locale, then "EUR" if that lookup throws.
        if ((code = prefs.getString("einstellungen_currency_code", null)) == null) {
            try {
                code = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
            } catch (Exception e) {
                code = "EUR";
            }
        }
        currencyCode = code;

        float width;
        try {
            // A stored width of exactly 0.5 is replaced by 1, both here and in the preferences
            // (via apply). A parse failure also gives 1, while other values such as 2 or 0.75 pass
            // through unchanged.
            if ((width = Float.parseFloat(prefs.getString("einstellungen_line_width", "1"))) == 0.5) {
                prefs.edit().putString("einstellungen_line_width", "1").apply();
                width = 1;
            }
        } catch (Exception e) {
            width = Float.parseFloat("1");
        }
        this.lineWidth = width;

        String de_fontSize = prefs.getString("einstellungen_font_size", "28");
        if (!de_fontSize.isEmpty()) {
            try {
                this.fontSize = Integer.parseInt(de_fontSize);
            } catch (NumberFormatException e) {
                this.fontSize = 28;
            }
        }

        // A font is looked up by name as a .ttf file under /system/fonts, so a saved name X gives
        // /system/fonts/X.ttf. Loading errors are swallowed and leave typeface null.
        if (fontName != null) {
            String fontstring = "/system/fonts/" + fontName + ".ttf";
            try {
                this.typeface = Typeface.createFromFile(fontstring);
            } catch (Exception ignored) {
            }
        }
        this.activity = activity;
        // Decides in onBindViewHolder whether category rows show their expand icon at all.
        this.categoryVisible = prefs.getBoolean("einstellungen_cat_show_visible", true);
    }

    /**
     * Last ID handed out by getItemId. It only grows while this adapter exists and is not saved by
     * this class.
     */
    public int nextId = 0;

    /**
     * Returns the item's stored ID, first giving an item with ID -1 the lowest unused number above
     * the previous nextId. For example, with nextId 0 and IDs 1 and 2 taken, nextId rises to 1 and
     * then 2 (both taken), then to 3, which is free, so the item gets 3 and nextId stays 3.
     */
    @Override
    public long getItemId(int position) {
        // Assign the next free ID to items that have none yet
        ListItem item = (ListItem) this.items.get(position);
        if (item.getId() == -1) {
            nextId++;
            while (true) {
                int tempId = nextId;
                boolean exists = false;
                // Each candidate costs a full pass over the list, so the assigned ID is never one
                // already present in it.
                for (int i = 0; i < items.size(); i++) {
                    ListItem listItem = (ListItem) items.get(i);
                    if (listItem.getId() == tempId) {
                        exists = true;
                    }
                }
                if (!exists) {
                    item.setId(nextId);
                    break;
                } else {
                    nextId++;
                }
            }
        }
        return item.getId();
    }

    /**
     * Linear search that returns the first position whose ID matches, or RecyclerView.NO_POSITION
     * when none does.
     */
    public int findPositionById(long id) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = (ListItem) items.get(i);
            if (item.getId() == id) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * The view type is the item's own type field, and a null list or null entry reports 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            ListItem item = (ListItem) items.get(position);
            if (item != null) {
                return item.getType();
            }
        }
        return 0;
    }

    /**
     * Chooses one of four layouts from the view type and whether the drag handle sits on the left.
     * Styling and listeners are attached here, once per holder, rather than on every bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("DEBUG", "onCreateViewHolder");
        boolean handle_to_left_side = dragHandleLeft;
        switch (viewType) {
            case 0: {
                View view;
                if (handle_to_left_side) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_drag_left, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
                }
                ItemViewHolder holder = new ItemViewHolder(view);
                setupViewHolder(holder, 0);
                return holder;
            }
            case 1: {
                View view;
                if (handle_to_left_side) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_category_drag_left, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_category, parent, false);
                }
                ItemViewHolder holder = new ItemViewHolder(view);
                setupViewHolder(holder, 1);
                return holder;
            }
        }
        return null;
    }

    /**
     * Runs once per new holder, so only styling and listeners that do not depend on position
     * belong here.
     */
    public void setupViewHolder(ItemViewHolder holder, int viewType) {
        TextView nametext = holder.nameText;
        TextView countText = holder.countText;
        TextView preisText = holder.priceText;
        int position = holder.getBindingAdapterPosition();
        Log.i("DEBUG", "oncreate adapter position: " + position);
        nametext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize);

        // With the bold setting on, every row is bold. Otherwise item rows are normal and category
        // rows bold.
        if (bold) {
            nametext.setTypeface(typeface, Typeface.BOLD);
        } else {
            if (viewType == 0) {
                nametext.setTypeface(typeface, Typeface.NORMAL);
            } else {
                nametext.setTypeface(typeface, Typeface.BOLD);
            }
        }

        // Setup drag handle touch listener only here
        holder.dragHandle.setOnTouchListener(new DragHandleTouchListener(this, holder));

        // Each tappable view gets its own RowClickListener, told apart by the integer argument: 0
        // name, 1 price, 2 delete, 3 count here, and 4 and 5 for the category name and expand icon
        // below.
        if (viewType == 0) {
            countText.setTypeface(typeface);
            preisText.setTypeface(typeface);
            preisText.setTextColor(priceColor);
            countText.setTextColor(quantityColor);
            nametext.setOnClickListener(new RowClickListener(this, holder, 0));
            nametext.setOnLongClickListener(new ItemLongClickListener(this, holder, 1));
            preisText.setOnClickListener(new RowClickListener(this, holder, 1));
            holder.deleteButton.setOnClickListener(new RowClickListener(this, holder, 2));
            countText.setOnClickListener(new RowClickListener(this, holder, 3));
            holder.checkBox.setOnCheckedChangeListener(new ItemCheckedChangeListener(this, holder));
        }
        if (viewType == 1) {
            // Category names use one size above the font setting, replacing the size set earlier.
            nametext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize + 1);
            nametext.setOnClickListener(new RowClickListener(this, holder, 4));
            holder.expandIcon.setOnClickListener(new RowClickListener(this, holder, 5));
            nametext.setOnLongClickListener(new ItemLongClickListener(this, holder, 0));
        }
    }

    /**
     * Binds the row for the item at position. Besides styling the views, it may change the item
     * (color, visible) and save the whole list.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        final ItemViewHolder holder = (ItemViewHolder) holder1;
        Log.i("DEBUG", "onBindViewHolder");

        // A category whose color is 0 gets a generated color. The color is stored on the item,
        // passed to updateCategory with the same old and new name, and saved with saveList before
        // the row is drawn.
        if (((ListItem) items.get(position)).getColor() == 0) {
            if (holder.getItemViewType() == 1) {
                int color = ListHelper.generateColor();
                ((ListItem) items.get(position)).setColor(color);
                itemUtils.updateCategory(activity, color, ((ListItem) items.get(position)).getName(), ((ListItem) items.get(position)).getName());
                itemUtils.saveList(activity, listName, items);
            }
        }
        final String name = ((ListItem) items.get(position)).getName();
        final int color = ((ListItem) items.get(position)).getColor();
        final boolean strike = ((ListItem) items.get(position)).getStrike();
        final float count = ((ListItem) items.get(position)).getCount();
        final String counttyp = ((ListItem) items.get(position)).getCounttyp();
        final float preis = ((ListItem) items.get(position)).getPrice();
        // An empty name collapses the row: every child view is hidden, the minimum height is set
        // to 0, and nothing else is bound.
        if (name.isEmpty()) {
            try {
                holder.rowLayout.setMinHeight(0);
                holder.nameText.setVisibility(View.GONE);
                holder.dragHandle.setVisibility(View.GONE);
                holder.categoryColorView.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.countText.setVisibility(View.GONE);
            } catch (Exception e) {
                return;
            }
            return;
        }

        // Visibility is taken from the nearest category above
        boolean visible = true;

        // The scan starts at the row itself, so a category row finds its own flag. For example,
        // with categories at 0 (hidden) and 4 (shown), row 2 gets false and row 5 true; rows above
        // the first category keep true.
        int xy = position;
        while (xy > -1) {
            final ListItem item;
            if (((ListItem) items.get(xy)).getType() == 1) {
                item = (ListItem) items.get(xy);
                if (item.getVisible()) {
                    visible = true;
                } else {
                    visible = false;
                }
                break;
            }
            xy--;
        }
        ((ListItem) items.get(position)).setVisible(visible);
        strikeHide = this.prefs.getBoolean("strike_hide", false);

        if (holder.getItemViewType() == 0) {
            // Position tags are refreshed on every bind because recycled holders move between
            // positions.
            holder.deleteButton.setTag(position);
            // When strike_hide is on, a struck item is hidden whatever its category's state.
            if (strike && strikeHide) {
                ((ListItem) items.get(position)).setVisible(false);
            }
            if (!((ListItem) items.get(position)).getVisible()) {
                holder.rowLayout.setMinHeight(0);
                holder.nameText.setVisibility(View.GONE);
                holder.dragHandle.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.categoryColorView.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.dragHandle.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.categoryColorView.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.separator.setVisibility(View.VISIBLE);
                holder.rowLayout.setMinHeight(UiUtils.dpToPx(minRowHeight));
            }
            // Count and price views are shown only when their value is non-zero and the row is
            // visible.
            if (count == 0) {
                holder.countText.setVisibility(View.GONE);
            } else {
                if (((ListItem) items.get(position)).getVisible()) {
                    holder.countText.setVisibility(View.VISIBLE);
                } else {
                    holder.countText.setVisibility(View.GONE);
                }
            }
            if (preis == 0) {
                holder.priceText.setVisibility(View.GONE);
            } else {
                if (((ListItem) items.get(position)).getVisible()) {
                    holder.priceText.setVisibility(View.VISIBLE);
                } else {
                    holder.priceText.setVisibility(View.GONE);
                }
            }
        }

        // These switches are applied after the visibility pass, so a disabled checkbox, drag
        // handle or trash button stays hidden even on visible rows. The null checks let category
        // layouts pass through.
        if (!showCheckbox && (holder.checkBox != null)) {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (!showStrokes && (holder.dragHandle != null)) {
            holder.dragHandle.setVisibility(View.GONE);
        }
        if (!showTrash && (holder.deleteButton != null)) {
            holder.deleteButton.setVisibility(View.GONE);
        }
        if (holder.separator != null) {
            if (!showSeparator) {
                holder.separator.setVisibility(View.GONE);
            } else {
                // The separator height follows the line width setting, converted with
                // UiUtils.dpToPx.
                ViewGroup.LayoutParams params = holder.separator.getLayoutParams();
                params.height = UiUtils.dpToPx(lineWidth);
                holder.separator.setLayoutParams(params);
                holder.separator.setBackgroundColor(lineColor);
            }
        }
        // The checked state is listed first because a ColorStateList uses the first state set that
        // matches, so a checked, enabled box gets checkboxCheckedColor.
        if ((showCheckbox) && (holder.checkBox != null)) {
            CompoundButtonCompat.setButtonTintList(holder.checkBox, new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled}}, new int[]{checkboxCheckedColor, checkboxColor}));
        }
        if ((showStrokes) && (holder.dragHandle != null)) {
            holder.dragHandle.setColorFilter(dragHandleColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Doubled apostrophes are shown as one. Then the first letter is capitalised and, if the
        // capital setting is on, the whole name is upper-cased, so "baker''s flour" becomes
        // "Baker's flour" or "BAKER'S FLOUR".
        String name_text = name;
        name_text = name_text.replace("''", "'");
        if ((firstUppercase) && (!name_text.isEmpty())) {
            name_text = name_text.substring(0, 1).toUpperCase() + name_text.substring(1);
        }
        if ((capital) && (!name_text.isEmpty())) {
            name_text = name_text.toUpperCase();
        }
        // The tag holds the formatted name without the category count suffix added below.
        holder.nameText.setTag(name_text);

        //CategoryShowItems
        if (((ListItem) items.get(position)).getType() == 1) {
            if (categoryShowItems) {
                // Count struck items up to the next category
                int struckCount = 0;
                // Setting k to the list size ends the scan at the next category. For example, with
                // a category at 3, rows 4 and 6 struck, row 5 not, and a category at 7,
                // struckCount is 2, giving "Name (2/n)", where n comes from
                // ListHelper.countCategoryItems.
                for (int k = position + 1; k < items.size(); k++) {
                    if (((ListItem) items.get(k)).getType() == 1) {
                        k = items.size();
                    } else if (((ListItem) items.get(k)).getStrike()) {
                        struckCount++;
                    }
                }
                name_text = name_text + " (" + struckCount + "/" + ListHelper.countCategoryItems(position, items) + ")";
            }
        }
        holder.nameText.setText(name_text);

        // Whole counts drop the decimal part of the float text, so 2.0 shows as "2" while 2.5
        // stays "2.5".
        if (count != 0) {
            String count_text = String.valueOf(count);
            if ((count % 1) == 0) {
                count_text = count_text.substring(0, count_text.indexOf("."));
            }
            try {
                String countType = counttyp;
                // The unit is swapped only for counts other than 1, and a null unit shows the
                // number alone.
                if (count != 1 && counttyp != null) {
                    // Plural form of the unit, if one is known
                    String plural = (String) ListHelper.pluralCountTypes.get(counttyp);
                    if (plural != null) {
                        countType = plural;
                    }
                }
                holder.countText.setText(countType != null ? count_text + " " + countType : count_text);
            } catch (NullPointerException ignored) {
            }
        }
        // The symbol stays "$" when Currency does not accept the code.
        if ((preis != 0) && (holder.priceText != null)) {
            String currencySymbol = "$";
            try {
                currencySymbol = Currency.getInstance(currencyCode).getSymbol();
            } catch (Exception e) {
                // Keep "$" if the currency code is invalid
            }
            // With price multiplication on and a count set, the line total is shown: count 3 and
            // price 1.5 give "4.50" followed by the symbol. String.format uses the default locale,
            // so the decimal separator may be a comma.
            if (count != 0 && multiplyPrice) {
                holder.priceText.setText(String.format("%.02f", (count * preis)) + " " + currencySymbol);
            } else {
                holder.priceText.setText(String.format("%.02f", preis) + " " + currencySymbol);
            }
        }

        if (holder.getItemViewType() == 0) {
            holder.checkBox.setTag(position);
            holder.priceText.setTag(position);
            holder.countText.setTag(position);
            // Struck names get the strike-through flag and strikeColor, and other names have the
            // flag cleared. The clearing matters because holders are reused.
            if (strike) {
                holder.nameText.setPaintFlags(holder.nameText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.nameText.setTextColor(strikeColor);
            } else {
                holder.nameText.setPaintFlags(holder.nameText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.nameText.setTextColor(textColor);
            }
            // setChecked triggers the ItemCheckedChangeListener attached in setupViewHolder
            // whenever the state actually changes.
            holder.checkBox.setChecked(((ListItem) items.get(position)).getChecked());

            // An item row takes the color of the nearest category above it. With no category
            // above, the value stays 0, which is transparent.
            int categorycolor = 0;
            int y = position;
            while (y > -1) {
                if (((ListItem) items.get(y)).getType() == 1) {
                    categorycolor = ((ListItem) items.get(y)).getColor();
                    break;
                }
                y--;
            }

            holder.categoryColorView.setBackgroundColor(categorycolor);

            // The category tint is the category color with alpha 25 of 255, and odd positions get
            // the translucent grey composited on top: row 3 gets both, row 4 only the tint. With
            // both options off, the row background is not touched here.
            if (categoryBackground || alternateBackground) {
                int backgroundColor = 0;
                if (categoryBackground) {
                    if (categorycolor != 0) {
                        backgroundColor = ColorUtils.setAlphaComponent(categorycolor, 25);
                    }
                }

                if (alternateBackground) {
                    if (position % 2 != 0) {
                        int greyColor = Color.parseColor("#10000000");
                        backgroundColor = ColorUtils.compositeColors(greyColor, backgroundColor);
                    }
                }

                holder.rowLayout.setBackgroundColor(backgroundColor);
            }
            //fetch category color and set into item background
        } else {
            // Category rows use their own color for the color strip, the bar and the name text.
            holder.expandIcon.setTag(position);
            holder.categoryColorView.setBackgroundColor(color);
            holder.categoryBar.setBackgroundColor(color);
            holder.nameText.setTextColor(color);
            if (categoryBackground) {
                holder.rowLayout.setBackgroundColor(ColorUtils.setAlphaComponent(color, 25));
            }
            if (showCategoryBar) {
                holder.categoryBar.setVisibility(View.VISIBLE);
            } else {
                holder.categoryBar.setVisibility(View.GONE);
            }
            // A hidden category's expand icon runs the rotate_180_0 animation, and a visible one
            // clears any running animation.
            if (categoryVisible) {
                if (((ListItem) items.get(position)).getVisible()) {
                    holder.expandIcon.clearAnimation();
                } else {
                    holder.expandIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_180_0));
                }
            } else {
                holder.expandIcon.setVisibility(View.GONE);

            }
        }
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
