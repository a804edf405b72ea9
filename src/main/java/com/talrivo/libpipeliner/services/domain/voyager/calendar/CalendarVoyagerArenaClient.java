/*
 * Holds one client's calendar arena entry: an overall score plus productivity and workload
 * indicators, built natively by create from a Client and that client's CalendarVoyagerResultPart.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator;

public class CalendarVoyagerArenaClient {
    public Client client;
    public double clientScore;
    public VoyagerArenaIndicator productivity;
    public VoyagerArenaIndicator workload;

    /**
     * Stores each argument as given, with no null checks or copying; create is the path that
     * derives the score and indicators from result data.
     */
    public CalendarVoyagerArenaClient(Client client, double clientScore, VoyagerArenaIndicator productivity, VoyagerArenaIndicator workload) {
        this.client = client;
        this.clientScore = clientScore;
        this.productivity = productivity;
        this.workload = workload;
    }

    // region Native methods
    public native static CalendarVoyagerArenaClient create(Client client, CalendarVoyagerResultPart data);
    // endregion
}
