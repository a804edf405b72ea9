/*
 * Gathers what ContactVoyager.getData returns for one run: the main closed-deals measure, the
 * EffectivePeriod covered, client rankings and arena scores, closed-deal and potential-value
 * contact lists, newly contacted and active indicators with the activity list, and the most
 * profitable cities. Every field is public and mutable, and the constructor stores each argument
 * by reference with no copying or null checks.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.util.date.EffectivePeriod;

import java.util.List;

public class ContactVoyagerResult {
    public ContactVoyagerResultPart mainPart;
    public EffectivePeriod period;
    /**
     * Bare Client references; the scores behind these rankings are in clientScores.
     */
    public List<Client> topWinningClients;
    public List<Client> topClients;
    public List<ContactVoyagerArenaClient> clientScores;
    public List<ContactVoyagerInfo> closedDealsList;
    /**
     * Potential value appears twice: this indicator gives the aggregate, while potentialValueList
     * gives the contacts behind it.
     */
    public VoyagerIndicator potentialValue;
    public List<ContactVoyagerInfo> potentialValueList;
    /**
     * newlyContacted and active are aggregate indicators; only active has a per-contact breakdown,
     * in activeList.
     */
    public VoyagerIndicator newlyContacted;
    public VoyagerIndicator active;
    public List<ContactActivityVoyagerInfo> activeList;
    public List<ContactVoyagerCityInfo> topProfitableCities;

    /**
     * Twelve arguments in field order, several of them adjacent lists or indicators of the same
     * type, so swapping them still compiles while storing wrong values.
     */
    public ContactVoyagerResult(ContactVoyagerResultPart mainPart,
                                EffectivePeriod period,
                                List<Client> topWinningClients,
                                List<Client> topClients,
                                List<ContactVoyagerArenaClient> clientScores,
                                List<ContactVoyagerInfo> closedDealsList,
                                VoyagerIndicator potentialValue,
                                List<ContactVoyagerInfo> potentialValueList,
                                VoyagerIndicator newlyContacted,
                                VoyagerIndicator active,
                                List<ContactActivityVoyagerInfo> activeList,
                                List<ContactVoyagerCityInfo> topProfitableCities) {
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
