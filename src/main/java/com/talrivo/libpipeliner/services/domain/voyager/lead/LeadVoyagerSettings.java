/*
 * Lead settings: period type and count pass to VoyagerSettings, and parts holds the chosen
 * LeadVoyagerPart values by reference.
 */
package com.talrivo.libpipeliner.services.domain.voyager.lead;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class LeadVoyagerSettings extends VoyagerSettings {

	public List<LeadVoyagerPart> parts;

	public LeadVoyagerSettings(PeriodType periodType, int periodCount, List<LeadVoyagerPart> parts) {
		super(periodType,periodCount);
		this.parts = parts;
	}
}
