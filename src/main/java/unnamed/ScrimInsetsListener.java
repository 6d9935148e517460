package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps an activity's content clear of the system bars: the coloured strips (ScrimInsetsCallbacks)
 * take the bars' sizes, and the content is padded by them. With an action bar, the bar above the
 * content already sits below the status bar, so the top is not padded.
 */
public final class ScrimInsetsListener implements OnApplyWindowInsetsListener {
    public final Activity activity;
    public final boolean hasActionBar;

    public ScrimInsetsListener(Activity activity, boolean hasActionBar) {
        this.activity = activity;
        this.hasActionBar = hasActionBar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        if (hasActionBar) {
            ScrimInsetsCallbacks.applyScrimSize(activity, "ekz_status_bar_scrim", Gravity.TOP, bars.top);
            ScrimInsetsCallbacks.applyScrimSize(activity, "ekz_nav_bar_scrim", Gravity.BOTTOM, bars.bottom);
            ScrimInsetsCallbacks.applyScrimSize(activity, "ekz_left_scrim", Gravity.LEFT, bars.left);
            ScrimInsetsCallbacks.applyScrimSize(activity, "ekz_right_scrim", Gravity.RIGHT, bars.right);
        }
        view.setPadding(bars.left, hasActionBar ? 0 : bars.top, bars.right, bars.bottom);
        return insets;
    }
}
