/*
 * Reacts to one checkbox change according to mode. Mode 0 edits the stored menu list directly.
 * Modes 1 and 2 only ask their screen to rebuild its preview.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.jalmetra.einkaufszettelmitspracheingabe.Menu_builder_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.Print_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.Share_Activity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Checkbox listener; mode selects the screen: 0 Menu_builder_Activity adds or removes the box's
 * tag in the ';'-joined "main_menu_list", 1 Print_Activity and 2 Share_Activity rebuild their
 * preview with or without the struck entries.
 */
public final class StrikeCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int mode;

    public StrikeCheckChangeListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 0:
                Menu_builder_Activity menuActivity = (Menu_builder_Activity) owner;
                String entry = button.getTag().toString();
                // The stored string is split on ';' into a mutable list. An empty stored value
                // gives one empty string, which the next line removes.
                ArrayList<String> entries = new ArrayList<>(Arrays.asList(menuActivity.preferences.getString("main_menu_list", "").split(";")));
                entries.remove("");
                // The entry is removed first, so checking an entry already present does not add a
                // duplicate and moves it to the end. For example, "a;b" with a checked gives
                // "b;a", and with a unchecked gives "b".
                entries.remove(entry);
                if (isChecked) {
                    entries.add(entry);
                }
                menuActivity.preferences.edit().putString("main_menu_list", TextUtils.join(";", entries)).apply();
                break;
            case 1:
                ((Print_Activity) owner).showPreview();
                break;
            case 2:
                ((Share_Activity) owner).loadPrintView();
                break;
        }
    }
}
