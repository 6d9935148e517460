package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;

import java.io.File;

import unnamed.DispatchRunnable;
import unnamed.MiscUtils;
import unnamed.DialogUtils;
import unnamed.RotateMenuListener;

/**
 * show picture of recipe, zoom in and rotate.
 */
@SuppressWarnings("MagicNumber")
public class Rezept_img_Activity extends AppCompatActivity {

    public Bitmap bitmap;                  // image of recipe
    public TouchImageView imageView;       // view to show picture and rotate and zoom
    public String imagePath;               // path to image
    /**
     * The angle in degrees, added to on each rotate() call and reset only at exactly 360 or -360.
     */
    public float rotation = 0;             // angle for rotation
    public ProgressDialog progressDialog;

    public final RotateMenuListener turnLeftListener = new RotateMenuListener(this, 0);

    public final RotateMenuListener turnRightListener = new RotateMenuListener(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rezept_img_activity);

        // load information from calling activity
        Intent intent = getIntent();
        String rezept = intent.getStringExtra("rezept");

        // get right path for image
        String rezeptPath = getResources().getString(R.string.setting_rezept);
        // First looks in the app's external Documents folder, under the folder named by
        // setting_rezept, for "<rezept>.jpg".
        File file = new File(DialogUtils.concat(new StringBuilder().append(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)).append("/")
                .append(rezeptPath), "/", rezept, ".jpg"));
        imagePath = file.getAbsolutePath();

        // search also in public storage
        if (!file.exists()) {
            // The public Documents folder is a fallback. imagePath changes only if that file
            // exists; otherwise it keeps the first path and loadPicture closes the activity.
            file = new File(MiscUtils.appendTwo(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS))
                    .append("/").append(rezeptPath).append("/"), rezept, ".jpg"));
            if (file.exists()) imagePath = file.getAbsolutePath();
        }

        getSupportActionBar().setTitle(rezept);               // set activity title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        // activate back arrow

        // get default settings
        PreferenceManager.getDefaultSharedPreferences(this);

        // show progress dialog while rotating image
        progressDialog = new ProgressDialog(this);
        // One dialog is created here and reused for every rotation.
        progressDialog.setMessage(getResources().getString(R.string.img_rotate));

        // show information
        imageView = findViewById(R.id.rezept_img);

        // Runs after imageView is set, because it draws into that view.
        loadPicture();
    }

    /**
     * inflate the menu to add entries to the action bar
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        MenuItem item = menu.add("turn left");
        item.setIcon(R.drawable.turn_l);
        item.setOnMenuItemClickListener(turnLeftListener);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        MenuItem item2 = menu.add("turn right");
        item2.setIcon(R.drawable.turn_r);
        item2.setOnMenuItemClickListener(turnRightListener);
        MenuItemCompat.setShowAsAction(item2, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /**
     * rotate image to angle in direction,
     * rotating takes some time - use a progress dialog while rotating
     */
    public final void rotate(float angle) {
        // show progress dialog
        progressDialog.show();

        // set new value to rotation, max 360 degree to left or right
        if (rotation == 360 || rotation == -360)
            rotation = 0;
        // The reset happens before adding. With steps of 90, four turns reach 360 and the next
        // turn starts again from 0, giving 90.
        rotation += angle;

        // rotate image in background and present result after rotating
        Thread rotateThread = new Thread(new DispatchRunnable(this, 19));
        // Rotation runs on a separate thread while the progress dialog is visible.
        rotateThread.start();
    }

    /**
     * load picture, close the activity if it can't be shown
     */
    public final void loadPicture() {
        Log.d("cam", "load picture from: " + imagePath);
        File imgFile = new File(imagePath);
        if (imgFile.exists()) try {
            // decodeFile returns null for an unreadable image; the getWidth call then throws, and
            // the catch closes the activity.
            Bitmap loaded = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            // rotation counts from the picture as first loaded, so bitmap keeps that one
            if (bitmap == null) bitmap = loaded;

            // rotate bitmap to correct angle (rotated by 90 degree)
            Matrix rotMatrix = new Matrix();
            // A positive angle turns clockwise on screen, and every load turns the image by 90
            // degrees.
            rotMatrix.postRotate(90);

            // Only the rotated copy is displayed; the unrotated original stays in the bitmap
            // field.
            imageView.setImageBitmap(Bitmap.createBitmap(loaded, 0, 0, loaded.getWidth(), loaded.getHeight(), rotMatrix, true));
        } catch (Exception e) {
            Log.i("DEBUG", e.getMessage());
            finish();
        } else finish();
    }
}
