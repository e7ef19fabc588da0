// Stand-in for MPAndroidChart: com.github.mikephil.charting.components.Legend (on or off only;
// the stand-in chart draws no legend).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
