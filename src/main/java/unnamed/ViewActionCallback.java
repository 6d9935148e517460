/*
 * Callback for an action on a view, plus start and stop notifications.
 */
package unnamed;

import android.view.View;

public interface ViewActionCallback {
    void onViewAction(View view);

    void onStart();

    void onStop();
}
