/*
 * Carries an integer tag and two untyped payload slots, and on run performs the UI action that the
 * tag selects. The actions are rethrowing an error, attaching word suggestions to a text field,
 * renaming and recoloring a list entry, reporting a failed backup step in a red snackbar, or
 * handing a barcode result back from the scanner. Callers pair each tag with payloads of the types
 * that case casts to, so a mismatched pair fails with a ClassCastException when run. Tags that no
 * case handles do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Scanner_Activity;

import java.io.IOException;
import java.util.ArrayList;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class SwitchTaskRunnable implements Runnable {
    public final int type;
    /**
     * Primary payload; unlike the other two fields it is not final.
     */
    public Object first;
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 1:
                // Case 1 turns first into the message and second into the cause, so running this
                // on a thread ends that thread with an unchecked exception.
                throw new RuntimeException((String) this.first, (Throwable) this.second);
            case 3:
                // Case 3 expects first to be the suggestion list, shown with the platform's plain
                // one-line list item layout.
                AutoCompleteLoader suggestionLoader = (AutoCompleteLoader) this.second;
                ((AutoCompleteTextView) suggestionLoader.inputView).setAdapter(new SuggestionAdapter((ItemActivity) suggestionLoader.activity, android.R.layout.simple_list_item_1, (ArrayList) this.first));
                return;
            case 4:
                SaveItemClickListener saveItemClickListener = (SaveItemClickListener) this.second;
                String str = (String) this.first;
                MainListActivity mainListActivity = saveItemClickListener.activity;
                // Case 4 renames the entry at the listener's saved position to first and gives it
                // the activity's currently selected color, so the position must still be inside
                // items.
                mainListActivity.items.get(saveItemClickListener.position).setName(str);
                mainListActivity.items.get(saveItemClickListener.position).setColor(mainListActivity.selectedColor);
                // Without this notification the list keeps drawing the old name and color.
                mainListActivity.itemsAdapter.notifyDataSetChanged();
                return;
            case 5:
                // Cases 5 to 7 each hide the fragment's progress bar and show a long red snackbar
                // on the preferences root; they differ only in how the fragment is reached and in
                // the message prefix.
                PreferencesBackupFragment preferencesBackupFragment = (PreferencesBackupFragment) ((DispatchRunnable) this.second).target;
                PreferencesBackupFragment.hideProgressBar(preferencesBackupFragment);
                UiUtils.showSnackbar(preferencesBackupFragment.getActivity(), preferencesBackupFragment.getActivity().findViewById(R.id.preferences_root), null, "List failed: " + ((IOException) this.first).getMessage(), R.color.snackbar_red, preferencesBackupFragment.getResources().getInteger(R.integer.snackbar_long));
                return;
            case 6:
                PreferencesBackupFragment preferencesBackupFragment2 = (PreferencesBackupFragment) ((PendingTaskRunnable) this.second).second;
                PreferencesBackupFragment.hideProgressBar(preferencesBackupFragment2);
                UiUtils.showSnackbar(preferencesBackupFragment2.getActivity(), preferencesBackupFragment2.getActivity().findViewById(R.id.preferences_root), null, "Download failed: " + ((IOException) this.first).getMessage(), R.color.snackbar_red, preferencesBackupFragment2.getResources().getInteger(R.integer.snackbar_long));
                return;
            case 7:
                TextInputCallback textInputCallback = (TextInputCallback) ((PendingTaskRunnable) this.second).second;
                PreferencesBackupFragment.hideProgressBar((PreferencesBackupFragment) textInputCallback.target);
                // Unlike cases 5 and 6, first is already the message text here, not an
                // IOException.
                UiUtils.showSnackbar(((PreferencesBackupFragment) textInputCallback.target).getActivity(), ((PreferencesBackupFragment) textInputCallback.target).getActivity().findViewById(R.id.preferences_root), null, "Upload failed: " + ((String) this.first), R.color.snackbar_red, ((PreferencesBackupFragment) textInputCallback.target).getResources().getInteger(R.integer.snackbar_long));
                return;
            case 12:
                ZXingScannerView zXingScannerView = (ZXingScannerView) this.second;
                // The handler is read and cleared before the preview stops, so one scan result
                // reaches it at most once.
                // The handler is the scanning activity, the view's context.
                ZXingScannerView.ResultHandler resultHandler = (ZXingScannerView.ResultHandler) zXingScannerView.getContext();
                zXingScannerView.setResultHandler(null);
                zXingScannerView.stopCameraPreview();
                // The preview is stopped whether or not a handler is present; only a non-null
                // handler receives the result.
                if (resultHandler != null) {
                    Result scanResult = (Result) this.first;
                    // The cast assumes the view lives inside Scanner_Activity.
                    Scanner_Activity scanner_Activity = (Scanner_Activity) resultHandler;
                    Intent intent = new Intent();
                    intent.putExtra("result", scanResult.getText());
                    // The scanned text goes back under the extra "result".
                    scanner_Activity.setResult(Activity.RESULT_OK, intent);
                    scanner_Activity.finish();
                    return;
                }
                return;
        }
    }

    public SwitchTaskRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The boolean only selects this overload and is never read; obj goes to second and obj2 to
     * first, so new SwitchTaskRunnable(4, listener, "Milk", true) stores "Milk" as first.
     */
    public SwitchTaskRunnable(int i, Object obj, Object obj2, boolean z) {
        this.type = i;
        this.second = obj;
        this.first = obj2;
    }
}
