/*
 * Forwards Activity lifecycle callbacks and direct activity reports to an ActivityTracker as
 * tagged events. Every lifecycle callback first asks ActivityTracker.shouldTrack with the
 * exclusion list and drops the event when that returns false. reportActivity and
 * reportActivityChange skip that filter. All paths end in dispatchEvent, which records the event
 * synchronously and then posts a TaskRunnable2 carrying the same tag and arguments.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ActivityLifecycleTracker extends ActivityTrackerBase {
    /**
     * Exclusion list handed to ActivityTracker.shouldTrack on each lifecycle callback. It is held
     * by reference as given to the constructor.
     */
    public final ArrayList excludedActivities;
    public final ActivityTracker tracker;

    public ActivityLifecycleTracker(ActivityTracker tracker, ArrayList excludedActivities) {
        this.tracker = tracker;
        this.excludedActivities = excludedActivities;
    }

    @Override
    public final void reportActivity(Activity activity) {
        this.dispatchEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
    }

    /**
     * The name passed to recordEvent is built by joining the tag through StringBuilderUtil.join,
     * while the posted task receives the raw tag. The event is recorded before the task is posted,
     * so the record always comes first.
     */
    public final void dispatchEvent(String tag, List args) {
        String n = StringBuilderUtil.join("", "", tag);
        ActivityTracker.recordEvent(this.tracker, n, true, false, args);
        ThreadUtils.post(new TaskRunnable2(this, tag, args, 22));
    }

    @Override
    public final void reportActivityChange(Activity activity) {
        this.dispatchEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (ActivityTracker.shouldTrack(this.tracker, activity, this.excludedActivities)) {
            // The Bundle goes into a two-element list after the activity. Arrays.asList accepts a
            // null Bundle, which Android passes when no saved state exists.
            this.dispatchEvent(StringFog.decrypt("", ""), Arrays.asList(activity, bundle));
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (ActivityTracker.shouldTrack(this.tracker, activity, this.excludedActivities)) {
            this.dispatchEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (ActivityTracker.shouldTrack(this.tracker, activity, this.excludedActivities)) {
            this.dispatchEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (ActivityTracker.shouldTrack(this.tracker, activity, this.excludedActivities)) {
            this.dispatchEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (ActivityTracker.shouldTrack(this.tracker, activity, this.excludedActivities)) {
            // The argument list here also has two entries, activity then Bundle, unlike the
            // single-element lists used by the other callbacks.
            this.dispatchEvent(StringFog.decrypt("", ""), Arrays.asList(activity, bundle));
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (ActivityTracker.shouldTrack(this.tracker, activity, this.excludedActivities)) {
            this.dispatchEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (ActivityTracker.shouldTrack(this.tracker, activity, this.excludedActivities)) {
            this.dispatchEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }
    }
}
