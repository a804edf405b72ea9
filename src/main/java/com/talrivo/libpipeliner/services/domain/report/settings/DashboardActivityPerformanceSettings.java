/*
 * Settings for the activity performance dashboard chart. It has seven composition switches (one
 * named All and one per record kind), a time comparison switch, a compareClients switch, and two
 * lists of string IDs for clients and sales units.
 */
package com.talrivo.libpipeliner.services.domain.report.settings;

import java.io.Serializable;
import java.util.List;

public class DashboardActivityPerformanceSettings implements Serializable {

    /**
     * The eleven arguments are nine booleans followed by the two lists. The booleans run all,
     * leads, opportunities, tasks, appointments, accounts, contacts, then isTimeComparison and
     * compareClients, and a swap compiles silently.
     */
    public DashboardActivityPerformanceSettings(boolean compositionAll, boolean compositionLeads, boolean compositionOpportunites, boolean compositionTasks, boolean compositionAppointments, boolean compositionAccounts, boolean compositionContacts, boolean isTimeComparison, boolean compareClients, List<String> clientIDs, List<String> salesUnitIDs) {
        this.compositionAll = compositionAll;
        this.compositionLeads = compositionLeads;
        this.compositionOpportunites = compositionOpportunites;
        this.compositionTasks = compositionTasks;
        this.compositionAppointments = compositionAppointments;
        this.compositionAccounts = compositionAccounts;
        this.compositionContacts = compositionContacts;

        this.isTimeComparison = isTimeComparison;
        this.compareClients = compareClients;
        // Both ID lists keep the caller's references, not copies.
        this.clientIDs = clientIDs;
        this.salesUnitIDs = salesUnitIDs;
    }

    public boolean compositionAll;
    public boolean compositionLeads;
    public boolean compositionOpportunites;
    public boolean compositionTasks;
    public boolean compositionAppointments;
    public boolean compositionAccounts;
    public boolean compositionContacts;
    public boolean isTimeComparison;
    public boolean compareClients;
    public List<String> clientIDs;
    public List<String> salesUnitIDs;
}
