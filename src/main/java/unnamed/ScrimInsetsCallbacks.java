/*
 * Adds coloured strips behind the system bars and cutout areas of activities that have a support
 * action bar, and attaches an insets listener to the content view of every activity that is not
 * excluded. All of the work happens in onActivityPostCreated, and the other lifecycle hooks are
 * empty. addScrimView creates each strip once per tag, sized from the insets known at that moment.
 * applyScrimSize resizes a strip found by the same tag.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.jalmetra.einkaufszettelmitspracheingabe.EkzApplication;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

public final class ScrimInsetsCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Returns quietly when the decor view is not a ViewGroup or no view carries the tag. LEFT,
     * RIGHT, START and END set the width, and any other gravity sets the height. A combined value
     * such as TOP | LEFT matches none of the four, so it sets the height.
     */
    public static void applyScrimSize(Activity activity, String tag, int gravity, int size) {
        final View decorView = activity.getWindow().getDecorView();
        if (!(decorView instanceof ViewGroup)) {
            return;
        }
        final View view = ((ViewGroup) decorView).findViewWithTag(tag);
        if (view == null) {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final boolean horizontal = gravity == Gravity.LEFT
                || gravity == Gravity.RIGHT
                || gravity == Gravity.START
                || gravity == Gravity.END;
        if (horizontal) {
            // Layout params change only when the size differs, so repeated calls with the same
            // size do not trigger a new layout request.
            if (params.width != size) {
                params.width = size;
                view.setLayoutParams(params);
            }
        } else if (params.height != size) {
            params.height = size;
            view.setLayoutParams(params);
        }
    }

    public static void addScrimView(ViewGroup decor, Activity activity, String tag, int gravity,
            int size) {
        // A strip with this tag that is already present is kept, so calling again does not stack
        // duplicates.
        if (decor.findViewWithTag(tag) != null) {
            return;
        }
        final View view = new View(activity);
        view.setTag(tag);
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.actionbar_color));
        final boolean horizontal = gravity == Gravity.LEFT
                || gravity == Gravity.RIGHT
                || gravity == Gravity.START
                || gravity == Gravity.END;
        // Side strips span the full height with their width set to size. Top and bottom strips
        // span the full width with their height set to size. The gravity pins each strip to its
        // edge.
        final FrameLayout.LayoutParams params = horizontal
                ? new FrameLayout.LayoutParams(size, FrameLayout.LayoutParams.MATCH_PARENT, gravity)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size,
                        gravity);
        decor.addView(view, params);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        // Activities whose class name is listed in EkzApplication.excludedActivities get neither
        // strips nor a listener.
        if (EkzApplication.excludedActivities.contains(activity.getClass().getName())) {
            return;
        }
        final View contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        // Strips are added only for an AppCompatActivity that has a support action bar. The
        // listener below is installed in either case and is told which case applies.
        final boolean hasActionBar = activity instanceof AppCompatActivity
                && ((AppCompatActivity) activity).getSupportActionBar() != null;
        if (hasActionBar) {
            final Window window = activity.getWindow();
            final View decor = window.getDecorView();
            if (decor instanceof ViewGroup) {
                final WindowInsetsControllerCompat ctrl = WindowCompat
                        .getInsetsController(window, decor);
                // Turns off the light-bar appearance on both bars, so their icons are drawn for a
                // dark background.
                ctrl.setAppearanceLightStatusBars(false);
                ctrl.setAppearanceLightNavigationBars(false);
                final WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(decor);
                // Before the decor view has insets, the sizes fall back to Insets.NONE, so all
                // four strips start at size zero.
                final Insets inset = rootInsets != null
                        ? rootInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                                | WindowInsetsCompat.Type.displayCutout())
                        : Insets.NONE;
                final ViewGroup decorGroup = (ViewGroup) decor;
                addScrimView(decorGroup, activity, "ekz_status_bar_scrim", Gravity.TOP, inset.top);
                addScrimView(decorGroup, activity, "ekz_nav_bar_scrim", Gravity.BOTTOM,
                        inset.bottom);
                addScrimView(decorGroup, activity, "ekz_left_scrim", Gravity.LEFT, inset.left);
                addScrimView(decorGroup, activity, "ekz_right_scrim", Gravity.RIGHT, inset.right);
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(contentView,
                new ScrimInsetsListener(activity, hasActionBar));
        // Requests an insets pass so the new listener receives the current insets.
        ViewCompat.requestApplyInsets(contentView);
    }
}
