package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

/** Listener für Animationen */
public final class SlideAnimationListener implements Animation.AnimationListener {

	public final TextView textView;
	public final Animation[] animations;
	public final int index;
	public final int mode;
	public final MainListActivity activity;
	// 0 = rechter Listener, 1 == linker Listener


	/**
	 * Konstruktor, nimmt Parameter an und initialisiert die Variablen
	 * @param textView Der TextView, welcher sich bewegt
	 * @param animation Das Animations-Array, welches alle Animationen enthält
	 * @param index Der Index des TextViews
	 * @param mode Der Modus, ob die Animation nach rechts oder links sein soll
	 */
	public SlideAnimationListener(MainListActivity instance, TextView textView, int index, Animation[] animation, int mode){
		this.mode = mode;
		this.activity = instance;
		this.textView = textView;
		this.index = index;
		this.animations = animation;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (mode == 0) onSlideInDone(animation);
        else onResetStep(animation);
	}

    private void onResetStep(Animation animation) {
	}

	private void onSlideInDone(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
        if (mode == 0) onFadeOutDone(animation);
        else onPauseStep(animation);

	}

	private void onPauseStep(Animation animation) {
		/** Die Animation erneut starten */
		textView.setText(activity.listSummaries.get(index).text);
		animations[0] = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
		textView.startAnimation(animations[0]);
	}

	private void onFadeOutDone(Animation animation) {
		/** Den TextView erneut starten */
		textView.setText(activity.listSummaries.get(index).text);
		animations[0] = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
		textView.startAnimation(animations[0]);
		animations[0].setAnimationListener(
				new AnimationStepListener(this, 1));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
        if (mode == 0) {
            return;
        }
    }

}
