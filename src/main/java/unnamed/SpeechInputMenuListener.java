/*
 * Handles the choice of a target list from the viewer activity's popup menu: the chosen item's
 * title becomes activity.listId, and mode then decides how a new entry is collected. Mode "plus"
 * opens a text prompt at the top of the screen, without dimming, that suggests entries from
 * activity.listStore. An empty mode starts speech input through either the system recognizer or
 * the app's VoiceRecognizer, depending on a preference. Both speech paths use request code 1, so
 * their results come back to the activity's onActivityResult under that code.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.VoiceRecognizer;
import com.jalmetra.offerista.OfferistaViewerActivity;

import java.util.List;
import java.util.Locale;

public final class SpeechInputMenuListener implements PopupMenu.OnMenuItemClickListener
{
    /**
     * Compared with equals against "plus" and ""; any other value makes the click do nothing, and
     * a null value throws.
     */
    public final String mode;
    public final OfferistaViewerActivity activity;

    public SpeechInputMenuListener(final OfferistaViewerActivity activity, final String mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item)
    {
        // Only item id 151515 is acted on; every other item goes straight to the return statement.
        if (item.getItemId() == 151515)
        {
            final String intent_newListName = item.getTitle().toString();

            // neuen Artikel über PopUp hinzufügen...
            if (mode.equals("plus"))
            {
                // Records the chosen title as the target list, then forces the soft keyboard open
                // so that typing can start as soon as the prompt appears.
                activity.listId = intent_newListName;
                ((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                final View mAlertDialogView = LayoutInflater.from(activity).inflate(R.layout.input_prompt, null);

                final AlertDialog.Builder alert_builder = new AlertDialog.Builder(activity, R.style.DialogStandard);
                alert_builder.setView(mAlertDialogView);

                final EditText userInput = mAlertDialogView.findViewById(R.id.input_prompt_edit);
                // getDimension already returns pixels, hence COMPLEX_UNIT_PX; a scaled unit here
                // would scale the size a second time.
                userInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.DialogInputTextSize));

                // Not cancelable, so neither the back key nor a touch outside the dialog closes
                // it; only OK or Cancel do.
                alert_builder
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new ViewDialogListener(userInput, 5, activity))
                        .setNegativeButton(android.R.string.cancel, new ContextDialogListener(activity, 11));

                final AlertDialog alert_dialog = alert_builder.create();
                final Window window = alert_dialog.getWindow();

                // The dialog window's attributes are edited here, and setAttributes is what
                // applies the top gravity and the cleared dim flag to the window.
                final WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.TOP;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

                window.setAttributes(wlp);
                alert_dialog.show();

                // Looked up after show(), once the dialog content is in place; the layout's
                // input_prompt_edit view must be an AutoCompleteTextView, or this assignment
                // throws ClassCastException.
                final AutoCompleteTextView input = alert_dialog.findViewById(R.id.input_prompt_edit);
                input.setAdapter(new SuggestionAdapter(activity, R.layout.autocomplete_list_item, activity.listStore.loadSuggestions(activity)));

                // Moves the suggestion drop-down 65 dp below its anchor, converted to pixels.
                input.setDropDownVerticalOffset(UiUtils.dpToPx(65.0f));
                input.setHint(activity.getResources().getString(R.string.prompt_artikel_text));
            }

            // neuen Artikel über Spracheingabe hinzufügen.
            if (mode.equals(""))
            {
                activity.listId = intent_newListName;
                final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                final PackageManager pm = activity.getPackageManager();
                final List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                // No activity can handle the recognition intent, so a long red snackbar asks the
                // user to install a recognizer instead of starting an activity that would fail.
                if (activities.size() == 0)        // Kein Google...
                {
                    UiUtils.showSnackbar(activity, activity.findViewById(R.id.viewer_root), null, activity.getResources().getString(R.string.please_install_google), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                }
                else
                {
                    // With the preference off, which is the default, the system recognizer is
                    // used; with it on, the in-app VoiceRecognizer is used.
                    if (!activity.preferences.getBoolean("einstellungen_force_new_voice", false))
                    {
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toString());
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        // The prompt reminds the user of the current separator, read from
                        // preferences with the standard separator resource as fallback.
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getResources().getString(R.string.recognizer_text_mehrere) + "\n" + activity.getResources().getString(R.string.einstellungen_separator_text) + ": " + activity.preferences.getString("einstellungen_separator", activity.getResources().getString(R.string.einstellungen_standard_separator)));
                        activity.startActivityForResult(intent, 1);
                    }
                    else
                    {
                        // A missing permission triggers a request, and the check below then runs
                        // again, so VoiceRecognizer starts only if the permission is held at that
                        // moment; otherwise this click starts nothing.
                        if (!UiUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO))
                        {
                            UiUtils.requestPermissionWithToast(activity, Manifest.permission.RECORD_AUDIO);
                        }

                        if (UiUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO))
                        {
                            activity.startActivityForResult(new Intent(activity, VoiceRecognizer.class), 1);
                        }
                    }
                }
            }
        }
        // Returns true for every item, so the click counts as handled even when nothing happened.
        return true;
    }
}
