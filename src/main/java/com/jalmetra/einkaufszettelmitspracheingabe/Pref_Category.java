/*
 * Preference category header whose title is drawn bold at 16sp in a fixed blue each time the
 * framework binds its view; the three constructors only pass through to PreferenceCategory.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class Pref_Category extends PreferenceCategory {

    public Pref_Category (Context context) {
        super(context);
    }

    public Pref_Category (Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public Pref_Category (Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView (View view) {
        super.onBindView(view);

        // The styling runs after super.onBindView so that it overrides the default title look.
        TextView titleView = (TextView)view.findViewById(android.R.id.title);
        titleView.setTextColor(Color.parseColor("#01579B"));
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }
}
