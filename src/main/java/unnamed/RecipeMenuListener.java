/*
 * Handles the three menu entries of the recipe screen, choosing by the kind fixed at construction.
 * Voice input starts either the system speech recognizer or the app's own VoiceRecognizer screen,
 * both with request code 1, so one result handler serves both. Sharing and clearing read or write
 * the ';'-joined ingredient string stored under recipeName + "_rezept". Each branch returns true,
 * marking the click handled.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.VoiceRecognizer;

import java.util.Locale;

/**
 * Menu of one recipe. Kind 0: ingredients by voice (result in onActivityResult, request 1);
 * 1: share all ingredients as text; 2: delete all ingredients after asking.
 */
public final class RecipeMenuListener implements MenuItem.OnMenuItemClickListener {
    public final Rezept_Activity activity;
    public final int kind;

    public RecipeMenuListener(Rezept_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0:
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // When no installed activity can handle the speech intent, only a red snackbar is
                // shown.
                if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                    UiUtils.showSnackbar(activity, activity.findViewById(R.id.rezept_activity_root), null, activity.getResources().getString(R.string.please_install_google), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                } else if (!activity.preferences.getBoolean("einstellungen_force_new_voice", false)) {
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toString());
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getResources().getString(R.string.recognizer_text_mehrere) + "\n" + activity.getResources().getString(R.string.einstellungen_separator_text) + ": " + activity.preferences.getString("einstellungen_separator", activity.getResources().getString(R.string.einstellungen_standard_separator)));
                    activity.startActivityForResult(intent, 1);
                } else {
                    // Permission is requested when missing and then checked again. If it is still
                    // not granted at the second check, nothing starts in this click.
                    if (!UiUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                        UiUtils.requestPermissionWithToast(activity, Manifest.permission.RECORD_AUDIO);
                    }
                    if (UiUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                        activity.startActivityForResult(new Intent(activity, VoiceRecognizer.class), 1);
                    }
                }
                return true;
            case 1:
                StringBuilder text = new StringBuilder();
                // Each non-empty ingredient becomes one line, so "milk;eggs;" gives
                // "milk\neggs\n". The recipe name serves as both the subject and the chooser
                // title.
                for (String ingredient : activity.preferences.getString(activity.recipeName + "_rezept", "").split(";")) {
                    if (!ingredient.isEmpty()) text.append(ingredient).append("\n");
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, activity.recipeName);
                share.putExtra(Intent.EXTRA_TEXT, text.toString());
                activity.startActivity(Intent.createChooser(share, activity.recipeName));
                return true;
            default:
                new AlertDialog.Builder(activity)
                        .setTitle(activity.recipeName)
                        .setMessage(R.string.rezept_alle_loeschen)
                        .setPositiveButton(R.string.misc_yes, (dialog, which) -> {
                            // Clearing writes an empty string rather than removing the key, and
                            // refreshRecipeList then redraws the screen from it.
                            activity.preferences.edit().putString(activity.recipeName + "_rezept", "").apply();
                            activity.refreshRecipeList();
                        })
                        .setNegativeButton(R.string.misc_no, null)
                        .show();
                return true;
        }
    }
}
