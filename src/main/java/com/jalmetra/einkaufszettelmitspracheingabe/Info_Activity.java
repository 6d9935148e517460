/*
 * Shows app info: the app label as title and the installed version name. A mail button opens a
 * chooser for an email whose subject is the app name, and a privacy row is handled by
 * ActionClickListener2 with code 0.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import unnamed.ActionClickListener2;

public class Info_Activity
        extends AppCompatActivity
        implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity);
        getSupportActionBar().setTitle(getResources().getString(R.string.setting_info));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PreferenceManager.getDefaultSharedPreferences(this);

        ((ImageButton) findViewById(R.id.mail_button)).setOnClickListener(this);
        LinearLayout datenschutz_button = findViewById(R.id.privacy_button);
        datenschutz_button.setOnClickListener(new ActionClickListener2(this, 0));
        TextView name = findViewById(R.id.info_title_text);
        // Reads the label as a string resource, so the manifest label must be a resource rather
        // than literal text.
        name.setText(getString(getApplicationInfo().labelRes));

        TextView version = findViewById(R.id.version_text);
        // If the package lookup fails, the version view keeps whatever text the layout gives it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            version.setText(versionName);
        } catch (PackageManager.NameNotFoundException nnfe) {
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The mail button's tag must equal "mail_button". Any other tag is ignored, and a null tag
        // throws here.
        if (tag.equals("mail_button")) {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "contact@vendor.example", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            startActivity(Intent.createChooser(intent, "Send email..."));
        }
    }
}
