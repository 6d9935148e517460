/*
 * Tests the picture-recipe screen. A 40 by 20 picture is written into the "Rezepte" folder under
 * the app's external documents directory, and the activity is started for the recipe "Foto". The
 * turn listeners rotate and re-save that file. turn() waits until the progress dialog has closed,
 * and saved() then decodes the file again to report its new size.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)

public class Rezept_img_ActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The file name must match the "rezept" extra given in start(), since the screen is started
     * only with the name "Foto".
     */
    private final File picture = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Rezepte/Foto.jpg");

    private Rezept_img_Activity start() throws Exception {
        // 40 x 20, red in the top-left quarter
        RecipeTestSupport.writePicture(picture, 40, 20);
        Intent intent = new Intent(context, Rezept_img_Activity.class).putExtra("rezept", "Foto");
        return Robolectric.buildActivity(Rezept_img_Activity.class, intent).setup().get();
    }

    /** Turns through the menu and waits for the saved picture to be shown again. */
    private void turn(Rezept_img_Activity activity, boolean right) throws Exception {
        (right ? activity.turnRightListener : activity.turnLeftListener).onMenuItemClick(null);
        // Each round sleeps 20 ms to give work on other threads time, then idles the main looper
        // so posted results can close the dialog. 250 rounds cap the wait at about five seconds,
        // and the assertion after the loop fails if the dialog is still open.
        for (int i = 0; i < 250 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!activity.progressDialog.isShowing());
    }

    /** Size of the saved picture. */
    private String saved() {
        Bitmap b = BitmapFactory.decodeFile(picture.getPath());
        return b.getWidth() + "x" + b.getHeight();
    }

    @Test
    public void showsThePhoto() throws Exception {
        Rezept_img_Activity activity = start();
        assertEquals("Foto", activity.getSupportActionBar().getTitle());
        Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        // shown turned by 90 degrees
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void eachTurnRotatesByNinetyDegrees() throws Exception {
        Rezept_img_Activity activity = start();
        turn(activity, true);
        // Each quarter turn swaps width and height whatever the direction: 40x20 becomes 20x40,
        // and the next turn gives 40x20 again. Two right turns followed by two left turns
        // therefore alternate between the two sizes.
        assertEquals("20x40", saved());
        turn(activity, true);
        assertEquals("40x20", saved());
        turn(activity, false);
        assertEquals("20x40", saved());
        turn(activity, false);
        assertEquals("40x20", saved());
    }
}
