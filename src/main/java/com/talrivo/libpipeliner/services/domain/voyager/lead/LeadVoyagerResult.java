/*
 * Data holder for a lead result: a main LeadVoyagerResultPart, the period it covers, three quick
 * statuses, ranked client lists and per-client arena scores. The constructor stores each argument
 * as is, with no copies or checks, and every field is public and mutable.
 */
package com.talrivo.libpipeliner.services.domain.voyager.lead;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus;
import com.talrivo.libpipeliner.util.date.EffectivePeriod;

import java.util.List;

public class LeadVoyagerResult {


	/**
	 * Ten arguments, several of the same type, so swapping two statuses or two client lists still
	 * compiles but puts data in the wrong field.
	 */
	public LeadVoyagerResult(LeadVoyagerResultPart mainPart, EffectivePeriod period, VoyagerQuickStatus productivityStatus, VoyagerQuickStatus velocityStatus, VoyagerQuickStatus efficiencyStatus,
							 List<Client> topProductivityClients, List<Client> topVelocityClients, List<Client> topEfficiencyClients, List<Client> topClients, List<LeadVoyagerArenaClient> clientScores) {
		this.mainPart = mainPart;
		this.period = period;
		this.productivityStatus = productivityStatus;
		this.velocityStatus = velocityStatus;
		this.efficiencyStatus = efficiencyStatus;
		this.topProductivityClients = topProductivityClients;
		this.topVelocityClients = topVelocityClients;
		this.topEfficiencyClients = topEfficiencyClients;
		this.topClients = topClients;
		this.clientScores = clientScores;
	}

	public LeadVoyagerResultPart mainPart;
	public EffectivePeriod period;
	public VoyagerQuickStatus productivityStatus;
	public VoyagerQuickStatus velocityStatus;
	public VoyagerQuickStatus efficiencyStatus;

	/**
	 * Each list field keeps the caller's list reference, so later changes to that list show up
	 * here.
	 */
	public List<Client> topProductivityClients;
	public List<Client> topVelocityClients;
	public List<Client> topEfficiencyClients;
	public List<Client> topClients;

	/**
	 * Entries pair a Client with a score and three indicators, as built by LeadVoyagerArenaClient.
	 */
	public List<LeadVoyagerArenaClient> clientScores;

}
