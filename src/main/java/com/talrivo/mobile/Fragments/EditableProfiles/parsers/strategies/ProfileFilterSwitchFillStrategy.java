/*
 * Fills a filter main switch from the profile model's filter state and, on a toggle, writes the
 * new state to the model and asks the parser to refresh.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;
import com.talrivo.mobile.Fragments.SimpleFilter.FilterMainSwitch;

public class ProfileFilterSwitchFillStrategy extends FillStrategy {
	private boolean isSwitchOn;

	@Override
	public void fillElementValue() {
		// Any other element type is left as it is.
		if(element instanceof FilterMainSwitch){
			((FilterMainSwitch) element).setText(fieldData.label);
			((FilterMainSwitch) element).setIsChecked(isSwitchOn);
		}
	}

	@Override
	public void pullElementValue() {
		// Reads the state from the profile model; fillElementValue later applies it to the switch.
		isSwitchOn = getModel().isFilterOn();
	}


	@Override
	protected void fillDataEmptiness() {
		hasNoData = false;
	}

	@Override
	public void onElementValueChange() {
		ProfileTabFragment.hasChanges = true;
		// The state is written to the model before the refresh, so the refresh sees the new filter
		// setting.
		if(getModel() != null && element instanceof FilterMainSwitch){
			getModel().setFilterOnOff(((FilterMainSwitch) element).getIsChecked());
		}
		if (getParser() != null) {
			getParser().fireRefresh();
		}
	}

	private ProfileDetailModel getModel(){
		// Uses the entity model, not the data model, and gives null when it is not a
		// ProfileDetailModel.
		return (getEntityModel() instanceof ProfileDetailModel) ? (ProfileDetailModel)getEntityModel() : null;
	}
}
