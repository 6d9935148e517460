/*
 * Builds the category rows of a brochure screen: it reads the user's location, fetches the
 * industry list, and for each industry fetches a few brochures and builds a header with a row of
 * thumbnails. Each response comes as a reader from BrochureHelper.fetchReader and is parsed with
 * XmlPullParser. Finished rows go to the UI thread through DispatchTask, and after the last
 * industry the loader posts a new instance of itself with mode 1, which hides the progress bar.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.offerista.OfferistaMainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class OfferistaCategoryLoader implements Runnable {
    /**
     * Selects the work of run(): 0 loads the categories with their brochures,
     * any other value hides the progress bar.
     */
    public final int mode;
    /**
     * Supplies the helper, base URL, progress bar, view container and UI thread that run uses.
     */
    public final OfferistaMainActivity activity;

    public OfferistaCategoryLoader(OfferistaMainActivity offeristaMainActivity, int mode) {
        this.mode = mode;
        this.activity = offeristaMainActivity;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            BrochureHelper helper = this.activity.brochureHelper;
            // The location resource sits under the helper's holder path; latitude and longitude
            // are read from the text that follows their start tags.
            BufferedReader bReader = BrochureHelper.fetchReader(this.activity, (String) helper.holder + "/location");
            XmlPullParser xmlPullParser;
            String geoString = null;
            String lat = null;
            String longit = null;
            try {
                XmlPullParserFactory xmlfactory = XmlPullParserFactory.newInstance();
                xmlfactory.setNamespaceAware((boolean) true);
                xmlPullParser = xmlfactory.newPullParser();
                xmlPullParser.setInput(bReader);
                for (int event_type = xmlPullParser.getEventType();
                     event_type != XmlPullParser.END_DOCUMENT;
                     event_type = xmlPullParser.next()) {
                    if (event_type == XmlPullParser.START_TAG) {
                        if (xmlPullParser.getName().equals("latitude")) {
                            // next() steps from the start tag to its text event so that getText
                            // returns the element's content.
                            xmlPullParser.next();
                            lat = xmlPullParser.getText();
                        } else if (xmlPullParser.getName().equals("longitude")) {
                            xmlPullParser.next();
                            longit = xmlPullParser.getText();
                        }
                    }
                }
                // Only a complete pair becomes a geo string; latitude 52.5 and longitude 13.4 give
                // "52.5,13.4", otherwise null is written to the GeoString preference.
                if (lat != null && longit != null) {
                    geoString = "" + lat + ',' + longit;
                }
            } catch (Exception exc) {
                // On any parse failure geoString stays null, because it is only built after the
                // loop ends.
                Log.i("DEBUG", "CRASH:" + exc.getMessage());
            }
            ((SharedPreferences) helper.store).edit().putString("GeoString", geoString).commit();
            // The industry list is read from the base URL, while the location and the offers use
            // the helper's holder path.
            String industriesURL = this.activity.baseUrl + "/industries?limit=0,100";
            BufferedReader reader = BrochureHelper.fetchReader(this.activity, industriesURL);
            ArrayList<PairHolder> list;
            list = new ArrayList<PairHolder>();
            String count = null;
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                xmlPullParser = factory.newPullParser();
                xmlPullParser.setInput(reader);
                for (int no = xmlPullParser.getEventType();
                     no != XmlPullParser.END_DOCUMENT;
                     no = xmlPullParser.next()) {
                    if (no == XmlPullParser.START_TAG) {
                        if (xmlPullParser.getName().equals("industry")) {
                            // The first attribute of the latest industry tag is kept until the
                            // next non-whitespace text, which is taken as that industry's name.
                            count = xmlPullParser.getAttributeValue(0);
                        }
                    } else if (no == XmlPullParser.TEXT && !xmlPullParser.isWhitespace()) {
                        String industryName = xmlPullParser.getText();
                        PairHolder pair = new PairHolder();
                        pair.key = industryName;
                        // Name and id stay matched only while each text follows its own industry
                        // tag, since count carries over from the previous tag.
                        pair.count = Integer.parseInt(count);
                        list.add(pair);
                    }
                }
            } catch (XmlPullParserException | IOException exception) {
                exception.printStackTrace();
            }
            // Sorting happens before any row is built, so headers appear in PairKeyComparator kind
            // 5 order.
            Collections.sort(list, new PairKeyComparator(5));
            // The maximum is size minus one so the last index fills the bar; with 12 industries
            // the progress runs from 0 to 11.
            this.activity.progressBar.setMax((list.size() - 1));
            for (int i = 0; i < list.size(); i++) {
                this.activity.progressBar.setProgress((int) i);
                final PairHolder indy = list.get(i);
                // Headers are inflated against the container without attaching, so they can be
                // added to it later on the UI thread.
                LayoutInflater layoutInflater = (LayoutInflater) this.activity.getApplicationContext().getSystemService("layout_inflater");
                ConstraintLayout categoryTitleViewHolderLayout = (ConstraintLayout) layoutInflater.inflate(
                        R.layout.offerista_category_header, this.activity.container, false);
                ((TextView) categoryTitleViewHolderLayout.findViewById(R.id.category_header_title_view)).setText(indy.key);
                // ClickDispatcher kind 5 receives the industry, so each header opens its own
                // category.
                View.OnClickListener onClick = new ClickDispatcher(5, this.activity, indy);
                categoryTitleViewHolderLayout.setOnClickListener(onClick);
                BrochureHelper brochureHelper2 = this.activity.brochureHelper;
                int order = indy.count;
                String holder = (String) brochureHelper2.holder;
                // indy.count holds the industry id parsed above; the request also carries the
                // helper's geo parameter.
                BufferedReader reader2 = BrochureHelper.fetchReader(this.activity, holder + "/offers?industry_id=" + (order) + "&type=brochure&has_images=true&limit=0,3&sort=favored" + brochureHelper2.getGeoParam());
                ArrayList<Offer> offerList = BrochureHelper.parseBrochures(reader2);
                LinearLayout thumbnailLayout = new LinearLayout(this.activity);
                HorizontalScrollView scrollView = new HorizontalScrollView(this.activity);
                thumbnailLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int ndx = 0; ndx < offerList.size(); ++ndx) {
                    Offer ofr = offerList.get(ndx);
                    if (ofr != null) {
                        // A cached company name is copied onto the offer; otherwise the company
                        // resource is fetched and parseLogo returns the offer to use, which may be
                        // null.
                        if (brochureHelper2.getCompanyName(ofr.companyId) != null) {
                            ofr.companyName = brochureHelper2.getCompanyName(ofr.companyId);
                        } else {
                            BufferedReader xml = BrochureHelper.fetchReader(this.activity, holder + "/companies/" + ofr.companyId);
                            ofr = brochureHelper2.parseLogo(xml, ofr);
                            offerList.set(ndx, ofr);
                        }
                        if (ofr != null) {
                            // Each offer that survives gets a fresh random UUID before its
                            // thumbnail view is created.
                            ofr.uuid = UUID.randomUUID().toString();

                            offerList.set(ndx, ofr);
                            thumbnailLayout.addView(brochureHelper2.createThumbView(ofr, thumbnailLayout, this.activity));

                        }
                    }
                }
                scrollView.addView(thumbnailLayout);
                // Only rows with at least one thumbnail are posted; the scroll view's single child
                // is the thumbnail layout added just above.
                if (((LinearLayout) scrollView.getChildAt((int) 0)).getChildCount() > 0) {
                    // DispatchTask kind 6 carries the header and the scroll view to the UI thread.
                    final Runnable runnable = new DispatchTask(this.activity, categoryTitleViewHolderLayout, scrollView,
                            6);
                    this.activity.runOnUiThread(runnable);
                }
            }
            // Posting a mode-1 loader ends the work by hiding the progress bar on the UI thread.
            this.activity.runOnUiThread(new OfferistaCategoryLoader(this.activity, 1));

        } else {
            this.activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
