/*
 * Serializable settings for navigator activity lists: flags for appointments, opportunities and
 * tasks, plus an item count.
 */
package com.talrivo.libpipeliner.services.domain.navigator.settings;

import java.io.Serializable;

public class NavigatorActivitiesSettings implements Serializable {
    public NavigatorActivitiesSettings(boolean displayAppointments, boolean displayOpportunities, boolean displayTasks, int numberOfItems) {
        this.displayAppointments = displayAppointments;
        this.displayOpportunities = displayOpportunities;
        this.displayTasks = displayTasks;
        this.numberOfItems = numberOfItems;
    }

    public boolean displayAppointments;
    public boolean displayOpportunities;
    public boolean displayTasks;
    /**
     * A plain int with no range check here, so zero or negative values pass through unchanged.
     */
    public int numberOfItems;

}
