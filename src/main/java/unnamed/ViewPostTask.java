/*
 * Puts a prebuilt horizontal thumbnail row, with its header, at the top of a content layout of
 * OfferistaMainActivity, and does nothing when the row is empty. The activity and the content
 * layout come from the owning DispatchTask's secondArg and thirdArg fields.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.offerista.OfferistaMainActivity;

/**
 * Kind 0: the favourites row built by DispatchTask 5 goes on top of OfferistaMainActivity's
 * content, if it holds any thumbnail.
 */
public final class ViewPostTask implements Runnable {
    public final DispatchTask owner;
    public final LinearLayout row;
    public final HorizontalScrollView scrollView;
    public final ConstraintLayout header;
    public final int kind;

    public ViewPostTask(DispatchTask owner, LinearLayout row, HorizontalScrollView scrollView, ConstraintLayout header, int kind) {
        this.owner = owner;
        this.row = row;
        this.scrollView = scrollView;
        this.header = header;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // An empty row means no thumbnail was added, so neither the header nor the scroll view is
        // inserted and the content stays unchanged.
        if (row.getChildCount() == 0) {
            return;
        }
        OfferistaMainActivity activity = (OfferistaMainActivity) owner.secondArg;
        LinearLayout content = (LinearLayout) owner.thirdArg;
        // Index 0 for the header and index 1 for the scroll view put both above whatever the
        // content already holds, with the header first.
        content.addView(header, 0);
        content.addView(scrollView, 1);
        // The params are read after addView, which gives the view layout params if it had none;
        // LinearLayout's params extend MarginLayoutParams, so the cast holds.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        marginLayoutParams.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.prospekte_category_top_margin);
        // Setting the params back makes the changed bottom margin take effect in the next layout
        // pass.
        scrollView.setLayoutParams(marginLayoutParams);
        scrollView.setHorizontalScrollBarEnabled(false);
    }
}
