/*
 * Runs one of several UI or bookkeeping actions, chosen by an integer id, on a payload whose type
 * depends on that id. The constructor stores both values, and run() casts the payload to the type
 * its case expects, so an id paired with the wrong payload fails with ClassCastException. The
 * cases fit the main list's bottom margin to the ad container height, re-enable ads after a
 * resume, start back-callback listening, run a wrapped task at background priority, record the
 * ad-free state and show a thanks dialog, label the buy button with a price, and focus a text
 * field.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Object payload;

    public ActionRunnable(Object payload, int actionId) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        Object obj = this.payload;
        // Ids other than 9, 10, 13, 14, 16, 17, 18, 19 and 23 match no case and return without
        // doing anything.
        switch (i) {
            case 9:
                MainListActivity mainListActivity = (MainListActivity) obj;
                // getHeight() is 0 before the container has been laid out, and in that case the
                // margin is set to 0.
                int measuredHeight = mainListActivity.adLayout.getHeight();
                Log.i("DEBUGADS", "AdContainerHeight: " + measuredHeight);
                LinearLayout linearLayout = mainListActivity.findViewById(R.id.main_content_layout);
                // The cast requires the content layout's parent to be a ConstraintLayout; any
                // other parent throws ClassCastException here.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
                // When the height and the margin already match, this skips the re-layout and the
                // preference write. For example, a 150px container over a 0 margin sets the margin
                // to 150 and stores 150.
                if (measuredHeight != marginLayoutParams.bottomMargin) {
                    Log.i("DEBUGADS", "setContentMargins");
                    marginLayoutParams.bottomMargin = measuredHeight;
                    linearLayout.setLayoutParams(marginLayoutParams);
                    // commit() writes the preference synchronously on the calling thread before
                    // the action returns.
                    mainListActivity.prefs.edit().putInt("OldAdContainerHeight", measuredHeight).commit();
                }
                return;
            case 10:
                MainListActivity listActivity = ((AdResumeCallback) obj).listener.activity;
                // The flag is set before updateAdsState() so that call already sees ads as
                // re-enabled.
                listActivity.adsEnabledAfterResume = true;
                listActivity.updateAdsState();
                return;
            case 13:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 14:
                Runnable runnable = (Runnable) obj;
                // Lowering the priority affects the thread running this action. Any failure is
                // swallowed so the wrapped task still runs.
                try {
                    // background priority
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable unused) {
                }
                runnable.run();
                return;
            case 16:
                RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) obj;
                // The ad-free flag is committed before the dialog opens, so it is already stored
                // when the dialog appears. Case 18 does the same through a PurchaseCallback
                // payload.
                removeAdsActivity.preferences.edit().putBoolean("NOAD", true).commit();
                removeAdsActivity.showThanksDialog(removeAdsActivity.BUY_TYPE);
                return;
            case 17:
                ProductDetailsCallback detailsCallback = (ProductDetailsCallback) obj;
                RemoveAdsActivity removeAdsActivity2 = detailsCallback.activity;
                String formattedPrice = removeAdsActivity2.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                final Button button = removeAdsActivity2.findViewById(R.id.buy_button);
                // The button text becomes the buy label followed by the formatted price in
                // parentheses, e.g. label + " (" + price + ")".
                button.setText(removeAdsActivity2.getResources().getString(R.string.remove_ads_buy) + " (" + formattedPrice + ")");
                button.setBackground(ContextCompat.getDrawable(removeAdsActivity2, R.drawable.button_standard));
                // A click is handled by a listener holding the same callback, with action id 4.
                button.setOnClickListener(new ActionClickListener2(detailsCallback, 4));
                return;
            case 18:
                RemoveAdsActivity removeAdsActivity3 = ((PurchaseCallback) obj).activity;
                removeAdsActivity3.preferences.edit().putBoolean("NOAD", true).commit();
                removeAdsActivity3.showThanksDialog(removeAdsActivity3.BUY_TYPE);
                return;
            case 19:
                RemoveAdsActivity removeAdsActivity4 = ((RewardCallbackWrapper) obj).listener.owner;
                // The watch path only shows the thanks dialog with WATCH_TYPE and writes no
                // preference here.
                removeAdsActivity4.showThanksDialog(removeAdsActivity4.WATCH_TYPE);
                return;
            case 23:
                ((EditText) obj).requestFocus();
                return;
        }
    }
}
