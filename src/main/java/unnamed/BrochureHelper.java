/*
 * Fetches XML over HTTP, parses brochure and company-logo data into Offer objects, and inflates
 * thumbnail views that show an offer's image, company name, favorite star and validity countdown.
 * fetchReader returns the kind of BufferedReader that parseBrochures and parseLogo consume.
 * Favorites and company names persist in the SharedPreferences held in store as
 * semicolon-delimited strings, which every list method re-reads and rewrites in full. parseLogo
 * records company names through addCompany, and createThumbView reads FavList to choose the star.
 * The shared fields are untyped Objects, and each method casts them at the point of use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

// Shared helper; the kind field selects which role an instance plays.
public final class BrochureHelper {
    /**
     * Set by every constructor; the Activity constructor fixes it to 7, and the others take it
     * from the caller.
     */
    public int kind;
    public Object holder;
    public Object values;
    public Object context;
    /**
     * Every preference method casts this to SharedPreferences, so an instance built with anything
     * else here fails with ClassCastException when one of those methods is called.
     */
    public Object store;

    /**
     * Leaves all four Object fields null, so any preference or view method on such an instance
     * fails.
     */
    public BrochureHelper(int bVar, boolean bVar1) {
        this.kind = bVar;
    }

    /**
     * The preference methods rely on this constructor's layout: store holds the preferences, and
     * context holds the FirebaseAnalytics instance rather than a Context.
     */
    public BrochureHelper(AppCompatActivity appCompatActivity, String str, String str2, SharedPreferences sharedPreferences) {
        this.kind = 7;
        new ArrayList<>();
        this.holder = str;
        this.values = str2;
        this.store = sharedPreferences;
        this.context = FirebaseAnalytics.getInstance(appCompatActivity);
    }

    /**
     * This overload and the one below differ only in slot order: here the first argument goes to
     * store, while the boolean overload puts it in holder and the fourth in store.
     */
    public BrochureHelper(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.store = obj;
        this.holder = obj2;
        this.values = obj3;
        this.context = obj4;
    }

    public BrochureHelper(Object obj, Object obj2, Object obj3, Object obj4, int i, boolean z) {
        this.kind = i;
        this.holder = obj;
        this.values = obj2;
        this.context = obj3;
        this.store = obj4;
    }

    /**
     * Builds a one-line device and app summary of the form "Android <release> (API <sdk>);
     * <MANUFACTURER> <model>; <versionName> (<versionCode>)". If the package lookup fails,
     * versionName stays "" and versionCode stays 0.
     */
    public static String describeDevice(BrochureHelper helper, Context context) {
        String str = "";
        int i = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            str = packageInfo.versionName;
            i = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        Integer num = Build.VERSION.SDK_INT;
        String upperCase = Build.MANUFACTURER.toUpperCase();
        String str2 = Build.MODEL;
        Integer num2 = i;
        return String.format("Android %s (API %d); %s %s; %s (%d)", Build.VERSION.RELEASE, num, upperCase, str2, str, num2);
    }

    /**
     * Runs the tracking task on a new thread with all arguments passed through unchanged, and
     * returns at once without waiting for it.
     */
    public void sendRequestAsync(Context context, int i, String str, int i2, int i3, int i4, String str2, String str3) {
        new Thread(new BrochureTrackingTask(this, i, i3, str3, i4, str2, str, context, i2)).start();
    }

    /**
     * CompanyList alternates name and id, e.g. "A;5;B;7;". The loop checks only even indices,
     * which hold names, so a name already present is never added twice, even under a different id.
     */
    public void addCompany(int i, String str) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.store;
        String string = sharedPreferences.getString("CompanyList", "");
        ArrayList arrayList = new ArrayList(Arrays.asList(string.split(";")));
        int found = 0;
        for (int i2 = 0; i2 < arrayList.size(); i2 += 2) {
            if (((String) arrayList.get(i2)).equals(String.valueOf(str))) {
                // Setting the index to the list size ends the loop after the first match.
                i2 = arrayList.size();
                found = 1;
            }
        }
        if (found == 0) {
            // Appends the pair with trailing separators, so "A;5;" plus ("B", 7) becomes
            // "A;5;B;7;". commit writes synchronously before returning.
            String updated = string + str + ";" + i + ";";
            sharedPreferences.edit().putString("CompanyList", updated).commit();
        }
    }

    /**
     * FavList is a flat list of brochure ids, e.g. "3;9;". An id already present is left alone, so
     * duplicates are not stored.
     */
    public void addFavorite(int i) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.store;
        String string = sharedPreferences.getString("FavList", "");
        ArrayList arrayList = new ArrayList(Arrays.asList(sharedPreferences.getString("FavList", "").split(";")));
        int found = 0;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            if (((String) arrayList.get(i2)).equals(String.valueOf(i))) {
                i2 = arrayList.size();
                found = 1;
            }
        }
        if (found == 0) {
            // Builds on the string read before the loop, so adding 4 to "3;9;" stores "3;9;4;".
            String updated = string + i + ";";
            sharedPreferences.edit().putString("FavList", updated).commit();
        }
    }

    /**
     * The context must be an Activity whose layout contains OfferistaMainScrollView. Each call
     * adds another scroll listener to that ScrollView, one per thumbnail built.
     */
    public LinearLayout createThumbView(Offer offer, LinearLayout linearLayout, Context context2) {

        LinearLayout linearLayout2 = (LinearLayout) ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(R.layout.offerista_thumb_layout, linearLayout, false);

        ScrollView scrollView = (ScrollView) ((Activity) context2).findViewById(R.id.OfferistaMainScrollView);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ThumbScrollListener(this, scrollView, linearLayout2, context2, offer));

        SimpleDraweeView simpleDraweeView = linearLayout2.findViewById(R.id.thumb_image_view);
        TextView textView = linearLayout2.findViewById(R.id.thumb_title_view);
        TextView textView2 = linearLayout2.findViewById(R.id.thumb_valid_view);
        SimpleDraweeView simpleDraweeView2 = linearLayout2.findViewById(R.id.thumb_star_view);
        ProgressBarDrawable progress = new ProgressBarDrawable();
        int color = context2.getResources().getColor(android.R.color.holo_blue_light);
        progress.setColor(color);
        int color2 = context2.getResources().getColor(android.R.color.white);
        progress.setBackgroundColor(color2);
        int dimensionPixelSize = context2.getResources().getDimensionPixelSize(R.dimen.image_progress_bar_size);
        progress.setBarWidth(dimensionPixelSize);
        simpleDraweeView.getHierarchy().setProgressBarImage(progress);
        // Requests the image at one sixth of its listed size, e.g. 1200x1800 becomes "_200x300",
        // and integer division truncates odd sizes.
        simpleDraweeView.setImageURI(Uri.parse("https://" + offer.imageHost + "/" + offer.imageId + "_" + (offer.imageWidth / 6) + "x" + (offer.imageHeight / 6) + "." + offer.imageFormat));
        int brochureId = offer.brochureId;
        // Sets offer.favorite by looking for the brochure id in FavList, so the star reflects
        // stored state rather than the value parseBrochures assigned.
        ArrayList arrayList = new ArrayList(Arrays.asList(((SharedPreferences) this.store).getString("FavList", "").split(";")));
        int i = 0;
        while (true) {
            if (i >= arrayList.size()) {
                offer.favorite = false;
                break;
            } else if (((String) arrayList.get(i)).equals(String.valueOf(brochureId))) {
                offer.favorite = true;
                break;
            } else {
                i++;
            }
        }
        if (offer.favorite) {
            simpleDraweeView2.setImageResource(R.drawable.star_colored);
        } else {
            simpleDraweeView2.setImageResource(R.drawable.star_grey);
        }
        // The tag carries the brochure id so the star's click handling can find which brochure it
        // belongs to.
        simpleDraweeView2.setTag(Integer.valueOf(offer.brochureId));
        simpleDraweeView2.setOnClickListener(new CreateAccountClickListener(this, offer, simpleDraweeView2, context2, linearLayout, 0));
        // Focus point (0,0) anchors cropping at the top-left corner.
        PointF pointF = new PointF(0.0f, 0.0f);
        simpleDraweeView.getHierarchy().setActualImageFocusPoint(pointF);
        textView.setText(offer.companyName);
        String validTo = offer.validTo;
        String validityText = "";
        // When validTo is null, neither the validity view nor offer.validityText is touched. When
        // either date is empty, both are set to "".
        if (validTo != null) {
            String validFrom = offer.validFrom;
            Log.i("DEBUG", "ValideTo: " + offer.validTo + " ValideFrom: " + validFrom);
            if (!(validTo == null || validTo.isEmpty() || validFrom == null || validFrom.equals(""))) {
                Calendar instance = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.GERMANY);
                try {
                    // Formatting and then re-parsing the current time with the feed's pattern
                    // drops milliseconds. Because 'Z' is a literal, all three dates are read in
                    // the default time zone, so they are compared on the same footing.
                    Date now = simpleDateFormat.parse(simpleDateFormat.format(instance.getTime()));
                    Date end = simpleDateFormat.parse(validTo);
                    Date start = simpleDateFormat.parse(validFrom);
                    if (!start.after(now)) {
                        // An offer already expired gives 0. Otherwise whole days are rounded down
                        // and one is added, so 36 hours left gives 1 + 1 = 2 and 5 hours left
                        // gives 1.
                        int daysLeft = end.before(now) ? 0 : (int) ((end.getTime() - now.getTime()) / 86400000) + 1;
                        if (daysLeft > 0) {
                            if (daysLeft == 1) {
                                validityText = "noch 1 Tag gültig";
                            } else {
                                validityText = "noch " + daysLeft + " Tage gültig";
                            }
                        }
                    } else {
                        // Rounds down without adding one, so a start 30 hours away gives 1, and
                        // one under 24 hours away gives 0, which leaves the text empty.
                        int daysUntilStart = (int) ((start.getTime() - now.getTime()) / 86400000);
                        if (daysUntilStart > 0) {
                            if (daysUntilStart == 1) {
                                validityText = "In 1 Tag gültig";
                            } else {
                                validityText = "In " + daysUntilStart + " Tagen gültig";
                            }
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            textView2.setText(validityText);
            offer.validityText = validityText;
        }
        // Clicking anywhere on the thumbnail goes to this listener; the star above has its own
        // listener.
        linearLayout2.setOnClickListener(new LoginFieldClickListener(this, context2, offer, 1));
        return linearLayout2;
    }

    /**
     * Fills the logo fields and company name of an existing Offer. Any exception, including a
     * non-numeric id or size, is logged and yields null instead of the partly filled offer.
     */
    public Offer parseLogo(BufferedReader bufferedReader, Offer offer) {
        try {
            XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
            newInstance.setNamespaceAware(true);
            XmlPullParser newPullParser = newInstance.newPullParser();
            newPullParser.setInput(bufferedReader);
            // Event 1 is END_DOCUMENT and event 2 is START_TAG, so the loop visits every start tag
            // until the document ends.
            for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                if (eventType == 2) {
                    if (newPullParser.getName().equals("title")) {
                        newPullParser.next();
                        String text = newPullParser.getText();
                        offer.companyName = text;
                        // Stores the name under the offer's companyId, which parseBrochures must
                        // already have set for the pair to be useful to getCompanyName.
                        addCompany(offer.companyId, text);
                    } else if (newPullParser.getName().equals("logo")) {
                        // Reads five child values by fixed steps: two next() calls reach the first
                        // child's text, then each group of three moves past its end tag to the
                        // next child's text. This assumes the order host, id, width, height,
                        // format with no whitespace text between the children.
                        newPullParser.next();
                        newPullParser.next();
                        offer.logoHost = newPullParser.getText();
                        newPullParser.next();
                        newPullParser.next();
                        newPullParser.next();
                        offer.logoId = Integer.parseInt(newPullParser.getText());
                        newPullParser.next();
                        newPullParser.next();
                        newPullParser.next();
                        offer.logoWidth = Integer.parseInt(newPullParser.getText());
                        newPullParser.next();
                        newPullParser.next();
                        newPullParser.next();
                        offer.logoHeight = Integer.parseInt(newPullParser.getText());
                        newPullParser.next();
                        newPullParser.next();
                        newPullParser.next();
                        offer.logoFormat = newPullParser.getText();
                    }
                }
            }
            return offer;
        } catch (Exception e) {
            Log.i("DEBUG", "CRASH:" + e.getMessage());
            return null;
        }
    }

    /**
     * Scans the odd indices, which hold ids, and returns the name just before the match, e.g.
     * "A;5;B;7;" and 7 give "B". An unknown id returns null.
     */
    public String getCompanyName(int i) {
        ArrayList arrayList = new ArrayList(Arrays.asList(((SharedPreferences) this.store).getString("CompanyList", "").split(";")));
        for (int i2 = 1; i2 < arrayList.size(); i2 += 2) {
            if (((String) arrayList.get(i2)).equals(String.valueOf(i))) {
                return (String) arrayList.get(i2 - 1);
            }
        }
        return null;
    }

    /**
     * Turns FavList into repeated query parameters, e.g. "3;9;" becomes
     * "brochure_id=3&brochure_id=9". Empty entries are skipped, and an empty list gives "".
     */
    public String buildBrochureQuery() {
        ArrayList arrayList = new ArrayList(Arrays.asList(((SharedPreferences) this.store).getString("FavList", "").split(";")));
        String str = "";
        for (int i = 0; i < arrayList.size(); i++) {
            String str2 = (String) arrayList.get(i);
            if (str2.length() > 0) {
                if (i < arrayList.size() - 1) {
                    str = str + "brochure_id=" + str2 + "&";
                } else {
                    str = str + "brochure_id=" + str2;
                }
            }
        }
        return str;
    }

    /**
     * Returns "" when no GeoString is stored, so callers can append the result to a URL either
     * way.
     */
    public String getGeoParam() {
        String string = ((SharedPreferences) this.store).getString("GeoString", "");
        if (string.equals("")) {
            return "";
        }
        return "&geo=" + string + ",50";
    }

    /**
     * Rebuilds FavList from every entry that does not match, so all copies of the id are removed.
     * An empty stored list is rewritten as ";".
     */
    public void removeFavorite(int i) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.store;
        String str2 = "";
        ArrayList arrayList = new ArrayList(Arrays.asList(sharedPreferences.getString("FavList", "").split(";")));
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            if (!((String) arrayList.get(i2)).equals(String.valueOf(i))) {
                str2 = str2 + ((String) arrayList.get(i2)) + ";";
            }
        }
        sharedPreferences.edit().putString("FavList", str2).commit();
    }

    /**
     * Builds one Offer per brochure start tag and fills it from the tags that follow. The offer is
     * added to the result only when its image element is read, and each image element adds the
     * same instance again.
     */
    public static ArrayList parseBrochures(BufferedReader bufferedReader) {
        ArrayList arrayList2 = new ArrayList();
        try {
            XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
            newInstance.setNamespaceAware(true);
            XmlPullParser newPullParser = newInstance.newPullParser();
            newPullParser.setInput(bufferedReader);
            ArrayList arrayList3 = new ArrayList();
            int eventType = newPullParser.getEventType();
            Offer offer = null;
            // An XML or I/O error stops parsing but still returns the offers collected so far.
            // Number-format errors are not caught here and reach the caller.
            for (; eventType != 1; eventType = newPullParser.next()) {
                if (eventType == 2) {
                    if (newPullParser.getName().equals("brochure")) {
                        offer = new Offer();
                        offer.favorite = false;
                        // The id is read by attribute position, not by name, so the brochure tag's
                        // first attribute must be the id.
                        offer.brochureId = Integer.parseInt(newPullParser.getAttributeValue(0));
                        newPullParser.getAttributeValue(1);
                    } else if (newPullParser.getName().equals("company")) {
                        offer.companyId = Integer.parseInt(newPullParser.getAttributeValue(0));
                        newPullParser.getAttributeValue(1);
                    } else if (newPullParser.getName().equals("tracking_bugs")) {
                        // Starts a fresh list for each tracking_bugs block, so one brochure's
                        // tracking URLs do not carry over to the next.
                        arrayList3 = new ArrayList();
                    } else if (newPullParser.getName().equals("tracking_bug")) {
                        newPullParser.next();
                        arrayList3.add(newPullParser.getText());
                        offer.trackingBugs = arrayList3;
                    } else if (newPullParser.getName().equals("title")) {
                        newPullParser.next();
                        offer.title = newPullParser.getText();
                    } else if (newPullParser.getName().equals("valid_from")) {
                        newPullParser.next();
                        offer.validFrom = newPullParser.getText();
                    } else if (newPullParser.getName().equals("valid_to")) {
                        newPullParser.next();
                        offer.validTo = newPullParser.getText();
                    } else if (newPullParser.getName().equals("page")) {
                        offer.pageNumber = Integer.parseInt(newPullParser.getAttributeValue((String) null, "number"));
                    } else if (newPullParser.getName().equals("image")) {
                        // Uses the same fixed-step walk as the logo parser, over host, id, width,
                        // height and format children with no whitespace between them.
                        newPullParser.next();
                        newPullParser.next();
                        offer.imageHost = newPullParser.getText();
                        newPullParser.next();
                        newPullParser.next();
                        newPullParser.next();
                        offer.imageId = Integer.parseInt(newPullParser.getText());
                        newPullParser.next();
                        newPullParser.next();
                        newPullParser.next();
                        offer.imageWidth = Integer.parseInt(newPullParser.getText());
                        newPullParser.next();
                        newPullParser.next();
                        newPullParser.next();
                        offer.imageHeight = Integer.parseInt(newPullParser.getText());
                        newPullParser.next();
                        newPullParser.next();
                        newPullParser.next();
                        offer.imageFormat = newPullParser.getText();
                        arrayList2.add(offer);
                    }
                }
            }
            return arrayList2;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return arrayList2;
        } catch (IOException e2) {
            e2.printStackTrace();
            return arrayList2;
        }
    }

    /**
     * The caller owns the returned reader, and the connection is not disconnected here. Every
     * failure returns null, so callers must check for it before parsing.
     */
    public static BufferedReader fetchReader(Context context, String str) {
        String str2 = "DEBUG";
        Log.i(str2, "GetXML: ".concat(str));
        HttpURLConnection httpURLConnection = null;
        try {
            // Wrapping the connection with FirebasePerfUrlConnection lets Firebase Performance
            // Monitoring record the request.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            // Only the connect phase is limited to 5000 ms; no read timeout is set.
            httpURLConnection.setConnectTimeout(5000);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
            return bufferedReader;
        } catch (SocketTimeoutException unused) {
            // A timeout shows a long Toast in addition to returning null; other errors are only
            // logged.
            Toast.makeText(context, "Timeout", 1).show();
            return null;
        } catch (Exception e) {
            Log.i(str2, "Crash for: " + str + "     " + e.getMessage());
            return null;
        }

    }
}
