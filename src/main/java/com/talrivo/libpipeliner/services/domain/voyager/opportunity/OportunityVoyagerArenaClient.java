/*
 * One client's opportunity arena entry: a score plus productivity, velocity, winning and
 * efficiency indicators. Native create builds one from a Client and an
 * OpportunityVoyagerResultPart, and the constructor only stores values.
 */
package com.talrivo.libpipeliner.services.domain.voyager.opportunity;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator;

public class OportunityVoyagerArenaClient {

	public OportunityVoyagerArenaClient(Client client, double score, VoyagerArenaIndicator productivity, VoyagerArenaIndicator velocity, VoyagerArenaIndicator winning, VoyagerArenaIndicator efficiency) {
		this.client = client;
		this.clientScore = score;
		this.productivity = productivity;
		this.velocity = velocity;
		this.winning = winning;
		this.efficiency = efficiency;
	}

	public native static OportunityVoyagerArenaClient create(Client client, OpportunityVoyagerResultPart resultPart);

	public Client client;
	public double clientScore;
	public VoyagerArenaIndicator productivity;
	public VoyagerArenaIndicator velocity;
	/**
	 * Fields list efficiency before winning, but the constructor takes winning before efficiency;
	 * callers must follow the parameter order.
	 */
	public VoyagerArenaIndicator efficiency;
	public VoyagerArenaIndicator winning;
}
