package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the intro's bottom bar clear of the system navigation bar: the bar's bottom padding grows
 * by the bottom system-bar inset.
 */
public final class BottomBarInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewGroup bottomBar;
    public final int basePaddingBottom;

    public BottomBarInsetsListener(Activity activity, ViewGroup bottomBar) {
        this.bottomBar = bottomBar;
        this.basePaddingBottom = bottomBar.getPaddingBottom();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(), basePaddingBottom + bars.bottom);
        return insets;
    }
}
