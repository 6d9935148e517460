/*
 * Restricts the preference's edit field to whole numbers, so a number keyboard opens for entering
 * the font size.
 */
package unnamed;

import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

/** Number keyboard for a font size entry. */
public final class FontSizeEditTextBinder implements EditTextPreference.OnBindEditTextListener {
    @Override
    public final void onBindEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL);
    }
}
