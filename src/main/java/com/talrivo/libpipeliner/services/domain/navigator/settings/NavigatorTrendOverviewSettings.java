/*
 * Serializable trend overview settings with three flags, weighted, ranked and balanced, which
 * NavigatorSettingsLoader saves and loads.
 */
package com.talrivo.libpipeliner.services.domain.navigator.settings;

import java.io.Serializable;

public class NavigatorTrendOverviewSettings implements Serializable {
    public NavigatorTrendOverviewSettings(boolean weightedValue, boolean rankedValue, boolean balancedValue) {
        this.weightedValue = weightedValue;
        this.rankedValue = rankedValue;
        this.balancedValue = balancedValue;
    }

    public boolean weightedValue;
    public boolean rankedValue;
    public boolean balancedValue;
}
