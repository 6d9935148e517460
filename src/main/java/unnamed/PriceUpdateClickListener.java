/*
 * Applies a price typed into a dialog to one list item, then refreshes that row, saves and uploads
 * the current list, and writes the price to the local myitems table for every row with the same
 * name. An empty field sets the price to 0. Unparsable input shows a red snackbar, but the saving
 * steps still run with the item's existing price.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

public final class PriceUpdateClickListener implements DialogInterface.OnClickListener {
    public final MainListActivity activity;
    public final EditText priceInput;
    public final ListItem listItem;
    public final int position;

    public PriceUpdateClickListener(MainListActivity activity, EditText priceInput, ListItem listItem, int position) {
        this.activity = activity;
        this.priceInput = priceInput;
        this.listItem = listItem;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ListHelper listHelper = activity.listHelper;

        boolean empty = priceInput.getText().toString().isEmpty();
        //NO PRICE ENTERED, SET IT TO ZERO!
        if (!empty) {
            // Commas become dots, so "1,5" parses as 1.5.
            String str = priceInput.getText().toString().replace(",", ".");
            try {
                int dotIndex = str.indexOf(".");
                // keep at most two decimal places
                if (dotIndex != -1) {
                    // For "12.345" the dot is at index 2 and the length 6 exceeds 4, so the string
                    // is cut to "12.34". "12.3" is left as it is.
                    if (str.length() > dotIndex + 2) {
                        str = str.substring(0, dotIndex + 3);
                    }
                }
                listItem.setPrice(Float.valueOf(str));
            } catch (Exception e) {
                UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), activity.getResources().getString(R.string.prompt_no_number), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
            }
        } else {
            listItem.setPrice(0.0f);
        }
        activity.itemsAdapter.notifyItemChanged(position);
        ArrayList list = activity.items;
        listHelper.saveList(activity, activity.currentList, list);
        activity.uploadListToFirebase(activity.currentList);
        String name = listItem.getName();
        float price = listItem.getPrice();
        // Throws NullPointerException here if the activity has no listHelper.
        listHelper.getClass();
        Log.i("DEBUG", "ListHelper | SetAllPrices()");
        // Single quotes in the name are doubled to fit inside the quoted SQL literal, and a null
        // name stays null.
        String name_escaped = name != null ? name.replace("'", "''") : name;
        listHelper.databaseHelper.execSql(activity, "UPDATE myitems SET price='" + price + "' WHERE name='" + name_escaped + "'");
        activity.updateSideMenu();
        UiUtils.trackUpdate(activity);

    }
}
