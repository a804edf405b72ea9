/*
 * Shared base for profile fill strategies that drive a form element's on/off switch. The switch
 * state lives in isSwitchOn, which is updated through onOffSwitchChange and pushed to the element
 * by fillElementValue. Every value change marks the profile tab as changed.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.FillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public abstract class ProfileFillStrategyBase extends FillStrategy{
	boolean isSwitchOn;
	protected ProfileDetailModel getModel() {
		// Null unless the data model is a ProfileDetailModel.
		return getDataModel() != null && getDataModel() instanceof ProfileDetailModel ? (ProfileDetailModel) getDataModel() : null;
	}
	protected ProfileContent getContent() {
		if(getModel() != null){
			return getModel().getContent();
		} else {
			return null;
		}
	}


	@Override
	public void pullElementValue() {
		getModel();
	}

	@Override
	public void fillElementValue() {
		if(element != null){
			// Skipped when no element is bound; the stored switch state is then applied on a later
			// fill.
			element.setSwitchChecked(isSwitchOn);
		}
	}

	@Override
	public void onOffSwitchChange(boolean isOn) {
		// The state is stored before the hook runs, so subclasses see the new value in isSwitchOn.
		isSwitchOn = isOn;
		switchElementOnOff(isOn);
	}

	/**
	 * Hook for subclasses to react to the switch; it does nothing by default.
	 */
	protected void switchElementOnOff(boolean isOn){

	}

	@Override
	protected void fillDataEmptiness() {
		hasNoData = false;
	}

	@Override
	public void onElementValueChange() {
		ProfileTabFragment.hasChanges = true;
	}


}
