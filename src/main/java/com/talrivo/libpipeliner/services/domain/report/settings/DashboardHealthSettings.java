/*
 * Two boolean switches for the health dashboard, opportunities and activities, set through the
 * constructor or the public fields.
 */
package com.talrivo.libpipeliner.services.domain.report.settings;

import java.io.Serializable;

public class DashboardHealthSettings implements Serializable {

    public DashboardHealthSettings(boolean opportunities, boolean activities) {
        this.opportunities = opportunities;
        this.activities = activities;
    }

    public boolean opportunities;
    public boolean activities;
}
