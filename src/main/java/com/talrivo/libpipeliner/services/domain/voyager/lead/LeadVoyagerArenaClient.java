/*
 * Holds one client's lead arena entry: a score plus productivity, velocity and efficiency
 * indicators. Native create builds one from a Client and a LeadVoyagerResultPart, while the
 * constructor only stores what it is given.
 */
package com.talrivo.libpipeliner.services.domain.voyager.lead;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator;

public class LeadVoyagerArenaClient {

	public LeadVoyagerArenaClient(Client client, double score, VoyagerArenaIndicator productivity, VoyagerArenaIndicator velocity, VoyagerArenaIndicator efficiency) {
		this.client = client;
		// The score parameter is stored in clientScore, a primitive double, so it cannot be null.
		this.clientScore = score;
		this.productivity = productivity;
		this.velocity = velocity;
		this.efficiency = efficiency;
	}

	public native static LeadVoyagerArenaClient create(Client client, LeadVoyagerResultPart resultPart);

	public Client client;
	public double clientScore;
	public VoyagerArenaIndicator productivity;
	public VoyagerArenaIndicator velocity;
	public VoyagerArenaIndicator efficiency;
}
