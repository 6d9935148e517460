/*
 * Adapts a platform back-invocation callback to one of three targets, chosen by the integer kind
 * fixed at construction, casting the untyped payload when the back gesture fires.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.navigationevent.OnBackInvokedInput;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final Object payload;
    public final int kind;

    public BackCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    public final void onBackInvoked() {
        // Kind 0 expects a MaterialBackHandler, kind 1 an OnBackInvokedInput, and any other value
        // a Runnable; a payload of another type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                ((MaterialBackHandler) this.payload).handleBackInvoked();
                return;
            case 1:
                OnBackInvokedInput.a((OnBackInvokedInput) this.payload);
                return;
            default:
                ((Runnable) this.payload).run();
                return;
        }
    }
}
