/*
 * Builds the days-in-step drop-down items: a blank entry first, then one localized item per
 * DaysInStepEnum constant, with its numeric value as the id.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.constants.DaysInStepEnum;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Utils.localization.GetLangKt;

public class ProfileDaysInStepDDStrategy extends ProfileDDStrategyBase {
	public ProfileDaysInStepDDStrategy(Context context) {
		super(context);
	}

	@Override
	public boolean refreshData() {
		boolean changed = super.refreshData();

		DaysInStepEnum[] data = DaysInStepEnum.values();
		// Put at index 0 so the blank entry comes first, ahead of anything the base refresh added.
		items.add(0, new EnumItem(null, "", true, 0));
		for (DaysInStepEnum cur : data) {
			// Constants with value -1 are left out, so the blank entry is the only way to clear
			// the field.
			if (cur.getValue() != -1) {
				String name = GetLangKt.getDayInStep(cur);
				items.add(new EnumItem(cur.getValue() + "", name, cur.getValue()));
			}
		}

		return changed;
	}

	@Override
	protected void setFillStrategy() {
		setValueStrategy(new ProfileDaysInStepDDFillStrategy());
	}
}
