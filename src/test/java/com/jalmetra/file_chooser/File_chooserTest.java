/*
 * Drives File_chooser under Robolectric against the emulated external storage root. Each test
 * creates folders or files there and starts the chooser with a prompt text and a select_directory
 * flag. It then taps, long-presses or goes back, and reads the result code and the
 * "file_folder_path" extra the chooser finishes with. Together the tests show that a tap on a
 * folder descends into it, a tap on a file or a long press on a folder returns that path, and back
 * at the root cancels.
 */
package com.jalmetra.file_chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class File_chooserTest {

    /**
     * setup() runs create, start and resume, so the list is filled from the storage root before
     * the test reads it; each test must create its files before calling this.
     */
    private ActivityController<File_chooser> start(boolean selectDirectory) {
        Intent intent = new Intent().putExtra("start_text", "Datei wählen").putExtra("select_directory", selectDirectory);
        return Robolectric.buildActivity(File_chooser.class, intent).setup();
    }

    @Test
    public void tapFolderThenFileReturnsThePath() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Einkauf");
        assertTrue(folder.mkdirs());
        File file = new File(folder, "liste.txt");
        assertTrue(file.createNewFile());
        // a.txt at the root puts a file next to the folder in the first listing, so position 0
        // shows how the two kinds are ordered.
        new File(Environment.getExternalStorageDirectory(), "a.txt").createNewFile();

        File_chooser chooser = start(false).get();
        ListView list = chooser.getListView();
        assertEquals("Einkauf", list.getAdapter().getItem(0)); // folders before files
        // Position 0 is the folder; the click replaces the list's content with that folder's
        // listing, whose only entry is liste.txt.
        list.performItemClick(null, 0, 0);
        assertEquals("liste.txt", list.getAdapter().getItem(0));
        // A tap on a file ends the chooser and returns the file's absolute path.
        list.performItemClick(null, 0, 0);

        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("file_folder_path"));
    }

    @Test
    public void aFolderThatCannotBeListedShowsNoEntries() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Einkauf");
        assertTrue(folder.mkdirs());
        File_chooser chooser = start(false).get();
        ListView list = chooser.getListView();
        // The list was built while the folder existed, so position 0 still names it and the click
        // enters a directory that can no longer be listed.
        assertTrue(folder.delete()); // listing it now gives null
        list.performItemClick(null, 0, 0);
        // Idling lets any update the click posted run before the count is read; the chooser must
        // then show zero entries instead of failing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getCount());
    }

    @Test
    public void longPressReturnsAFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Rezepte");
        assertTrue(folder.mkdirs());
        File_chooser chooser = start(true).get();
        ListView list = chooser.getListView();
        // The listener is called directly with a null view; position 0 is Rezepte, and with
        // select_directory set the long press returns it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(folder.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("file_folder_path"));
    }

    @Test
    public void backAtTheRootReportsACancel() {
        File_chooser chooser = start(false).get();
        // With no folder entered yet, back ends the chooser with RESULT_CANCELED; a result intent
        // is still set, only without a path, or the next assertion would fail on null.
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        assertNull(shadowOf(chooser).getResultIntent().getStringExtra("file_folder_path"));
    }
}
