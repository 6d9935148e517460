package com.jalmetra.file_chooser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Browses external storage starting at its root. It returns the chosen path in the
 * "file_folder_path" extra together with resultCode.
 */
public class File_chooser extends ListActivity {

    File currentDir;
    /**
     * -1 equals RESULT_OK and 0 equals RESULT_CANCELED. The field starts at 0, so closing without
     * a choice reports a cancel.
     */
    int resultCode;
    String selectedPath;
    boolean selectDirectory;
    /**
     * These are parallel lists: the same index describes one entry, and it matches the position in
     * the list view.
     */
    ArrayList<String> entryNames = new ArrayList<String>();
    ArrayList<Boolean> directoryFlags = new ArrayList<Boolean>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // Startet zuerst die Mutterklasse "ListActivity"
        setTheme(R.style.file_chooser_theme_light); // Gui design


        // Zeigt den Starttext an
        Intent loadedIntent = getIntent();
        CharSequence startText = loadedIntent.getStringExtra("start_text");
        Toast.makeText(File_chooser.this, startText, Toast.LENGTH_LONG).show();


        // Determine if directories or files are listed
        if (loadedIntent.getBooleanExtra("select_directory", false)) {
            selectDirectory = true;
        } else {
            selectDirectory = false;
        }


        //Bestimmt immer das aktuelle Verzeichnis
        File root = Environment.getExternalStorageDirectory(); // Speicherort auf der SD Karte
        currentDir = new File(root.getAbsolutePath());


        // Listet alle Elemente des Verzeichnisses auf und gibt sie im Array zurück
        File[] files = currentDir.listFiles();



        // Menu "long click listener"
        getListView().setLongClickable(true);
        // A long press returns a directory in either mode. A long press on a file does nothing but
        // is still consumed.
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                File clickedFile = new File(currentDir, entryNames.get(position));

                if (clickedFile.isDirectory()) {
                    // Write selected directory name to string
                    selectedPath = clickedFile.getAbsolutePath().toString();
                    // Set returncode
                    resultCode = -1;
                    // Close file chooser
                    finish();
                }
                return true;
            }
        });


        showFiles(files);
    }


    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        try {
            super.onListItemClick(l, v, position, id); // Startet zuerst die Mutterklasse "ListActivity"

            // Gets the selected entry
            File selected = new File(currentDir, entryNames.get(position));

            // A tap on a file returns it only in file mode; in directory mode, tapping a file is
            // ignored.
            if (selected.isFile()) {
                // is a file
                if (!selectDirectory) {
                    // Write selected file name to string
                    selectedPath = selected.getAbsolutePath().toString();
                    // Set returncode
                    resultCode = -1;
                    // Close file chooser
                    finish();
                }

            } else { // is a directory
                // Any entry that is not a file is entered as a directory.
                currentDir = new File(currentDir, entryNames.get(position));
                File[] files = currentDir.listFiles();
                showFiles(files);
            }

        } catch (Exception e) {
            // On any exception, the view falls back to the storage root.
            File root = Environment.getExternalStorageDirectory(); // Speicherort auf der SD Karte
            currentDir = new File(root.getAbsolutePath());
            File[] files = currentDir.listFiles();
            showFiles(files);
            Toast.makeText(File_chooser.this, "Error (permission denied?)", Toast.LENGTH_SHORT).show();
        }
    }


    private void showFiles(File files[]) {
        entryNames.clear();
        directoryFlags.clear();

        // listFiles returns null for a directory that cannot be read. The entry lists are then
        // left empty.
        if (files != null) {
            // Two passes put directories before files, each group keeping the listFiles order.
            for (int i = 0; i < files.length; i++) {
                // show directories
                if (files[i].isDirectory()) {
                    entryNames.add(files[i].getName());
                    directoryFlags.add(true);
                }
            }
            for (int i = 0; i < files.length; i++) {
                // show files
                if (!files[i].isDirectory()) {
                    entryNames.add(files[i].getName());
                    directoryFlags.add(false);
                }
            }
        }

        ListAdapter adapter = new FileListAdapter(this, entryNames, directoryFlags);
        setListAdapter(adapter);
    }


    @Override
    public void finish() {
        // Every close path runs through here, including back at the root. selectedPath is null
        // when nothing was chosen.
        Intent data = new Intent();
        data.putExtra("file_folder_path", selectedPath);
        setResult(resultCode, data);
        super.finish();
    }


    // Back button action
    @Override
    public void onBackPressed() {
        // Back moves up one level until the storage root is reached, then cancels with 0.
        if (!currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            currentDir = new File(currentDir.getParent().toString());
            // list files
            File[] files = currentDir.listFiles();
            showFiles(files);
        } else {
            resultCode = 0;
            File_chooser.this.finish();
        }

    }
}
