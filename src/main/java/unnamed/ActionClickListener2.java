/*
 * Runs one of several screen actions when a View is clicked, chosen by the integer type fixed at
 * construction. target holds the object that action works on, and each case casts it to the class
 * that case expects. Two cases gather string entries, either selected item names or the tags of
 * checked recipe boxes, and pass them to MainListActivity under the "AddItems" extra. Other cases
 * open a web page, show the favourites thumbnails, hide viewer overlays, start a purchase flow,
 * read the current list aloud or start voice listening. Type 5 and any value outside 0–9 do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingFlowParams;
import com.jalmetra.einkaufszettelmitspracheingabe.Info_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.Speak_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncCreateActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.VoiceRecognizer;
import com.jalmetra.offerista.OfferistaMainActivity;
import com.jalmetra.offerista.OfferistaThumbsActivity;
import com.jalmetra.offerista.OfferistaViewerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * The object the chosen action works on. It is cast separately in each case, so a target whose
     * class does not match the one expected for type throws ClassCastException on click.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick and never changes after construction.
     */
    public final int type;

    @Override
    public final void onClick(View v) {
        // Counter shared by the recipe loop (case 6) and the speech loop (case 7). Only one case
        // runs per click, so it starts at zero in either loop.
        int i = 0;
        switch (type) {
            // Opens a fixed web page through ACTION_VIEW, so whichever app handles the URI shows
            // it.
            case 0:
                ((Info_Activity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cartnotes.example/privacy-police/")));
                return;
            case 1:
                // The names are copied into a new ArrayList because putStringArrayListExtra takes
                // an ArrayList. An empty selection still launches MainListActivity, with an empty
                // list.
                ArrayList items = new ArrayList();
                MyItemsActivity obj = (MyItemsActivity) target;
                Iterator it = obj.selectedItems.iterator();
                while (it.hasNext()) {
                    items.add((String) it.next());
                }
                Intent intent = new Intent(obj, MainListActivity.class);
                intent.putStringArrayListExtra("AddItems", items);
                // REORDER_TO_FRONT brings a MainListActivity that is already running to the front
                // instead of starting a second copy on top of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                obj.startActivity(intent);
                return;
            case 2:
                // Here target is a DispatchTask, and the Context used to launch the screen is its
                // secondArg, cast to OfferistaMainActivity.
                DispatchTask obj3 = (DispatchTask) target;
                Context context = (OfferistaMainActivity) obj3.secondArg;
                Intent intent2 = new Intent(context, OfferistaThumbsActivity.class);
                intent2.putExtra("title", "Favoriten");
                intent2.putExtra("thumbstype", 2);
                context.startActivity(intent2);
                return;
            case 3:
                OfferistaViewerActivity obj2 = (OfferistaViewerActivity) target;
                // INVISIBLE hides both views but keeps their layout space, so neighbouring views
                // do not move.
                obj2.validLayout.setVisibility(View.INVISIBLE);
                obj2.validCloseView.setVisibility(View.INVISIBLE);
                return;
            case 4:
                ProductDetailsCallback obj4 = (ProductDetailsCallback) target;
                RemoveAdsActivity removeAdsActivity = obj4.activity;
                // This relies on removeAdsActivity.productDetails being loaded before the click,
                // because the purchase request is built from whatever that field holds.
                List productList = Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(removeAdsActivity.productDetails).build());

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build();
                // Hands control to the billing library's purchase screen. The purchase result does
                // not come back through this method.
                removeAdsActivity.billingClient.launchBillingFlow(removeAdsActivity, billingFlowParams);
                return;
            case 6:
                // Collects the tag of each checked CheckBox under rezepte_layout. A child that is
                // not a CheckBox, or has no tag, throws inside the try and is logged and skipped,
                // so the loop still visits every child. Example: for the children [checked box
                // tagged "Soup", TextView, unchecked box], only "Soup" is sent.
                ArrayList rezepte = new ArrayList();
                Rezept_Activity obj6 = (Rezept_Activity) target;
                LinearLayout layout = obj6.findViewById(R.id.rezepte_layout);
                while (i < layout.getChildCount()) {
                    try {
                        CheckBox check = (CheckBox) layout.getChildAt(i);
                        if (check.isChecked()) {
                            rezepte.add(check.getTag().toString());
                        }
                    } catch (Exception e) {
                        Log.i("rezepte", "catch");
                    }
                    i++;
                }
                Intent intent3 = new Intent(obj6, MainListActivity.class);
                intent3.putStringArrayListExtra("AddItems", rezepte);
                intent3.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                obj6.startActivity(intent3);
                return;
            case 7:
                Speak_Activity obj7 = (Speak_Activity) target;
                try {
                    // setLanguage returns -1 when language data is missing and -2 when the
                    // language is unsupported. Either result shows a snackbar and nothing is
                    // spoken.
                    int language = obj7.tts.setLanguage(Locale.getDefault());
                    if (language == -1 || language == -2) {
                        UiUtils.showSnackbar(obj7, obj7.findViewById(R.id.speak_layout_root), null, "Speak Error", R.color.snackbar_red, obj7.getResources().getInteger(R.integer.snackbar_long));
                        return;
                    }
                    ArrayList groceries = obj7.listRepository.getListItems(obj7, obj7.listName);
                    while (i < groceries.size()) {
                        ListItem item = (ListItem) groceries.get(i);
                        // Entries of type 1 are always spoken, with the categories_single text in
                        // front. Other entries are spoken whenever the strike checkbox is checked,
                        // and otherwise only when they are not struck through.
                        if (item.getType() == 1) {
                            // Queue mode 1 (QUEUE_ADD) places each utterance after the previous
                            // one, so items are read in list order rather than cutting each other
                            // off.
                            obj7.tts.speak(obj7.getResources().getString(R.string.categories_single) + " " + item.getName(), 1, null);
                        } else if (obj7.strikeCheckBox.isChecked()) {
                            obj7.tts.speak(item.getName(), 1, null);
                        } else if (!item.getStrike()) {
                            obj7.tts.speak(item.getName(), 1, null);
                        }
                        i++;
                    }
                    return;
                } catch (Exception e) {
                    UiUtils.showSnackbar(obj7, obj7.findViewById(R.id.speak_layout_root), null, "TTS Error", R.color.snackbar_red, obj7.getResources().getInteger(R.integer.snackbar_long));
                    return;
                }
            // Same external page action as case 0, launched from SyncCreateActivity.
            case 8:
                ((SyncCreateActivity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cartnotes.example/privacy-police/")));
                return;
            case 9:
                ((VoiceRecognizer) target).startListening();
                return;
            default:
                return;
        }
    }

    /**
     * The first argument becomes target whatever its parameter name says. The pair (target, type)
     * must match one of the cases in onClick.
     */
    public ActionClickListener2(Object shoppingCartViewModel, int i) {
        this.type = i;
        this.target = shoppingCartViewModel;
    }
}
