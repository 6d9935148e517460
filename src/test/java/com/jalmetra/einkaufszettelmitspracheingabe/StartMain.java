/*
 * Runs the launcher activity under Robolectric with native graphics, using the fixed German screen
 * configuration below. Two products with their category are saved before launch, then an add
 * intent is delivered to the running activity through its controller. collectText walks the
 * window's view tree to print what is visible, and the same decor view is drawn into a bitmap and
 * written as a PNG.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ListHelper;

/**
 * The start command (see README): starts the app the way the launcher does (the manifest's
 * MAIN/LAUNCHER activity, found through the package manager), fills the empty first list through
 * the app's own "AddItems" path (two products known from an earlier purchase, so their category
 * row comes with them), prints the screen's visible text and writes target/screenshots/main.png.
 * Run with: mvn -B test -Dtest=StartMain
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "de-rDE-w400dp-h760dp-xhdpi")
public class StartMain {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The products are saved with their category before launch, so Äpfel and Bananen from the
        // add intent can be matched to the stored products.
        ListHelper store = new ListHelper();
        store.addCategory(context, "Obst");
        store.saveMyItem(context, "Äpfel", null, "Obst", "kg", 2.49f, null, true);
        store.saveMyItem(context, "Bananen", null, "Obst", null, 0.0f, null, true);

        // The launch intent is resolved from the manifest through the package manager. Its class
        // name is loaded by reflection, so the test follows whichever activity is the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent add = new Intent(context, launcher);
        add.putStringArrayListExtra("AddItems", new ArrayList<>(Arrays.asList("Milch", "Brot", "Äpfel", "Bananen", "Käse")));
        add.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // newIntent delivers the intent to the running instance through onNewIntent rather than
        // creating a second activity, matching the REORDER_TO_FRONT flag set above.
        controller.newIntent(add);
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("---- " + launcher.getSimpleName() + " ----");
        System.out.print(text);

        // The decor view has a size only after layout, which setup() and the idle above have run.
        // The qualifiers give 400 by 760 dp at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        // The folder path is relative to the working directory of the test run and is created if
        // missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("---- screenshot: " + out.getAbsolutePath() + " ----");
    }

    private static void collectText(View view, StringBuilder text) {
        // The return comes before the recursion, so a hidden view hides its whole subtree from the
        // output.
        if (!view.isShown()) {
            return;
        }
        // A view with text prints that text. Otherwise a view that is not a group but has a
        // content description prints it in brackets. Empty text views fall through to the
        // description check.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
            text.append('[').append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
