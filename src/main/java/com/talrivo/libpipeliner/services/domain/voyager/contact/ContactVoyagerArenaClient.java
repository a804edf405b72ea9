/*
 * Holds one client's contact arena entry, an overall score plus a winning indicator, built
 * natively by create from a Client and that client's ContactVoyagerResultPart.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator;

public class ContactVoyagerArenaClient {
    public Client client;
    public double clientScore;
    public VoyagerArenaIndicator winning;

    /**
     * Stores the arguments unchanged; scores derived from result data come only through create.
     */
    public ContactVoyagerArenaClient(Client client, double clientScore, VoyagerArenaIndicator winning) {
        this.client = client;
        this.clientScore = clientScore;
        this.winning = winning;
    }

    // region Native methods
    public native static ContactVoyagerArenaClient create(Client client, ContactVoyagerResultPart data);
    // endregion
}
