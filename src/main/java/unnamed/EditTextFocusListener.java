package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focus listener shared by a group of edit texts (MiscUtils.attachFocusListeners): the field that
 * gains focus gets the soft keyboard.
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final EditText[] editTexts;
    public final int mode;

    public EditTextFocusListener(EditText[] editTexts, int mode) {
        this.editTexts = editTexts;
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
