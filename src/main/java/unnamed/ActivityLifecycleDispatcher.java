/*
 * Runs one of several unrelated app-lifecycle behaviours, chosen by kind, against a target whose
 * type kind implies. A mismatched target throws ClassCastException when a callback casts it. Kind
 * 1 posts a DispatcherStateTask carrying 1 on foreground and 0 on background. Kind 3 drives a
 * SessionEventHub and its active flag. Kind 2 uses a BackgroundDetector's Handler to delay work
 * after a pause. Kind 4 reports pause and resume to an ActivityTracker, and kind 0 runs a
 * ReportTask on destroy.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityLifecycleDispatcher extends LifecycleCallbacksBase {
    public final int kind;
    public final Object target;

    /**
     * Any kind outside 0 to 4 makes every callback return without acting.
     */
    public ActivityLifecycleDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAppForeground(Activity activity) {
        switch (kind) {
            case 1:
                MainThreadPoster2.post(new DispatcherStateTask(this, 1));
                return;
            case 3:
                ((SessionEventHub) target).onForeground();
                return;
            default:
                return;
        }
    }

    @Override
    public void onAppBackground(Activity activity) {
        switch (kind) {
            case 1:
                MainThreadPoster2.post(new DispatcherStateTask(this, 0));
                return;
            case 3:
                final SessionEventHub hub = (SessionEventHub) target;
                // The session-end task is posted only while the hub is active, and the flag is
                // then cleared, so a second background event in a row posts nothing.
                if (hub.active) {
                    MainThreadPoster2.post(new SessionEventTask(hub, 0));
                }
                hub.active = false;
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (kind) {
            case 2:
                ((Handler) ((BackgroundDetector) target).handler).removeCallbacksAndMessages(null);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        switch (kind) {
            case 0:
                MainThreadPoster2.execute(new ReportTask(this, 3));
                return;
            case 2:
                ((Handler) ((BackgroundDetector) target).handler).removeCallbacksAndMessages(null);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                BackgroundDetector this_ = (BackgroundDetector) target;
                ((Handler) this_.handler).postDelayed(new PendingActionTask(17, this_, activity), 500L);
                return;
            case 4:
                ActivityTracker tracker = (ActivityTracker) target;
                tracker.report(LifecycleEvent.PAUSED, ActivityTracker.describe(tracker, activity));
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                BackgroundDetector this_ = (BackgroundDetector) target;
                // The flag is cleared before the stage is called, so the stage hears one resume
                // per background period, however many activities then resume.
                if (this_.inBackground) {
                    this_.inBackground = false;
                    ((Stage) this_.stage).onResumedFromBackground(activity);
                }
                ((Handler) this_.handler).removeCallbacksAndMessages(null);
                return;
            case 4:
                ActivityTracker tracker = (ActivityTracker) target;
                tracker.report(LifecycleEvent.RESUMED, ActivityTracker.describe(tracker, activity));
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // No kind acts on saving state; case 2 returns just as the default does.
        switch (kind) {
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        switch (kind) {
            case 2:
                ((Handler) ((BackgroundDetector) target).handler).removeCallbacksAndMessages(null);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stopping has no effect for any kind. Background detection relies on the delayed pause
        // task instead.
        switch (kind) {
            case 2:
                return;
            default:
                return;
        }
    }
}
