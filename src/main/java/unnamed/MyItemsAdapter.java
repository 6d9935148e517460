/*
 * Shows a list of stored products as RecyclerView rows and turns taps into either a selection
 * change or an edit launch. A tap on the row flips the item's selected flag, adds or removes its
 * name in the activity's selectedItems, redraws that row and rebuilds the activity's options menu.
 * A tap on the pencil starts ItemActivity with the item's name.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

/**
 * Rows of MyItemsActivity: a tap selects or unselects a product, the pencil opens it in ItemActivity.
 */
public final class MyItemsAdapter extends RecyclerView.Adapter<MyItemsAdapter.Holder> {
    public final MyItemsActivity activity;
    /**
     * Both onBindViewHolder and onClick cast each element to MyItem, so the list must hold only
     * MyItem objects.
     */
    public final ArrayList items;

    public MyItemsAdapter(MyItemsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_items_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        MyItem myItem = (MyItem) items.get(position);
        holder.nameText.setText(myItem.name);
        holder.checkBox.setChecked(myItem.selected);
        // INVISIBLE rather than GONE keeps the icon's space, so the rows stay aligned whether or
        // not a marker shows.
        holder.priceIcon.setVisibility(myItem.hasPrice ? View.VISIBLE : View.INVISIBLE);
        holder.barcodeIcon.setVisibility(myItem.hasBarCode ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id comes from object identity, so two items with the same name still usually get
        // different ids.
        return System.identityHashCode(items.get(position));
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;
        public final CheckBox checkBox;
        public final ImageView priceIcon;
        public final ImageView barcodeIcon;
        public final ImageView editButton;

        public Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.my_item_name);
            checkBox = view.findViewById(R.id.my_item_check);
            priceIcon = view.findViewById(R.id.my_item_price_icon);
            barcodeIcon = view.findViewById(R.id.my_item_barcode_icon);
            editButton = view.findViewById(R.id.my_item_edit);
            // One listener serves both the row and the pencil, and onClick tells them apart by the
            // clicked view.
            view.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = getBindingAdapterPosition();
            // NO_POSITION means the row is no longer bound to the adapter, for example while it is
            // being removed, so the click is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            MyItem myItem = (MyItem) items.get(position);
            if (view == editButton) {
                Intent intent = new Intent(activity, ItemActivity.class);
                intent.putExtra("itemname", myItem.name);
                activity.startActivity(intent);
                return;
            }
            // Selecting "Milk" adds "Milk" to selectedItems, and unselecting it removes that name
            // again.
            myItem.selected = !myItem.selected;
            if (myItem.selected) {
                activity.selectedItems.add(myItem.name);
            } else {
                activity.selectedItems.remove(myItem.name);
            }
            notifyItemChanged(position);
            // The menu is cleared before it is rebuilt, so the new entries are not added on top of
            // the old ones. optionsMenu must already be set by the activity, or this line throws.
            activity.optionsMenu.clear();
            activity.onCreateOptionsMenu(activity.optionsMenu);
        }
    }
}
