package unnamed;

import android.content.DialogInterface;

/** Dialog buttons picked by kind: 14 cancels the dialog (the backup name prompts). */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 14:
                dialog.cancel();
                break;
        }
    }
}
