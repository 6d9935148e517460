// Stand-in for the MPAndroidChart chart library (not served by the registry): written for this
// app, with only the members its price chart calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    /** The colour of slice {@code index}; the colour list is repeated when it is shorter. */
    int getColor(int index);
}
