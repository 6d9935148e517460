package unnamed;

import android.view.animation.Animation;

/** Follows the slide-in of the list title after a swipe; at its end the title rests in place. */
public final class AnimationStepListener implements Animation.AnimationListener {
    public final SlideAnimationListener owner;

    public AnimationStepListener(SlideAnimationListener owner, int step) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.textView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
