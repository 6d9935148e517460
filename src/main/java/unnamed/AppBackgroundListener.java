/*
 * Mirrors the app's background state onto the tracker: the "app_in_background" flag is added when
 * the app goes to the background and removed when it returns.
 */
package unnamed;

public final class AppBackgroundListener implements BackgroundStateListener {
    public final IdleConnection tracker;

    public AppBackgroundListener(IdleConnection idleConnection) {
        this.tracker = idleConnection;
    }

    @Override
    public final void onBackgroundChanged(boolean inBackground) {
        if (inBackground) {
            this.tracker.addFlag("app_in_background");
        } else {
            this.tracker.removeFlag("app_in_background");
        }
    }
}
