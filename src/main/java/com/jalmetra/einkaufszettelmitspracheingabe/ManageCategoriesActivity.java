/*
 * Shows the stored categories in a RecyclerView that supports swipe actions, with a button that
 * adds a new category. onCreate attaches the adapter to an empty list. Each onResume then reloads
 * the categories from ListHelper, gives the new list to the adapter and switches between the list
 * and a "nothing here" text. Because the reload happens in onResume, the screen also updates after
 * returning from any activity that changed categories.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AddCategoryClickListener;
import unnamed.CategoryAdapter;
import unnamed.CategorySwipeCallback;
import unnamed.ListHelper;

public class ManageCategoriesActivity extends AppCompatActivity {

    public List categories;
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoriesList;
    /**
     * Passed to AddCategoryClickListener as its mode value.
     */
    public static final int DEFAULT_VALUE = 0;
    public ListHelper listHelper;
    public TextView emptyText;
    public ItemTouchHelper touchHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.manage_categorys_activity);
        listHelper = new ListHelper();
        categories = new ArrayList<>();

        PreferenceManager.getDefaultSharedPreferences(this);

        // Erstelle eine Liste von Kategorien
        categoriesList = findViewById(R.id.categories_rv);
        emptyText = findViewById(R.id.nothing_here_text);
        Button addCategoryButton = findViewById(R.id.add_category_button);

        categoriesList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categories, this);
        categoriesList.setAdapter(categoryAdapter);

        // The swipe callback receives the activity, and ItemTouchHelper applies it to the rows of
        // categoriesList.
        CategorySwipeCallback categoriesCallback = new CategorySwipeCallback(this);

        touchHelper = new ItemTouchHelper(categoriesCallback);
        touchHelper.attachToRecyclerView(categoriesList);

        //Add listener to "Add Category" Button
        addCategoryButton.setOnClickListener(new AddCategoryClickListener(this, DEFAULT_VALUE));

        // Setze den Titel
        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.menu_cat_manage));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Lade die Kategorien
        this.categories = listHelper.getCategories(this);

        // Zeige den Text an, falls die Liste leer ist
        if (categories.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            categoriesList.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            categoriesList.setVisibility(View.VISIBLE);
        }

        // Aktualisiere den ListenAdapter mit der neuen Liste
        categoryAdapter.categories = categories;
        // Redraws every row, because the whole backing list was replaced.
        categoryAdapter.notifyDataSetChanged();
    }

}
