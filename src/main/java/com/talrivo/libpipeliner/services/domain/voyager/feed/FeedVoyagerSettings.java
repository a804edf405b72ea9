/*
 * Feed settings: period type and count pass to VoyagerSettings, and parts holds the chosen
 * FeedVoyagerPart values, kept as the caller's list reference.
 */
package com.talrivo.libpipeliner.services.domain.voyager.feed;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class FeedVoyagerSettings extends VoyagerSettings {

	public List<FeedVoyagerPart> parts;

	public FeedVoyagerSettings(PeriodType periodType, int periodsCount, List<FeedVoyagerPart> parts) {
		super(periodType, periodsCount);
		this.parts = parts;
	}
}
