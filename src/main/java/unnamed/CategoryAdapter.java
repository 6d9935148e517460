/*
 * Lists the category names of ManageCategoriesActivity, one row each with a swatch whose colour
 * comes from the activity's listHelper. A tap on a row opens Create_categorie_Activity, passing
 * that category's name and current colour. Rows read the list by position both when bound and when
 * clicked, so the list must not change unless the adapter is told.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.Create_categorie_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.ManageCategoriesActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.List;

/**
 * Rows of ManageCategoriesActivity: each category with its colour; a tap edits it in
 * Create_categorie_Activity.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Context context;
    public final ManageCategoriesActivity activity;
    /**
     * Raw list of category names. Each element is cast to String when bound or clicked, so an
     * element of any other type fails with ClassCastException.
     */
    public List categories;

    public CategoryAdapter(Context context, List categories, ManageCategoriesActivity activity) {
        this.context = context;
        this.categories = categories;
        this.activity = activity;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // The colour is looked up on every bind rather than cached, so a colour changed elsewhere
        // shows as soon as the row is bound again.
        String name = (String) categories.get(position);
        holder.nameText.setText(name);
        holder.colorView.setBackgroundColor(activity.listHelper.getCategoryColor(context, name));
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;
        public final View colorView;

        public Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.category_name);
            colorView = view.findViewById(R.id.category_color);
            // The holder itself handles clicks anywhere on the row.
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is read at click time. NO_POSITION, as for a row that is being removed,
            // ends the click without opening the editor.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String name = (String) categories.get(position);
            Intent intent = new Intent(context, Create_categorie_Activity.class);
            // The extras carry the mode "edit", the list name GLOBAL_MANAGER, the category name
            // and its current colour as the editor's input.
            intent.putExtra("mode", "edit");
            intent.putExtra("listname", "GLOBAL_MANAGER");
            intent.putExtra("catname", name);
            intent.putExtra("backcolor", activity.listHelper.getCategoryColor(context, name));
            context.startActivity(intent);
        }
    }
}
