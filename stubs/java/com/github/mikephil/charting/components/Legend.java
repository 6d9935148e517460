// Stand-in for the MPAndroidChart chart library (not served by the registry): written for this
// app, with only the members its price chart calls. This chart draws no legend; only the flag is kept.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
