/*
 * Runs as a background task that turns a JSON payload into a string and then sends it as a native
 * view hierarchy to each registered session whose id is in the task's set. doInBackground produces
 * the string, onPostExecute passes it to handleResult, and handleResult updates matching sessions
 * before calling the base handler. The type fixed at construction picks the mode. Type 0 always
 * sends the payload and marks each matched view state 3, at most once per view. Any other type
 * sends only when the payload differs from the one last stored on the locator, and marks matched
 * views state 2.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class NativeViewHierarchyTask extends JsonTaskBase {
    public final int type;
    public final HashSet viewIds;
    public final long minTime;
    public final JSONObject payload;

    public NativeViewHierarchyTask(ServiceLocator locator, HashSet set, JSONObject payload, long minTime, int i) {
        super(locator);
        type = i;
        // Copying the set means later changes to the caller's set do not change which sessions
        // this task updates.
        this.viewIds = new HashSet(set);
        this.payload = payload;
        this.minTime = minTime;
    }

    @Override
    public final void handleResult(String json) {
        switch (type) {
            case 0:
                {
                    ViewRegistry registry = ViewRegistry.instance;
                    if (registry != null) {
                        for (Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator(); iterator.hasNext();) {
                            ServiceProvider provider = (ServiceProvider) iterator.next();
                            if (this.viewIds.contains(provider.id)) {
                                ViewState viewState = provider.viewState;
                                // A session is skipped if its timestamp is later than minTime or
                                // if it is already in state 3, so in this mode each view receives
                                // the hierarchy once.
                                if (this.minTime >= viewState.timestamp && viewState.state != 3) {
                                    viewState.state = 3;
                                    MultiPurposeFactory.ID_2.callOmidBridge(viewState.view(), "setNativeViewHierarchy", json, viewState.sessionId);
                                }
                            }
                        }
                    }
                    // The base handler runs even when no registry exists or no session matched.
                    super.handleResult(json);
                    return;
                }
            default:
                // A null or empty string sends nothing; doInBackground returns null when the
                // payload has not changed.
                if (!TextUtils.isEmpty(json)) {
                    ViewRegistry registry = ViewRegistry.instance;
                    if (registry != null) {
                        for (Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator(); iterator.hasNext();) {
                            ServiceProvider provider = (ServiceProvider) iterator.next();
                            if (this.viewIds.contains(provider.id)) {
                                ViewState viewState = provider.viewState;
                                // This branch has no state check, so a session receives every new
                                // payload that passes the time test.
                                if (this.minTime >= viewState.timestamp) {
                                    viewState.state = 2;
                                    MultiPurposeFactory.ID_2.callOmidBridge(viewState.view(), "setNativeViewHierarchy", json, viewState.sessionId);
                                }
                            }
                        }
                    }
                }
                super.handleResult(json);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        JSONObject jSONObject = this.payload;
        switch (type) {
            case 0:
                return this.payload.toString();
            default:
                ServiceLocator locator = this.locator;
                String str = null;
                // Only report the payload when it differs from the last one sent
                if (!JsonComparator.areEqual(jSONObject, (JSONObject) locator.lastPayload)) {
                    // Storing the payload before returning makes the next task with equal JSON
                    // return null, so it sends nothing.
                    locator.lastPayload = jSONObject;
                    str = jSONObject.toString();
                }
                return str;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (type) {
            case 0:
                handleResult((String) obj);
                return;
            default:
                handleResult((String) obj);
                return;
        }
    }
}
