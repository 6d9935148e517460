package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Name suggestions of a name field (ItemActivity, the brochure viewer): the stored product names.
 */
public final class SuggestionAdapter extends ArrayAdapter<String> {
    public SuggestionAdapter(Context context, int layout, ArrayList<String> names) {
        super(context, layout, names);
    }
}
