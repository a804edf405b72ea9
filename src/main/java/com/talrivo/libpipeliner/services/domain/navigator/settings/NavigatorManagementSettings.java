/*
 * Serializable navigator layout settings: graphOrder holds a list of NavigatorChartEnum values,
 * plus one visibility flag for each chart kind.
 */
package com.talrivo.libpipeliner.services.domain.navigator.settings;

import java.io.Serializable;
import java.util.List;

public class NavigatorManagementSettings implements Serializable {
    /**
     * graphOrder comes first in the arguments though it is declared last, and the list is stored
     * by reference, not copied.
     */
    public NavigatorManagementSettings(List<NavigatorChartEnum> graphOrder, boolean Target_visible, boolean Trend_visible, boolean Activities_visible, boolean Suggestions_visible) {
        this.graphOrder = graphOrder;
        this.Target_visible = Target_visible;
        this.Trend_visible = Trend_visible;
        this.Activities_visible = Activities_visible;
        this.Suggestions_visible = Suggestions_visible;
    }

    public boolean Target_visible;
    public boolean Trend_visible;
    public boolean Activities_visible;
    public boolean Suggestions_visible;
    public List<NavigatorChartEnum> graphOrder;
}
