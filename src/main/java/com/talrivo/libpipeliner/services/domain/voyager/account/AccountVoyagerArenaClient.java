/*
 * Holds a Client with its score and a VoyagerArenaIndicator; instances come either from the public
 * constructor or from the static native factory.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator;

public class AccountVoyagerArenaClient {
    public Client client;
    public double clientScore;
    public VoyagerArenaIndicator winning;

    public AccountVoyagerArenaClient(Client client, double clientScore, VoyagerArenaIndicator winning) {
        this.client = client;
        this.clientScore = clientScore;
        this.winning = winning;
    }

    /**
     * Static native factory that builds an entry from a Client and an AccountVoyagerResultPart,
     * with no handle involved.
     */
    public static native AccountVoyagerArenaClient create(Client client, AccountVoyagerResultPart part);
}
