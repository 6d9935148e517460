/*
 * Runnable that defers one call, chosen by kind, using a saved target and int argument. Kind 0
 * calls MaterialButton.d, kind 1 calls ResourcesCompat.FontCallback.b, and any other kind calls
 * SideSheetBehavior.b.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    public DelayedAction(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Both fields are read into locals once. target is cast to the class that matches kind, so
        // a mismatched pair throws ClassCastException when the action runs.
        int argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                MaterialButton.d((MaterialButton) target, argument);
                break;
            case 1:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) target, argument);
                break;
            default:
                SideSheetBehavior.b((SideSheetBehavior) target, argument);
                break;
        }
    }
}
