/*
 * Serializable wrapper around one VoyagerIndicator, used as mainPart of AccountVoyagerResult and
 * as input to AccountVoyagerArenaClient.create.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;

import java.io.Serializable;

public class AccountVoyagerResultPart implements Serializable {
    public VoyagerIndicator closedDeals;

    public AccountVoyagerResultPart(VoyagerIndicator closedDeals) {
        this.closedDeals = closedDeals;
    }
}
