/*
 * Finds WebViews in view trees and attaches a tracking session to each one not yet seen, guided by
 * a JSON scan config and an optional view filter. The constructor registers an attach listener
 * with LifecycleDispatcher; scanView resolves the configured target class, skips excluded
 * activities and posts a task to the UI thread, while scanViews applies the package and rule
 * filters before tracking views directly or creating WebViewSession objects. Weak maps keyed by
 * view record what is tracked, so entries vanish with their views, and release undoes the
 * registration and layout listeners.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ViewScanner extends ViewTracker {
    /**
     * Resolved from config.targetClassName on the first scanView call and reused afterwards.
     */
    public Class targetClass;
    /**
     * Holds a WebViewSession per WebView weakly, so sessions of discarded views are dropped with
     * them.
     */
    public final WeakHashMap scanStates = new WeakHashMap();
    /**
     * Marks views already tracked by this scanner; scanViews checks it to avoid a second session
     * for the same view.
     */
    public final WeakHashMap viewMap = new WeakHashMap();
    /**
     * Views carrying layoutListener; release copies the keys before clearing so it can still
     * detach the listener from each.
     */
    public final WeakHashMap layoutListenedViews = new WeakHashMap();
    /**
     * Default only; the constructor replaces it with a config built from the JSON.
     */
    public ScanConfig config = new ScanConfig();
    public final LayoutChangeListener layoutListener;
    public final TrackerCallback attachListener;
    public final ArrayList pendingViews = new ArrayList();
    /**
     * When null, scanViews skips both the package check and the rule check.
     */
    public ViewFilter filter;

    public static final String TAG = StringFog.decrypt("", "");

    public ViewScanner(JSONObject configJson, ViewFilter viewFilter) {
        this.config = new ScanConfig(configJson);
        this.filter = viewFilter;
        this.layoutListener = new LayoutChangeListener(this);
        this.attachListener = new TrackerCallback(this, 1);
        // The listener stays registered until release unregisters it.
        LifecycleDispatcher.getInstance().register(this.attachListener);
    }

    public final void scanView(View view) {
        try {
            // A Class.forName failure lands in the catch below, which logs and releases the
            // scanner.
            if (targetClass == null) {
                this.targetClass = Class.forName(this.config.targetClassName);
            }
            // The current activity is held by reference; a missing or cleared reference means
            // nothing is scanned.
            Reference activityRef = SessionRegistry.getInstance().currentActivity;
            Activity activity;
            if (activityRef != null) {
                activity = (Activity) activityRef.get();
            } else {
                activity = null;
            }
            if (activity != null) {
                // Runs only for a non-empty exclusion list and checks the activity found from the
                // view itself, not the current one.
                if (!this.config.excludedActivities.isEmpty()) {
                    Activity viewActivity = ViewUtils.getActivity(view);
                    if (viewActivity != null && this.config.excludedActivities.contains(viewActivity.getClass().getName())) {
                        return;
                    }
                }
                // The task carries both the current activity and the view and is run on the UI
                // thread.
                ThreadUtils.runOnUiThread(new TaskRunnable2(this, activity, view, 2));
            }
        } catch (Throwable th) {
            // Any failure, such as an unknown target class, logs the class name and message, then
            // release stops lifecycle notifications and detaches layout listeners.
            String errorMsg = StringFog.decrypt("", "")
                    + this.config.targetClassName
                    + StringFog.decrypt("", "")
                    + th.getLocalizedMessage();
            DebugLog.log(TAG, errorMsg);
            release();
        }
    }

    public static void scanViews(ViewScanner viewScanner, ArrayList arrayList) {
        viewScanner.getClass();
        String prefixStr;
        // Labelled so a view matching no allowed package can skip straight to the next view.
        arrayList:
        for (int index = 0; index < arrayList.size(); index++) {
            View view = (View) arrayList.get(index);
            ScanConfig config = viewScanner.config;
            if (viewScanner.filter != null) {
                // A view is skipped unless its package starts with an allowed prefix (at most three segments)
                ArrayList allowedUrls = config.allowedPackages;
                if (allowedUrls != null && !allowedUrls.isEmpty()) {
                    String packageName = view.getClass().getPackage().getName();
                    Iterator it = allowedUrls.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            prefixStr = (String) it.next();
                            if (!TextUtils.isEmpty(prefixStr)) {
                                List prefixList = Arrays.asList(prefixStr.split(StringFog.decrypt("", "")));
                                // A prefix that splits into five parts, for example, is rejoined
                                // from its first three before matching.
                                if (prefixList.size() > 3) {
                                    prefixStr = TextUtils.join(StringFog.decrypt("", ""), prefixList.subList(0, 3));
                                }
                            } else {
                                // Empty prefixes become null and never match.
                                prefixStr = null;
                            }
                            if (!TextUtils.isEmpty(prefixStr) && packageName.startsWith(prefixStr)) {
                                break;
                            }
                        } else {
                            // Iterator exhausted with no matching prefix: this view is dropped.
                            continue arrayList;
                        }
                    }
                }
                ViewFilter filter = viewScanner.filter;
                RuleEvaluator evaluator = (RuleEvaluator) filter.evaluator;
                FilterRule rule = (FilterRule) filter.rule;
                // A view that passed the package check must also satisfy the filter's rule,
                // evaluated on a one-element list holding it.
                if (!evaluator.evaluate(rule.expression, rule, Collections.singletonList(view)).matches()) {
                    continue;
                }
            }
            WeakHashMap map = viewScanner.viewMap;
            // Direct mode tracks the view itself; a first sighting records it in viewMap, and a
            // repeat is tracked again only when retrackViews is set.
            if (config.trackViewsDirectly) {
                ViewScanner scanner = (ViewScanner) map.get(view);
                if (scanner == null) {
                    map.put(view, viewScanner);
                    viewScanner.track(new JSONObject(), view, null);
                } else if (config.retrackViews) {
                    viewScanner.track(new JSONObject(), view, null);
                }
            } else {
                // Each WebView found in the hierarchy that is not tracked yet gets its own session
                ArrayList webViews = new ArrayList();
                // Collects WebView descendants within maxDepth, honouring includeHidden and the
                // excluded classes; the root is appended separately when it is itself a WebView,
                // and a duplicate entry is skipped because viewMap already holds it by then.
                ViewUtils.findViewsOfType(view, WebView.class, null, false, config.includeHidden, config.maxDepth, config.excludedViewClasses, webViews);
                if (view instanceof WebView) webViews.add((WebView) view);
                Iterator it2 = webViews.iterator();
                while (it2.hasNext()) {
                    WebView webView = (WebView) it2.next();
                    // Skips WebViews already in viewMap and those whose class name lacks the
                    // configured prefix.
                    if (map.get(webView) == null && webView.getClass().getName().startsWith(config.webViewClassPrefix)) {
                        WebViewSession state = new WebViewSession(0);
                        viewScanner.scanStates.put(webView, state);
                        String className = config.bridgeClassName;
                        String filterText = config.filterText;
                        List filterList = TextUtils.isEmpty(filterText) ? null : Arrays.asList(filterText.split(StringFog.decrypt("", "")));
                        boolean gpmEnabled = config.gpmEnabled;
                        boolean isDebug = config.debug;
                        boolean jsiEnabled = config.jsiEnabled;
                        state.gpmEnabled = gpmEnabled;
                        state.bridge = new BridgeConfig(className, jsiEnabled);
                        state.debug = isDebug;
                        state.filters = filterList;
                        state.statementParser = new StatementListParser(viewScanner, 19);
                        // Every setting is assigned to the session before attach runs.
                        state.attach(webView);
                        // The session id is the hex form of the WebView's hashCode, so a hash of
                        // 255 gives "ff".
                        state.id = Integer.toHexString(webView.hashCode());
                        map.put(webView, viewScanner);
                    }
                }
            }
        }
    }









    public final void release() {
        // Clears the active session and stops lifecycle notifications before detaching layout
        // listeners.
        this.activeSession = null;
        LifecycleDispatcher.getInstance().unregister(this.attachListener);
        // Copying the weak map's keys first lets the map be cleared while each view still has its
        // listener removed.
        HashSet views = new HashSet(this.layoutListenedViews.keySet());
        this.layoutListenedViews.clear();
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((View) it.next()).removeOnLayoutChangeListener(this.layoutListener);
        }
    }

    @Override
    public final String getScreenName(Object obj) {
        // Always yields null; the cast still rejects a non-Activity argument with
        // ClassCastException.
        Activity context = (Activity) obj;
        return null;
    }
}
