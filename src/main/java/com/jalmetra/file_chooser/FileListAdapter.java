/*
 * An ArrayAdapter over the entry names whose getView also sets each row's icon from a second list
 * of flags, read at the same position.
 */
package com.jalmetra.file_chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the file chooser: a folder or file icon and the entry's name. The two lists are
 * parallel, as File_chooser fills them.
 */
public class FileListAdapter extends ArrayAdapter<String> {

    private final ArrayList<Boolean> directoryFlags;

    /**
     * The flag list is stored as given, not copied, so later changes by the caller show up here.
     * It must be at least as long as entryNames, because getView indexes it by adapter position.
     */
    public FileListAdapter(Context context, ArrayList<String> entryNames, ArrayList<Boolean> directoryFlags) {
        super(context, R.layout.file_chooser_row, R.id.file_chooser_name, entryNames);
        this.directoryFlags = directoryFlags;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and both its name and its icon are set again, so
        // nothing from its earlier position remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.file_chooser_row, parent, false);
        ((TextView) row.findViewById(R.id.file_chooser_name)).setText(getItem(position));
        ((ImageView) row.findViewById(R.id.file_chooser_icon)).setImageResource(
                directoryFlags.get(position) ? R.drawable.file_chooser_folder : R.drawable.file_chooser_file);
        return row;
    }
}
