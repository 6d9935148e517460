package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.rarepebble.colorpicker.ColorPickerView;

import unnamed.CategoryClickListener;
import unnamed.ListHelper;

/**
 * Name and colour of a category, new or edited. Extras: mode ("mycat" returns the new name as
 * createdCatName, "edit" changes catname, anything else adds one), listname (the list, or
 * "GLOBAL_MANAGER" for the category list), catname, backcolor (the colour to start with).
 * CategoryClickListener does the work of the colour and save buttons.
 */
public class Create_categorie_Activity extends AppCompatActivity {

    public int categoryColor;
    public final ListHelper listHelper = new ListHelper();
    public EditText nameInput;
    public String categoryName;
    public String listName;
    public String mode;
    public SharedPreferences preferences;
    public TextView colorPreview;
    public ColorPickerView colorPickerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_categorie_activity);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Intent intent = getIntent();
        mode = intent.getStringExtra("mode");
        listName = intent.getStringExtra("listname");
        categoryName = intent.getStringExtra("catname");
        categoryColor = intent.getIntExtra("backcolor", ListHelper.generateColor());

        if (mode.equals("edit")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.cat_edit_title));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.cat_new_title));
        }

        nameInput = findViewById(R.id.cat_name_edit);
        if (categoryName != null) {
            nameInput.setText(categoryName);
        }
        colorPreview = findViewById(R.id.cat_color_preview);
        colorPreview.setBackgroundColor(categoryColor);
        colorPreview.setOnClickListener(new CategoryClickListener(this, 0));
        Button saveButton = findViewById(R.id.cat_save_button);
        saveButton.setOnClickListener(new CategoryClickListener(this, 1));
    }
}
