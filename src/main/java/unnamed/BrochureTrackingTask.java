/*
 * Builds one tracking event as JSON and sends it with a POST to "/trackings" under a base URL
 * taken from the helper's values. It runs once as a Runnable. The constructor captures every event
 * field. run then reads the stored location and user id from SharedPreferences, picks the event
 * type from eventType, and logs a matching Firebase Analytics event through UiUtils for all types
 * except duration. Any exception is printed and swallowed, and once a connection has been opened
 * it is disconnected in the finally block.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public final class BrochureTrackingTask implements Runnable{
    /**
     * Codes handled by run: 0 impression, 1 click, 2 page view, 3 page clickout, 4 page duration.
     * Any other value still sends a body, but one with no "type" key.
     */
    public final int eventType;
    public final int brochurePage;
    public final String relatedTrackUuid;
    public final int durationMillis;
    public final String target;
    public final String trackUuid;
    public final Context context;
    /**
     * Sent as "objectId" in every event, whatever the type.
     */
    public final int objectId;
    public final BrochureHelper config;

    public BrochureTrackingTask(BrochureHelper config, int eventType, int brochurePage, String relatedTrackUuid, int durationMillis, String target, String trackUuid, Context context, int objectId) {
        this.config = config;
        this.eventType = eventType;
        this.brochurePage = brochurePage;
        this.relatedTrackUuid = relatedTrackUuid;
        this.durationMillis = durationMillis;
        this.target = target;
        this.trackUuid = trackUuid;
        this.context = context;
        this.objectId = objectId;
    }

    @Override
    public final void run() {
        // The helper's fields are cast to the types run needs. If they hold something else, a
        // ClassCastException is thrown, the catch below swallows it, and no request is made.
        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) config.context;
        SharedPreferences sp = (SharedPreferences) config.store;
        HttpURLConnection con = null;
        try {
            URL url = new URL((String) config.values + "/trackings");
            // Wrapped by Firebase Performance instrumentation so the request is timed. The
            // HttpURLConnection cast requires the base URL to use http or https.
            con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            con.setDoOutput(true);
            con.setDoInput(true);
            // GeoString is read as "lat,lon", and the empty default skips the location block. A
            // non-empty value without a comma makes geoData[1] throw, and a non-numeric part makes
            // Float.valueOf throw; either one aborts the whole send.
            String geoString = sp.getString("GeoString", "");
            String[] geoData = geoString.split(",");

            java.util.Date cd = new java.util.Date();
            // A fresh formatter is made per run because SimpleDateFormat is not thread-safe. It
            // prints UTC with a literal Z, so a time of 14:05:09 UTC yields a time part of
            // "T14:05:09Z".
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String sd = dateFormatter.format(cd);


            // Without a stored location the event goes without one (put with null adds no key).
            JSONObject jsonLocationParam = null;
            if (!geoString.isEmpty()) {
                jsonLocationParam = new JSONObject();
                jsonLocationParam.put("latitude", Float.valueOf(geoData[0]));
                jsonLocationParam.put("longitude", Float.valueOf(geoData[1]));
                jsonLocationParam.put("strategy", "IP_ADDRESS");
            }


            JSONObject jsonParam = new JSONObject();

            if (eventType == 0) {
                jsonParam.put("type", "BROCHURE_IMPRESSION");
                UiUtils.logEventIfAllowed(firebaseAnalytics, sp, "OFFERISTA_BROCHURE_IMPRESSION", null);
            }
            if (eventType == 1) {
                jsonParam.put("type", "BROCHURE_CLICK");
                UiUtils.logEventIfAllowed(firebaseAnalytics, sp, "OFFERISTA_BROCHURE_CLICK", null);
            }

            if (eventType == 2) {
                jsonParam.put("type", "BROCHUREPAGE_VIEW");
                jsonParam.put("brochurePage", brochurePage);
                UiUtils.logEventIfAllowed(firebaseAnalytics, sp, "OFFERISTA_BROCHUREPAGE_VIEW", null);
            }
            // Duration events log no analytics event. The duration is rounded up to whole seconds,
            // so 1500 ms becomes 2.0 and 1000 ms stays 1.0.
            if (eventType == 4) {
                jsonParam.put("type", "BROCHUREPAGE_DURATION");
                jsonParam.put("brochurePage", brochurePage);
                jsonParam.put("relatedTrackUuid", relatedTrackUuid);
                jsonParam.put("duration", Math.ceil(durationMillis / 1000.0));
            }
            if (eventType == 3) {
                jsonParam.put("type", "BROCHUREPAGE_CLICKOUT");
                jsonParam.put("target", target);
                jsonParam.put("brochurePage", brochurePage);
                UiUtils.logEventIfAllowed(firebaseAnalytics, sp, "OFFERISTA_BROCHUREPAGE_CLICKOUT", null);
            }
            jsonParam.put("trackUuid", trackUuid);
            jsonParam.put("createdAt", sd);
            // The user id is made once and saved with commit, which writes synchronously, so later
            // tasks find and reuse the same value.
            String ouuid = sp.getString("OfferistaUuid", "");
            if (ouuid.isEmpty()) {
                ouuid = UUID.randomUUID().toString();
                sp.edit().putString("OfferistaUuid", ouuid).commit();
            }
            jsonParam.put("userUuid", ouuid);
            jsonParam.put("client", BrochureHelper.describeDevice(config, context));
            jsonParam.put("location", jsonLocationParam);
            jsonParam.put("objectId", objectId);

            // Only the request body is written. No request is sent if an exception occurred above,
            // since the catch skips every step from there on.
            DataOutputStream os2 = new DataOutputStream(con.getOutputStream());
            os2.writeBytes(jsonParam.toString());

            os2.flush();
            os2.close();


            // Reading the response code waits for the server's reply. The response body itself is
            // never read.
            Log.i("OfferistaTracking", " \n" + jsonParam.toString() + "\n" + con.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
