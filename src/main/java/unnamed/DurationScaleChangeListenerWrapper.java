/*
 * Adapts the platform ValueAnimator duration-scale callback to an AnimationHandler listener.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleChangeListenerWrapper implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler.DurationScaleChangeListener33 listener;

    public DurationScaleChangeListenerWrapper(AnimationHandler.DurationScaleChangeListener33 durationScaleChangeListener33) {
        this.listener = durationScaleChangeListener33;
    }

    @Override // android.animation.ValueAnimator.DurationScaleChangeListener
    public final void onChanged(float f) {
        // Each scale change is passed on with the wrapped listener, so the listener is notified
        // whenever the platform reports a change.
        AnimationHandler.DurationScaleChangeListener33.a(this.listener, f);
    }
}
