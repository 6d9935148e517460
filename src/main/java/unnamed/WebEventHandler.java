/*
 * Turns the listener's many web-view callbacks into one path. Each override passes an event name
 * to dispatchEvent, which sends that name, the logging flag and a list of four arguments to
 * ActivityTracker.dispatch. The four arguments are the JSON data, the web view, an extra value or
 * null, and the activity. The view-event overrides take a plain View and Object and cast them to
 * WebView and Activity, so callers must pass those types. The bridge and logging flag are set in
 * the constructor and used by every dispatch.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

import org.json.JSONObject;

public final class WebEventHandler extends WebEventListener {

    public final ActivityTracker bridge;

    public final boolean logEnabled;

    public WebEventHandler(ActivityTracker bridge, boolean logEnabled) {

        this.bridge = bridge;

        this.logEnabled = logEnabled;

    }


    public final void dispatchEvent(String event, JSONObject data, WebView webview, Object type, Activity window) {

        // Arrays.asList keeps null entries, so the list always has four positions in this order:
        // data, webview, type, window.
        ActivityTracker.dispatch(bridge, StringJoin.concat("", "", event), logEnabled, false, Arrays.asList(data, webview, type, window));

    }

    @Override

    public final void onEventK(JSONObject data, WebView webview, Activity window) {

        // Callbacks that carry no extra value pass null in the third position of the list.
        dispatchEvent(StringFog.decrypt("", ""), data, webview, null, window);

    }

    @Override

    public final void onEventL(JSONObject data, WebView webview, Activity window) {

        dispatchEvent(StringFog.decrypt("", ""), data, webview, null, window);

    }

    @Override

    public final void onEventM(JSONObject data, WebView webview, Activity window) {

        dispatchEvent(StringFog.decrypt("", ""), data, webview, null, window);

    }

    @Override

    public final void onEventN(JSONObject data, WebView webview, EventResult result, Activity window) {

        // The EventResult goes in the third position of the list, where the other callbacks put
        // null.
        dispatchEvent(StringFog.decrypt("", ""), data, webview, result, window);

    }

    @Override

    public final void onEventO(JSONObject data, WebView webview, Activity window) {

        dispatchEvent(StringFog.decrypt("", ""), data, webview, null, window);

    }

    @Override

    public final void onEventP(JSONObject data, WebView webview, Object text, Activity window) {

        dispatchEvent(StringFog.decrypt("", ""), data, webview, text, window);

    }

    @Override

    public final void onEventQ(JSONObject data, WebView webview, Activity window) {

        dispatchEvent(StringFog.decrypt("", ""), data, webview, null, window);

    }

    @Override

    public final void onEventR(JSONObject data, WebView webview, Object text, Activity window) {

        dispatchEvent(StringFog.decrypt("", ""), data, webview, text, window);

    }

    @Override

    public final void onViewEventG(JSONObject data, View webview, EventResult result, Object window) {

        // This variant receives a plain View and Object, so both are cast here. A view that is not
        // a WebView, or a window that is not an Activity, throws ClassCastException.
        dispatchEvent(StringFog.decrypt("", ""), data, (WebView) webview, result, (Activity) window);

    }

    @Override

    public final void onViewEventH(JSONObject data, View webview, CommandHandler id, Object window) {

        dispatchEvent(StringFog.decrypt("", ""), data, (WebView) webview, id, (Activity) window);

    }

    @Override

    public final void onViewEventN(JSONObject data, WebView webview, CommandHandler type, Object window) {

        // Only window is cast here, because the view already arrives as a WebView.
        dispatchEvent(StringFog.decrypt("", ""), data, webview, type, (Activity) window);

    }

}
