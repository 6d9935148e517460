/*
 * Runs one of several unrelated jobs, chosen by the integer code given to the constructor, against
 * the object stored with it. The branches that do blocking work (rewriting an image file, listing
 * backup files, fetching and parsing brochure XML, loading offer lists, scanning system fonts)
 * hand their results to the UI thread through runOnUiThread. Several of those follow-ups are new
 * instances of this class whose target is the posting instance itself, so they reach the activity
 * through a second target hop. The pairing of code and target type is never checked, so a
 * mismatched target fails with ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.gridlayout.widget.GridLayout;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalmetra.einkaufszettelmitspracheingabe.Font_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_img_Activity;
import com.jalmetra.offerista.OfferistaThumbsActivity;
import com.jalmetra.offerista.OfferistaViewerActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class DispatchRunnable
implements Runnable {
    /**
     * Selects the branch in run(); codes with no case make run() return without doing anything.
     */
    public final int taskId;
    /**
     * Its runtime type depends on taskId: an activity, fragment, view, helper callback, or another
     * DispatchRunnable whose own target is then used.
     */
    public final Object target;

    public DispatchRunnable(Object object, int n) {
        this.taskId = n;
        this.target = object;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next.
        switch (this.taskId) {
            case 19: {
                // Rotates the activity's bitmap by its rotation in degrees and writes the result
                // back over the same image path; for example, 90 degrees turns a 400x300 bitmap
                // into 300x400.
                Rezept_img_Activity rezept_img_Activity = (Rezept_img_Activity) this.target;
                Bitmap bitmap = rezept_img_Activity.bitmap;
                float f = rezept_img_Activity.rotation;
                Matrix matrix = new Matrix();
                matrix.postRotate(f);
                // Passing true enables bilinear filtering, which smooths the result for angles
                // that are not multiples of 90.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                FileOutputStream stream = null;
                try {
                    String string = rezept_img_Activity.imagePath;
                    stream = new FileOutputStream(string);
                    // PNG is lossless, so the quality value 100 has no effect here.
                    rotated.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // The stream is null only when opening the file threw, so there is nothing to
                    // close in that case.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException iOException) {
                            iOException.printStackTrace();
                        }
                    }
                }
                // Posted whether or not the write succeeded, so the progress dialog is always
                // dismissed even after an error.
                rezept_img_Activity.runOnUiThread(new DispatchRunnable(this, 18));
                return;
            }
            case 18: {
                // The target here is the case-19 instance, so the activity is its target.
                Rezept_img_Activity rezept_img_Activity = (Rezept_img_Activity) ((DispatchRunnable) this.target).target;
                rezept_img_Activity.loadPicture();
                rezept_img_Activity.progressDialog.dismiss();
                return;
            }
            case 16: {
                // The target chain is PendingTaskRunnable, then its second value (a
                // TextInputCallback), then that callback's target fragment.
                TextInputCallback textInputCallback = (TextInputCallback) ((PendingTaskRunnable) this.target).second;
                PreferencesBackupFragment.hideProgressBar((PreferencesBackupFragment) textInputCallback.target);
                // Hides the progress bar, then shows a green, long-duration snackbar with the
                // export-success text anchored to the preferences root.
                UiUtils.showSnackbar(((PreferencesBackupFragment) textInputCallback.target).getActivity(), ((PreferencesBackupFragment) textInputCallback.target).getActivity().findViewById(R.id.preferences_root), null, ((PreferencesBackupFragment) textInputCallback.target).getResources().getString(R.string.einstellungen_export_ok), R.color.snackbar_green, ((PreferencesBackupFragment) textInputCallback.target).getResources().getInteger(R.integer.snackbar_long));
                return;
            }
            case 15: {
                View progressBar = ((PreferencesBackupFragment) ((TextInputCallback) this.target).target).progressBar;
                // The fragment's progressBar may be null, so the visibility change is skipped in
                // that case.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 14: {
                PreferencesBackupFragment fragment = (PreferencesBackupFragment) this.target;
                try {
                    // Falls back to the default folder name when the preference has never been
                    // set.
                    String folder = fragment.prefs.getString("einstellungen_backup_drive_folder", "ShoppingListBackup");
                    List files = fragment.driveHelper.listBackupFiles(folder);
                    // The list of files is handed to DriveFilesUpdater on the UI thread, because
                    // views can only be touched there.
                    fragment.getActivity().runOnUiThread(new DriveFilesUpdater(this, files));
                } catch (UserRecoverableAuthIOException userRecoverableAuthIOException) {
                    // Passes the exception itself to the UI-side handler, so that handler can act
                    // on the recoverable authorization case.
                    fragment.getActivity().runOnUiThread(new SwitchTaskRunnable(5, this, userRecoverableAuthIOException, false));
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                    fragment.getActivity().runOnUiThread(new SwitchTaskRunnable(5, this, iOException, false));
                }
                return;
            }
            case 12: {
                OfferistaViewerActivity offeristaViewerActivity = (OfferistaViewerActivity) this.target;
                String baseUrl = OfferistaViewerActivity.apiBaseUrl;
                BrochureData brochureData = offeristaViewerActivity.brochure;
                // The brochure URL is built from the shared API base URL plus the brochure id
                // stored on the activity.
                String string = baseUrl + "/offers/brochures/" + brochureData.brochureId;
                Log.i("DEBUG", "GetXML: ".concat(string));
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // The connection is wrapped by Firebase Performance instrumentation before the
                    // response is read.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(string).openConnection());
                    InputStream inputStream = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(inputStream)));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                    xmlPullParserFactory.setNamespaceAware(true);
                    XmlPullParser parser = xmlPullParserFactory.newPullParser();
                    parser.setInput(reader);
                    BrochurePage page = null;
                    // In XmlPullParser, event 1 is END_DOCUMENT and event 2 is START_TAG, so this
                    // visits every start tag until the document ends.
                    for (int n = parser.getEventType(); n != 1; n = parser.next()) {
                        if (n == 2) {
                            if (parser.getName().equals("page")) {
                                // Each page element starts a fresh page; the link and image
                                // elements that follow are attached to this page.
                                page = new BrochurePage();
                                page.links = new ArrayList();
                                Integer.parseInt(parser.getAttributeValue(null, "number"));
                            } else if (parser.getName().equals("link")) {
                                // Reads values at fixed event offsets after the link tag, so the
                                // parser depends on the child elements coming in one exact order
                                // with exactly this many events between them.
                                BrochureLink link = new BrochureLink();
                                parser.next();
                                parser.next();
                                link.url = parser.getText();
                                parser.next();
                                parser.next();
                                parser.next();
                                link.x = Float.valueOf(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                link.y = Float.valueOf(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                Float.valueOf(parser.getText()).floatValue();
                                parser.next();
                                parser.next();
                                parser.next();
                                Float.valueOf(parser.getText()).floatValue();
                                // If a link appears before any page element, page is still null,
                                // and the resulting exception ends parsing through the catch
                                // below.
                                page.links.add(link);
                            } else if (parser.getName().equals("image")) {
                                // The image is the element that completes a page: the page is
                                // added to the brochure only here, so a page with no image element
                                // is never added.
                                BrochureImage image = new BrochureImage();
                                parser.next();
                                parser.next();
                                image.url = parser.getText();
                                parser.next();
                                parser.next();
                                parser.next();
                                image.width = Integer.parseInt(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                image.height = Integer.parseInt(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                // Every numeric child goes through parseInt, so a non-integer
                                // value throws and stops all parsing that follows.
                                image.scale = Integer.parseInt(parser.getText());
                                parser.next();
                                parser.next();
                                parser.next();
                                image.thumbnailUrl = parser.getText();
                                page.image = image;
                                brochureData.pages.add(page);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Any failure ends parsing; pages added before the failure stay in
                    // brochure.pages.
                    Log.i("DEBUG", "CRASH:" + exception.getMessage());
                }
                // disconnected only once the answer is read
                connection.disconnect();
                // The viewer callback runs after parsing whether it succeeded, failed or found no
                // pages.
                offeristaViewerActivity.runOnUiThread(new ViewerCallback(this));
                return;
            }
            case 11: {
                // Stays empty if mode is not 0, 1 or 2, in which case nothing is added to the
                // grid.
                ArrayList list = new ArrayList();
                OfferistaThumbsActivity offeristaThumbsActivity = (OfferistaThumbsActivity) this.target;
                if (offeristaThumbsActivity.mode == 0) {
                    BrochureHelper brochureHelper = offeristaThumbsActivity.brochureHelper;
                    String string = offeristaThumbsActivity.baseUrl;
                    // Mode 0 lists brochures for a category id from the intent, which defaults to
                    // 0 when the extra is missing.
                    int n = offeristaThumbsActivity.getIntent().getIntExtra("cat_id", 0);
                    // All three modes request the first 50 brochure offers with images, sorted by
                    // the favored order, with the helper's location parameter appended.
                    String url = string + "/offers?industry_id=" + n + "&type=brochure&has_images=true&limit=0,50&sort=favored" + offeristaThumbsActivity.brochureHelper.getGeoParam();
                    brochureHelper.getClass();
                    list = BrochureHelper.parseBrochures(BrochureHelper.fetchReader(offeristaThumbsActivity, url));
                }
                if (offeristaThumbsActivity.mode == 1) {
                    BrochureHelper brochureHelper = offeristaThumbsActivity.brochureHelper;
                    String string = offeristaThumbsActivity.baseUrl;
                    String search = offeristaThumbsActivity.getIntent().getStringExtra("searchstring");
                    // Uri.encode escapes the user's search text, so "milch brot" is sent as
                    // "milch%20brot".
                    String url = string + "/offers?search=" + Uri.encode(search) + "&type=brochure&has_images=true&limit=0,50&sort=favored" + offeristaThumbsActivity.brochureHelper.getGeoParam();
                    brochureHelper.getClass();
                    list = BrochureHelper.parseBrochures(BrochureHelper.fetchReader(offeristaThumbsActivity, url));
                    // Only search mode reports an empty result, by posting case 10 to show the
                    // empty view.
                    if (list.size() == 0) {
                        offeristaThumbsActivity.runOnUiThread(new DispatchRunnable(this, 10));
                    }
                }
                if (offeristaThumbsActivity.mode == 2) {
                    BrochureHelper brochureHelper = offeristaThumbsActivity.brochureHelper;
                    String string = offeristaThumbsActivity.baseUrl;
                    // Mode 2 takes its query string entirely from the helper.
                    String query = offeristaThumbsActivity.brochureHelper.buildBrochureQuery();
                    String url = string + "/offers?" + query + "&type=brochure&has_images=true&limit=0,50&sort=favored" + offeristaThumbsActivity.brochureHelper.getGeoParam();
                    brochureHelper.getClass();
                    list = BrochureHelper.parseBrochures(BrochureHelper.fetchReader(offeristaThumbsActivity, url));
                }
                // The grid is looked up once here, and each offer is added to it later on the UI
                // thread.
                GridLayout gridLayout = offeristaThumbsActivity.findViewById(R.id.OfferistaThumbsGridLayout);
                for (int n = 0; n < list.size(); n++) {
                    Offer offer = (Offer) list.get(n);
                    if (offer != null) {
                        // The helper's cached company name is used when it has one, which avoids a
                        // network request per offer.
                        String string2 = offeristaThumbsActivity.brochureHelper.getCompanyName(offer.companyId);
                        BrochureHelper brochureHelper = offeristaThumbsActivity.brochureHelper;
                        if (string2 != null) {
                            offer.companyName = brochureHelper.getCompanyName(offer.companyId);
                        } else {
                            String url = offeristaThumbsActivity.baseUrl + "/companies/" + offer.companyId;
                            brochureHelper.getClass();
                            // A company missing from the cache is fetched. If parseLogo()
                            // returns null, the offer is skipped below.
                            offer = brochureHelper.parseLogo(BrochureHelper.fetchReader(offeristaThumbsActivity, url), offer);
                            list.set(n, offer);
                        }
                        if (offer != null) {
                            // Each shown offer gets a fresh random UUID before it is handed to
                            // DispatchTask code 7 for adding to the grid.
                            offer.uuid = UUID.randomUUID().toString();
                            list.set(n, offer);
                            offeristaThumbsActivity.runOnUiThread(new DispatchTask(this, gridLayout, offer, 7));
                        }
                    }
                }
                return;
            }
            case 10: {
                // The target is the case-11 instance, so the activity is its target.
                OfferistaThumbsActivity offeristaThumbsActivity = (OfferistaThumbsActivity) ((DispatchRunnable) this.target).target;
                // Visibility 0 is View.VISIBLE, so the loading indicator is hidden only when it is
                // showing.
                if (offeristaThumbsActivity.loadingIndicator.getVisibility() == 0) {
                    offeristaThumbsActivity.loadingIndicator.setVisibility(View.INVISIBLE);
                }
                offeristaThumbsActivity.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                MainListActivity mainListActivity = ((ListContextMenuListener) this.target).activity;
                // The menu is cleared first so that onCreateOptionsMenu rebuilds it instead of
                // adding duplicate items.
                mainListActivity.optionsMenu.clear();
                mainListActivity.onCreateOptionsMenu(mainListActivity.optionsMenu);
                return;
            }
            case 8: {
                MainListActivity mainListActivity = ((MenuItemClickHandler) this.target).activity;
                mainListActivity.optionsMenu.clear();
                mainListActivity.onCreateOptionsMenu(mainListActivity.optionsMenu);
                return;
            }
            case 7: {
                // The activity comes from the DispatchTask's first argument; the snackbar is
                // anchored to the list root and the ad layout.
                AppCompatActivity activity = (MainListActivity) ((DispatchTask) this.target).firstArg;
                UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "Drive Backup successful", R.color.snackbar_green, activity.getResources().getInteger(R.integer.snackbar_long));
                return;
            }
            case 6: {
                ((View) this.target).setVisibility(View.GONE);
                return;
            }
            case 5: {
                ArrayList<String> fonts = new ArrayList<String>();
                // Builds a radio list holding a standard-font entry followed by every .ttf file in
                // the system fonts directory.
                File file = new File("/system/fonts/");
                Font_Activity font_Activity = (Font_Activity) this.target;
                fonts.add(font_Activity.getResources().getString(R.string.font_standard));
                File[] files = file.listFiles();
                for (File fontFile : files) {
                    String name = fontFile.getName();
                    if (name.endsWith(".ttf")) {
                        // Drops the extension, so "Example.ttf" is listed as "Example".
                        fonts.add(name.subSequence(0, name.lastIndexOf(".ttf")).toString());
                    }
                }
                // A null saved font means no font has been chosen yet, which selects the standard
                // entry below.
                String savedFont = font_Activity.preferences.getString("einstellungen_new_font", null);
                RadioGroup radioGroup = font_Activity.findViewById(R.id.font_radio_group);
                for (int n2 = 0; n2 < fonts.size(); n2++) {
                    String fontName = fonts.get(n2);
                    RadioButton radioButton = new RadioButton(font_Activity);
                    radioButton.setText(fontName);
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                    radioButton.setTag(fontName);
                    // The button whose tag equals the saved font name gets a ViewUpdater with mode
                    // 0 on the UI thread.
                    if (savedFont != null && savedFont.equals(radioButton.getTag().toString())) {
                        font_Activity.runOnUiThread(new ViewUpdater(radioButton, 0));
                    }
                    // Index 0 is the standard-font label, which has no file, so it keeps the
                    // default typeface.
                    if (n2 != 0) {
                        try {
                            // The typeface is loaded from the same path the name was taken from;
                            // createFromFile throws RuntimeException for a file it cannot load.
                            radioButton.setTypeface(Typeface.createFromFile("/system/fonts/" + fontName + ".ttf"));
                        } catch (RuntimeException runtimeException) {
                            font_Activity.ready = false;
                        }
                    } else if (savedFont == null) {
                        font_Activity.runOnUiThread(new ViewUpdater(radioButton, 1));
                    }
                    radioButton.setSingleLine(false);
                    radioButton.setOnClickListener(font_Activity);
                    // Buttons are created on this thread but added to the group only on the UI
                    // thread, through DispatchTask code 1.
                    font_Activity.runOnUiThread(new DispatchTask(this, radioGroup, radioButton, 1));
                    font_Activity.ready = true;
                }
                // Posted after every button's add task, and runOnUiThread from another thread
                // queues them in order, so the loading layout is hidden after the list is filled
                // in.
                font_Activity.runOnUiThread(new DispatchRunnable(this, 4));
                return;
            }
            case 4: {
                // The target is the case-5 instance, so the activity is its target.
                Font_Activity font_Activity = (Font_Activity) ((DispatchRunnable) this.target).target;
                ((LinearLayout) font_Activity.findViewById(R.id.font_load_layout)).setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
