/*
 * Fills the drawer's list of shopping lists from the activity's listSummaries. Each row shows the
 * list name and its item count; the open list is shown in bold. A tap goes to ClickDispatcher kind
 * 1, which gets the holder so it can tell which row was tapped.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * The lists in the drawer, from the activity's listSummaries; the open list is bold. A tap opens
 * the list (ClickDispatcher kind 1). The text size is the setting einstellungen_font_size_lists.
 */
public final class ListMenuAdapter extends RecyclerView.Adapter<ListMenuHolder> {
    public final MainListActivity activity;

    public ListMenuAdapter(MainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public ListMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListMenuHolder holder = new ListMenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_menu_row, parent, false));
        // The listener is set once per holder, not on each bind, since it takes the row from the
        // holder when it is tapped.
        holder.itemView.setOnClickListener(new ClickDispatcher(1, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(ListMenuHolder holder, int position) {
        ListSummary summary = activity.listSummaries.get(position);
        // The setting is stored as text; a value that does not parse keeps the default of 20 sp.
        // Example: "18" gives an 18 sp title and a 14.4 sp count.
        float size = 20;
        try {
            size = Float.parseFloat(activity.prefs.getString("einstellungen_font_size_lists", "20"));
        } catch (Exception ignored) {
        }
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * 0.8f);
        holder.titleView.setText(summary.listName);
        holder.titleView.setTypeface(null, summary.listName.equals(activity.currentList) ? Typeface.BOLD : Typeface.NORMAL);
        // The count comes from the database on each bind and includes only non-category rows, so
        // it reflects what is stored, not unsaved changes held in memory.
        holder.countView.setText(String.valueOf(activity.listHelper.countItems(activity, summary.listName)));
    }

    @Override
    public int getItemCount() {
        // listSummaries must hold the same entries as when onBindViewHolder indexes into it.
        return activity.listSummaries.size();
    }
}
