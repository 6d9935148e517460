package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * A row of the main list (list_item / list_category and their drag-left forms). Views a layout
 * lacks stay null: category rows have no checkbox, count, price or delete button, item rows no
 * category bar or expand icon.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout rowLayout;
    public final TextView nameText;
    public final TextView countText;
    public final TextView priceText;
    public final CheckBox checkBox;
    public final View deleteButton;
    public final ImageView dragHandle;
    public final View categoryColorView;
    public final View categoryBar;
    public final View separator;
    public final View expandIcon;

    public ItemViewHolder(View view) {
        super(view);
        rowLayout = view.findViewById(R.id.list_row_layout);
        nameText = view.findViewById(R.id.list_name);
        countText = view.findViewById(R.id.list_count);
        priceText = view.findViewById(R.id.list_price);
        checkBox = view.findViewById(R.id.list_checkbox);
        deleteButton = view.findViewById(R.id.list_delete);
        dragHandle = view.findViewById(R.id.list_drag_handle);
        categoryColorView = view.findViewById(R.id.list_cat_color);
        categoryBar = view.findViewById(R.id.list_cat_bar);
        separator = view.findViewById(R.id.list_separator);
        expandIcon = view.findViewById(R.id.cat_visible);
    }
}
