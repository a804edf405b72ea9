/*
 * Data holder for an opportunity result: a main OpportunityVoyagerResultPart, the period, four
 * quick statuses, five client lists, arena scores and hot opportunities. Beside the lead result
 * shape it adds winning status, top winning clients and hotOpportunities. The constructor stores
 * every argument by reference without checks.
 */
package com.talrivo.libpipeliner.services.domain.voyager.opportunity;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus;
import com.talrivo.libpipeliner.util.date.EffectivePeriod;

import java.util.List;

public class OpportunityVoyagerResult {


	/**
	 * Thirteen arguments, several sharing a type, so swapping two statuses or two client lists
	 * still compiles but misplaces data.
	 */
	public OpportunityVoyagerResult(OpportunityVoyagerResultPart mainPart, EffectivePeriod period, VoyagerQuickStatus productivityStatus, VoyagerQuickStatus velocityStatus, VoyagerQuickStatus winningStatus, VoyagerQuickStatus efficiencyStatus,
									List<Client> topProductivityClients, List<Client> topVelocityClients, List<Client> topWinningClients, List<Client> topEfficiencyClients, List<Client> topClients,
									List<OportunityVoyagerArenaClient> clientScores, List<Opportunity> hotOpportunities) {
		this.mainPart = mainPart;
		this.period = period;
		this.productivityStatus = productivityStatus;
		this.velocityStatus = velocityStatus;
		this.winningStatus = winningStatus;
		this.efficiencyStatus = efficiencyStatus;
		this.topProductivityClients = topProductivityClients;
		this.topVelocityClients = topVelocityClients;
		this.topWinningClients = topWinningClients;
		this.topEfficiencyClients = topEfficiencyClients;
		this.topClients = topClients;
		this.clientScores = clientScores;
		this.hotOpportunities = hotOpportunities;
	}

	public OpportunityVoyagerResultPart mainPart;
	public EffectivePeriod period;
	public VoyagerQuickStatus productivityStatus;
	public VoyagerQuickStatus velocityStatus;
	/**
	 * The winning status has no counterpart in the lead result.
	 */
	public VoyagerQuickStatus winningStatus;
	public VoyagerQuickStatus efficiencyStatus;

	public List<Client> topProductivityClients;
	public List<Client> topVelocityClients;
	public List<Client> topWinningClients;
	public List<Client> topEfficiencyClients;
	public List<Client> topClients;

	/**
	 * Entries pair a Client with a score and four indicators, as built by
	 * OportunityVoyagerArenaClient.
	 */
	public List<OportunityVoyagerArenaClient> clientScores;

	/**
	 * The only list here holding Opportunity entities rather than clients.
	 */
	public List<Opportunity> hotOpportunities;
}
