/*
 * Opportunity settings: period type and count pass to VoyagerSettings, and parts holds the chosen
 * OpportunityVoyagerPart values by reference.
 */
package com.talrivo.libpipeliner.services.domain.voyager.opportunity;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class OpportunityVoyagerSettings extends VoyagerSettings {

	public List<OpportunityVoyagerPart> parts;

	public OpportunityVoyagerSettings(PeriodType periodType, int periodCount, List<OpportunityVoyagerPart> parts) {
		super(periodType, periodCount);
		this.parts = parts;
	}
}
