/*
 * Reuses the days-in-step drop-down items but fills and saves them through the days-in-queue fill
 * strategy.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

public class ProfileDaysInQueueStrategy extends ProfileDaysInStepDDStrategy{
	public ProfileDaysInQueueStrategy(Context context) {
		super(context);
	}

	@Override
	protected void setFillStrategy() {
		setValueStrategy(new ProfileDaysInQueueDDFillStrategy());
	}
}
