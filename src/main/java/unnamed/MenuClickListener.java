/*
 * Carries out one toolbar or menu action for whichever screen created it; mode fixes both the type
 * that owner is cast to and the action. Mode 0 fills the import text field from the clipboard.
 * Mode 1 asks the item screen to save. Mode 2 removes the checked pairs from the stored
 * replacement list and then redraws that list. The click is consumed in every mode.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalmetra.einkaufszettelmitspracheingabe.Import_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Replace_Activity;

import java.util.ArrayList;

/**
 * Menu entry listener shared by several screens; mode selects the screen and its action:
 * 0 Import_Activity paste from the clipboard, 1 ItemActivity save,
 * 2 Replace_Activity delete the checked replacement pairs.
 */
public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Object owner;
    public final int mode;

    public MenuClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 0:
                Import_Activity importActivity = (Import_Activity) owner;
                ClipboardManager clipboard = (ClipboardManager) importActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a primary clip, or with an empty one, the field keeps its text.
                // coerceToText also turns a non-text clip item into text.
                if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                    ((EditText) importActivity.findViewById(R.id.import_text)).setText(clipboard.getPrimaryClip().getItemAt(0).coerceToText(importActivity));
                }
                break;
            case 2:
                Replace_Activity replaceActivity = (Replace_Activity) owner;
                // The checkbox tag is the spoken word of its pair.
                ArrayList<String> checked = new ArrayList<>();
                LinearLayout replaceLayout = replaceActivity.findViewById(R.id.replace_layout);
                // Only CheckBox children count, and each checked box adds its tag.
                for (int i = 0; i < replaceLayout.getChildCount(); i++) {
                    View child = replaceLayout.getChildAt(i);
                    if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                        checked.add(child.getTag().toString());
                    }
                }
                // The preference stores alternating spoken word and replacement, each followed by
                // ";". For example "a;b;c;d;" splits into four parts, since trailing empty strings
                // are dropped.
                String[] pairs = replaceActivity.preferences.getString("replace_list", "").split(";");
                StringBuilder kept = new StringBuilder();
                // The loop steps over pairs and stops before a last part that has no partner, so
                // such an odd leftover is dropped. An empty preference splits into one empty part
                // and writes back "".
                for (int i = 0; i < pairs.length - 1; i += 2) {
                    // A pair is dropped when its spoken word was checked. With "c" checked,
                    // "a;b;c;d;" becomes "a;b;".
                    if (!checked.contains(pairs[i])) {
                        kept.append(pairs[i]).append(";").append(pairs[i + 1]).append(";");
                    }
                }
                // apply updates the in-memory preferences at once, so the refresh below already
                // reads the new list.
                replaceActivity.preferences.edit().putString("replace_list", kept.toString()).apply();
                replaceActivity.refreshReplaceList();
                break;
            case 1:
                ((ItemActivity) owner).saveItem();
                break;
        }
        return true;
    }
}
