/*
 * Task that reschedules the owner's session hub. It picks a delay from the session state, then
 * posts a new HubTask to the hub's handler after that delay.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ConfigRefreshTask extends TaskBase {
    public final int index;
    public final PendingActionTask owner;

    public ConfigRefreshTask(PendingActionTask pendingActionTask, int index) {
        this.owner = pendingActionTask;
        this.index = index;
    }

    @Override
    public final void execute() {
        CallbackTask callbackTask = (CallbackTask) this.owner.payload;
        int delayMs = 0;
        SessionEventHub sessionEventHub = (SessionEventHub) callbackTask.sessionHub;
        // The delay stays 0 only when a session exists and index has reached its count. For
        // example, index 5 with count 5 reposts at once, while index 3 with count 5 waits.
        if (sessionEventHub.getSession() == null || this.index < sessionEventHub.getSession().getCount()) {
            SessionEventHub hub = (SessionEventHub) callbackTask.sessionHub;
            if (hub.getSession() != null && !SettingsProvider.getInstance().optedOut) {
                SessionConfigHolder session = hub.getSession();
                JSONObject config;
                // The config reference is read under the session's lock, and the interval defaults
                // to 120000 ms when the key is absent.
                synchronized (session) {
                    config = (JSONObject) session.config;
                }
                delayMs = config.optInt(StringFog.decrypt("", ""), 120000);
            } else {
                // With no session, or when settings say opted out, the task retries after 100 ms.
                delayMs = 100;
            }
        }
        SessionEventHub sessionEventHub2 = (SessionEventHub) callbackTask.sessionHub;
        // All pending callbacks are cleared first, so only the HubTask posted here stays scheduled
        // on this handler.
        sessionEventHub2.handler.removeCallbacksAndMessages(null);
        sessionEventHub2.handler.postDelayed(new HubTask(sessionEventHub2, 2), delayMs);
    }
}
