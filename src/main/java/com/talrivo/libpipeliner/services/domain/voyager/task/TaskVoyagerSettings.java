/*
 * Settings for TaskVoyager. The period type and count are passed up to VoyagerSettings, and parts
 * lists the TaskVoyagerPart sections requested.
 */
package com.talrivo.libpipeliner.services.domain.voyager.task;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class TaskVoyagerSettings extends VoyagerSettings
{
	public TaskVoyagerSettings(PeriodType periodType_, int periodCount_, List<TaskVoyagerPart> parts_) {
		super(periodType_, periodCount_);
		parts = parts_;
	}

	/**
	 * The list is stored as passed, so later changes made by the caller are visible here.
	 */
	public List<TaskVoyagerPart> parts;
}
