package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.R;

/** A list in the drawer: its name and its number of entries. */
public final class ListMenuHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView countView;

    public ListMenuHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.list_menu_title);
        countView = view.findViewById(R.id.list_menu_count);
    }
}
