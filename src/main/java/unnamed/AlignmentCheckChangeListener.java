/*
 * Turns the checked radio button into its position in the group, stores that index in the screen
 * that mode selects and has that screen redraw.
 */
package unnamed;

import android.widget.RadioGroup;

import com.jalmetra.einkaufszettelmitspracheingabe.Print_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.Share_Activity;

/**
 * The layout radio group (first button: one entry per line, second: separated by commas); mode
 * selects the screen: 0 Print_Activity, 1 Share_Activity. Both rebuild their preview.
 */
public final class AlignmentCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Object owner;
    public final RadioGroup group;
    public final int mode;

    public AlignmentCheckChangeListener(Object owner, RadioGroup group, int mode) {
        this.owner = owner;
        this.group = group;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The value is the button's child position, not its id, so the order of the buttons in the
        // layout decides it; the second button gives 1. A cleared selection (checkedId -1) finds
        // no view, and indexOfChild then gives -1.
        int index = group.indexOfChild(group.findViewById(checkedId));
        // Any mode other than 0 or 1 does nothing.
        switch (mode) {
            case 0:
                Print_Activity printActivity = (Print_Activity) owner;
                printActivity.alignment = index;
                printActivity.showPreview();
                break;
            case 1:
                Share_Activity shareActivity = (Share_Activity) owner;
                shareActivity.outputMode = index;
                shareActivity.loadPrintView();
                break;
        }
    }
}
