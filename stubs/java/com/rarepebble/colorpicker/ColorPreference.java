/*
 * Stand-in for the colour preference of the com.rarepebble.colorpicker library, which the registry
 * does not serve. Written from the app's callers: a dialog preference that the settings fragments
 * hand to showDialog(fragment, requestCode) from onDisplayPreferenceDialog; the dialog holds a
 * ColorPickerView and OK stores the colour as an int under the preference's key (after the change
 * listener agrees). The row shows the colour in its widget area.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceViewHolder;

public class ColorPreference extends DialogPreference {

    private Integer defaultColor;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        defaultColor = Color.parseColor(a.getString(index));
        return defaultColor;
    }

    public Integer getColor() {
        return getPersistedInt(defaultColor != null ? defaultColor : Color.BLACK);
    }

    public void setColor(Integer color) {
        if (color == null) {
            getSharedPreferences().edit().remove(getKey()).apply();
        } else {
            persistInt(color);
        }
        notifyChanged();
    }

    public void showDialog(PreferenceFragmentCompat fragment, int requestCode) {
        ColorPickerView picker = new ColorPickerView(fragment.requireContext());
        picker.setColor(getColor());
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(getDialogTitle() != null ? getDialogTitle() : getTitle())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callChangeListener(picker.getColor())) {
                        setColor(picker.getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View frame = holder.findViewById(android.R.id.widget_frame);
        if (frame instanceof ViewGroup) {
            ViewGroup widget = (ViewGroup) frame;
            widget.removeAllViews();
            int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
            View swatch = new View(getContext());
            swatch.setBackgroundColor(getColor());
            widget.addView(swatch, new ViewGroup.LayoutParams(size, size));
            widget.setVisibility(View.VISIBLE);
        }
    }
}
