package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.constants.DueInStepEnum;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Utils.localization.GetLangKt;

public class ProfileDueInStepDDStrategy extends ProfileDDStrategyBase {
	public ProfileDueInStepDDStrategy(Context context) {
		super(context);
	}
	@Override
	public boolean refreshData() {
		boolean changed = super.refreshData();

		DueInStepEnum[] data = DueInStepEnum.values();

		// A blank entry at index 0 lets the selection be cleared. Entries valued -1 are skipped
		// because that blank stands in for them.
		items.add(0, new EnumItem(null, "", true, 0));
		for (DueInStepEnum cur : data) {
			if (cur.getValue() != -1) {
				String name = GetLangKt.getDueInStep(cur);
				items.add(new EnumItem(cur.getValue() + "", name, cur.getValue()));
			}
		}

		// Reports only the result of super.refreshData(); the items added here do not affect it.
		return changed;
	}
	@Override
	protected void setFillStrategy() {
		setValueStrategy(new ProfileDueInStepDDFillStrategy());
	}
}
