/*
 * Contract for an ad view object that handles its own clicks and touches and gives access to its
 * views, ad data, JSON settings and keyed maps; setViewForName registers a view under a name.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface AdInteraction extends View.OnClickListener, View.OnTouchListener {
    View findViewByKey(String key);

    View getRootView();

    AdData getAdData();

    FrameLayout getContainer();

    JSONObject getConfig();

    JSONObject getExtras();

    Map getMetricsMap();

    Map getOptionsMap();

    Map getTagMap();

    String getTemplateId();

    ObjectWrapper getWrappedObject();

    void setViewForName(View view, String name);
}
