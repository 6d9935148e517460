/*
 * Casts owner according to mode and reacts to the new spinner choice. Mode 0 moves the import
 * screen's custom separator field into or out of the spinner's parent layout. Mode 1 stores the
 * chosen font size and redraws the print preview.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalmetra.einkaufszettelmitspracheingabe.Import_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.Print_Activity;

/**
 * Spinner selection listener; mode selects the screen:
 * 0 Import_Activity separator (position 6 "custom" shows the custom separator field under the
 * spinner), 1 Print_Activity font size (remembered as Print_Size).
 */
public final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final Object owner;
    public final int mode;

    public SpinnerItemSelectListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                Import_Activity importActivity = (Import_Activity) owner;
                // The cast requires the spinner's parent to be a ViewGroup; the field goes
                // directly after the spinner in it.
                ViewGroup layout = (ViewGroup) parent.getParent();
                if (position == 6) {
                    // A field that already has a parent is not added again, since addView would
                    // throw, so choosing position 6 again does nothing.
                    if (importActivity.custom_split_text.getParent() == null) {
                        layout.addView(importActivity.custom_split_text, layout.indexOfChild(parent) + 1);
                    }
                } else {
                    // removeView on a view that is not a child does nothing, so every other
                    // position can call it.
                    layout.removeView(importActivity.custom_split_text);
                }
                break;
            case 1:
                Print_Activity printActivity = (Print_Activity) owner;
                // The item's text is stored, not its position.
                printActivity.fontSize = parent.getItemAtPosition(position).toString();
                printActivity.preferences.edit().putString("Print_Size", printActivity.fontSize).apply();
                printActivity.showPreview();
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
