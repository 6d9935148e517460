/*
 * Runs one of several deferred jobs chosen by the kind number, each reading its inputs from the
 * three untyped argument fields. Some kinds do slow work (a Drive upload, network fetches) and
 * then hand the results to the UI thread: kind 3 posts a DispatchRunnable of kind 7 after
 * uploading, and kind 5 builds a favourites row and posts it through ViewPostTask. Other kinds
 * attach views built elsewhere, write quantities from a cursor, or add a radio button.
 */
package unnamed;

import android.database.Cursor;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.jalmetra.einkaufszettelmitspracheingabe.Font_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.offerista.OfferistaMainActivity;
import com.jalmetra.offerista.OfferistaThumbsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run; 0 and any value not handled there, such as 2, make run do
     * nothing.
     */
    public final int kind;
    /**
     * The type and meaning of each argument field depend on kind and are cast in run, so passing
     * the wrong type for a kind fails there with ClassCastException.
     */
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    // Same as the four-argument constructor, but the owner object comes last.
    public DispatchTask(Object second, Object third, Object first, int kind, boolean argsReordered) {
        this.kind = kind;
        this.secondArg = second;
        this.thirdArg = third;
        this.firstArg = first;
    }

    @Override
    public final void run() {
        if (kind != 0) {
            if (kind == 1) {
                // The first argument is a DispatchRunnable wrapping the font screen; the button is
                // added only while that screen's ready flag is set and is otherwise dropped.
                Font_Activity font_activity = (Font_Activity) ((DispatchRunnable) this.firstArg).target;
                boolean ready = font_activity.ready;
                if (ready) {
                    ((RadioGroup) this.secondArg).addView((RadioButton) this.thirdArg);
                }
            } else if (kind == 3) {
                MainListActivity mainListActivity2 = (MainListActivity) this.firstArg;
                String str = (String) this.secondArg;
                try {
                    // Example: a second argument of list1 resolves to ShoppingListBackup/list1.zip
                    // in the public Documents folder; if that file is missing, nothing is uploaded
                    // and no follow-up is posted.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/ShoppingListBackup/" + str + ".zip");
                    if (file.exists()) {
                        MultiTypeHolder googleDriveHelper = new MultiTypeHolder(8, false);
                        googleDriveHelper.initDriveService(mainListActivity2, (GoogleSignInAccount) this.thirdArg);

                        String string = mainListActivity2.prefs.getString("einstellungen_backup_drive_folder", null);
                        // A missing or empty preference falls back to the app name plus " Backup"
                        // as the Drive folder name.
                        if (string == null || string.isEmpty()) {
                            string = mainListActivity2.getResources().getString(R.string.app_name) + " Backup";
                        }
                        googleDriveHelper.uploadFileToDrive(file, string);
                        // Reached only after the upload returns normally, because any exception
                        // above jumps to the catch.
                        mainListActivity2.runOnUiThread(new DispatchRunnable(this, 7));
                    }
                } catch (Exception e) {
                    // Failures are only logged; getMessage can return null, hence the Unknown
                    // Error fallback.
                    String tag = "Backup";
                    String message = e.getMessage();
                    if (message == null) {
                        message = "Unknown Error";
                    }
                    Log.i(tag, message);
                    e.printStackTrace();
                }
            } else if (kind == 4) {
                MainListActivity mainListActivity = (MainListActivity) this.firstArg;
                Cursor cursor = (Cursor) this.secondArg;
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(0);
                    // The quantity column is read as an int and written as a float, so a row with
                    // id 12 and quantity 3 produces UPDATE main SET quantity='3.0' WHERE id='12'.
                    float f = (float) cursor.getInt(1);
                    mainListActivity.databaseHelper.execSql(mainListActivity, "UPDATE main SET quantity='" + f + "' WHERE id='" + i + "'");
                }
                // The cursor is consumed and closed here, so the caller must not reuse it; the
                // list reloads only after every row is written.
                cursor.close();
                mainListActivity.loadList(mainListActivity.currentList);
                // An IllegalArgumentException from dismiss is swallowed, so a failed dismiss does
                // not undo or interrupt the refresh that already ran.
                try {
                    ((AlertDialog) this.thirdArg).dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            } else if (kind == 5) {
                BrochureHelper brochureHelper = (BrochureHelper) this.firstArg;
                OfferistaMainActivity offeristaMainActivity = (OfferistaMainActivity) this.secondArg;
                LinearLayout linearLayout = (LinearLayout) this.thirdArg;
                // Nothing is built or fetched when the brochure query string is empty.
                if (brochureHelper.buildBrochureQuery().length() > 0) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) ((LayoutInflater) offeristaMainActivity.getSystemService("layout_inflater")).inflate(R.layout.offerista_category_header, linearLayout, false);
                    constraintLayout.setId(R.id.fav_header_id);
                    ((TextView) constraintLayout.findViewById(R.id.category_header_title_view)).setText("Favoriten");
                    constraintLayout.setOnClickListener(new ActionClickListener2(this, 2));
                    String baseUrl = (String) brochureHelper.holder;
                    // Builds the request from the base URL held in the helper, then /offers?, the
                    // query, the fixed filter and sort parameters, and finally the geo parameter.
                    ArrayList parseBrochures = BrochureHelper.parseBrochures(BrochureHelper.fetchReader(offeristaMainActivity, baseUrl + "/offers?" + brochureHelper.buildBrochureQuery() + "&type=brochure&has_images=true&limit=0,5&sort=favored" + brochureHelper.getGeoParam()));
                    LinearLayout linearLayout2 = new LinearLayout(offeristaMainActivity);
                    HorizontalScrollView horizontalScrollView = new HorizontalScrollView(offeristaMainActivity);
                    linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                    for (int i2 = 0; i2 < parseBrochures.size(); i2++) {
                        Offer offer = (Offer) parseBrochures.get(i2);
                        if (offer != null) {
                            Object companyName = brochureHelper.getCompanyName(offer.companyId);
                            // A known company name is copied onto the offer; otherwise the company
                            // record is fetched from base/companies/ plus the id and parseLogo
                            // returns the offer to keep, which may be null and then gets no
                            // thumbnail.
                            if (companyName != null) {
                                offer.companyName = brochureHelper.getCompanyName(offer.companyId);
                            } else {
                                StringBuilder newBuilderWith = MiscUtils.newBuilderWith2(baseUrl, "/companies/");
                                newBuilderWith.append(offer.companyId);
                                offer = brochureHelper.parseLogo(BrochureHelper.fetchReader(offeristaMainActivity, newBuilderWith.toString()), offer);
                                parseBrochures.set(i2, offer);
                            }
                            if (offer != null) {
                                // Each offer that survives gets a fresh random uuid, stored back
                                // in the list, before its thumbnail is added to the row.
                                offer.uuid = UUID.randomUUID().toString();
                                parseBrochures.set(i2, offer);
                                linearLayout2.addView(brochureHelper.createThumbView(offer, linearLayout2, offeristaMainActivity));
                            }
                        }
                    }
                    horizontalScrollView.addView(linearLayout2);
                    // This child is linearLayout2 itself, the scroll view's only child.
                    LinearLayout linearLayout3 = (LinearLayout) horizontalScrollView.getChildAt(0);
                    horizontalScrollView.setId(R.id.fav_layout_id);
                    // The views are only built here; View.post runs the attach step later on the
                    // parent's message queue, together with the header.
                    linearLayout.post(new ViewPostTask(this, linearLayout3, horizontalScrollView, constraintLayout, 0));
                }
            } else if (kind == 6) {
                OfferistaMainActivity offeristaMainActivity2 = (OfferistaMainActivity) this.firstArg;
                // 0 equals View.VISIBLE, so the loading indicator is hidden on the first attach
                // and left alone afterwards.
                if (offeristaMainActivity2.loadingIndicator.getVisibility() == 0) {
                    offeristaMainActivity2.loadingIndicator.setVisibility(View.INVISIBLE);
                }
                // The header is added before the scroll view so it sits above the row in
                // contentLayout.
                offeristaMainActivity2.contentLayout.addView((ConstraintLayout) this.secondArg);
                HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) this.thirdArg;
                offeristaMainActivity2.contentLayout.addView(horizontalScrollView2);
                // Layout params are read after addView, once the container has assigned them; the
                // cast requires contentLayout to hand out margin params.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) horizontalScrollView2.getLayoutParams();
                marginLayoutParams.bottomMargin = offeristaMainActivity2.getResources().getDimensionPixelSize(R.dimen.prospekte_category_top_margin);
                horizontalScrollView2.setLayoutParams(marginLayoutParams);
                horizontalScrollView2.setHorizontalScrollBarEnabled(false);
            } else if (kind == 7) {
                // As in kind 1, the activity is a DispatchRunnable's target; the thumbnail is
                // inflated against thumbContainer, then added to the grid in the second argument.
                OfferistaThumbsActivity offeristaThumbsActivity = (OfferistaThumbsActivity) ((DispatchRunnable) this.firstArg).target;
                if (offeristaThumbsActivity.loadingIndicator.getVisibility() == View.VISIBLE) {
                    offeristaThumbsActivity.loadingIndicator.setVisibility(View.INVISIBLE);
                }
                ((GridLayout) this.secondArg).addView(offeristaThumbsActivity.brochureHelper.createThumbView((Offer) this.thirdArg, offeristaThumbsActivity.thumbContainer, offeristaThumbsActivity));
            }
        }
    }
}
