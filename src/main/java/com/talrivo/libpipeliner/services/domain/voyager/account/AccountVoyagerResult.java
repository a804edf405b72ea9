/*
 * Result that AccountVoyager.getData returns: one AccountVoyagerResultPart, an EffectivePeriod,
 * three VoyagerIndicator values, and seven lists of clients, arena entries, per-account info and
 * cities. All twelve fields are public and filled by the constructor, which stores each argument
 * as given, so the lists are shared with the caller, not copied.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.util.date.EffectivePeriod;

import java.util.List;

public class AccountVoyagerResult {
    public AccountVoyagerResultPart mainPart;
    public EffectivePeriod period;
    public List<Client> topWinningClients, topClients;
    public List<AccountVoyagerArenaClient> clientScores;
    public List<AccountVoyagerInfo> closedDealsList;
    public VoyagerIndicator potentialValue;
    public List<AccountVoyagerInfo> potentialValueList;
    public VoyagerIndicator newlyContacted, active;
    public List<AccountActivityVoyagerInfo> activeList;
    public List<AccountVoyagerCityInfo> topProfitableCities;

    /**
     * Arguments follow the field order; topWinningClients comes before topClients and
     * newlyContacted before active, and each pair shares a type, so swapping either pair still
     * compiles without error.
     */
    public AccountVoyagerResult(AccountVoyagerResultPart mainPart, EffectivePeriod period, List<Client> topWinningClients, List<Client> topClients, List<AccountVoyagerArenaClient> clientScores, List<AccountVoyagerInfo> closedDealsList, VoyagerIndicator potentialValue, List<AccountVoyagerInfo> potentialValueList, VoyagerIndicator newlyContacted, VoyagerIndicator active, List<AccountActivityVoyagerInfo> activeList, List<AccountVoyagerCityInfo> topProfitableCities) {
        this.mainPart = mainPart;
        this.period = period;
        this.topWinningClients = topWinningClients;
        this.topClients = topClients;
        this.clientScores = clientScores;
        this.closedDealsList = closedDealsList;
        this.potentialValue = potentialValue;
        this.potentialValueList = potentialValueList;
        this.newlyContacted = newlyContacted;
        this.active = active;
        this.activeList = activeList;
        this.topProfitableCities = topProfitableCities;
    }
}
