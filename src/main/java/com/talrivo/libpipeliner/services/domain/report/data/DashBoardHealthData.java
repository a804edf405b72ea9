/*
 * Health figures for the dashboard. They are a double health value, overdue and on-time counts for
 * both opportunities and tasks, and two flags: noItemsMatch and notSelectedAnyItem.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import java.io.Serializable;

public class DashBoardHealthData implements Serializable {

    public double healthValue;
    public int numberOfOverdueOpporunities;
    public int numberOfOverdueTask;
    public int numberOfOnTimeOpporunities;
    public int numberOfOnTimeTask;
    public boolean noItemsMatch;
    public boolean notSelectedAnyItem;

    /**
     * Takes seven positional arguments. Four are int counts in the order overdue opportunities,
     * overdue tasks, on-time opportunities, on-time tasks, and mixing them up still compiles.
     */
    public DashBoardHealthData(double healthValue,
                               int numberOfOverdueOpporunities,
                               int numberOfOverdueTask,
                               int numberOfOnTimeOpporunities,
                               int numberOfOnTimeTask,
                               boolean noItemsMatch,
                               boolean notSelectedAnyItem) {
        // healthValue is stored exactly as given, and no range is checked here.
        this.healthValue = healthValue;
        this.numberOfOverdueOpporunities = numberOfOverdueOpporunities;
        this.numberOfOverdueTask = numberOfOverdueTask;
        this.numberOfOnTimeOpporunities = numberOfOnTimeOpporunities;
        this.numberOfOnTimeTask = numberOfOnTimeTask;
        this.noItemsMatch = noItemsMatch;
        this.notSelectedAnyItem = notSelectedAnyItem;
    }

}
