package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with one text field: title, initial text and hint; OK hands the entered text to
 * onTextEntered. The subclass decides what the text does.
 */
public abstract class InputDialogBase extends AlertDialog.Builder {

    public final EditText input;
    public final int inputType;
    public final Object extra;

    public InputDialogBase(Context context, String title, String initialText, int inputType, Object extra, String hint) {
        super(context);
        this.inputType = inputType;
        this.extra = extra;
        input = new EditText(context);
        input.setInputType(inputType != 0 ? inputType : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setText(initialText);
        input.setSelection(input.getText().length());
        input.setHint(hint);
        FrameLayout frame = new FrameLayout(context);
        int padding = UiUtils.dpToPx(20);
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(input);
        setTitle(title);
        setView(frame);
        setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onTextEntered(input.getText().toString());
            }
        });
    }

    /** Handles the entered text; true when it was taken. */
    public abstract boolean onTextEntered(String text);
}
