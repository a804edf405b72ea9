/*
 * Base fill strategy for profile drop-downs, giving subclasses two routes to data: the profile
 * content held by the field's entity data, and the profile detail model.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DropDownFillStrategy;

public class ProfileDDFillStrategyBase extends DropDownFillStrategy{
	/**
	 * Returns null unless fieldData is set and its entity data is a Profile.
	 */
	protected ProfileContent getContent() {
		if(fieldData != null && fieldData.entityData instanceof Profile){
			return ((Profile) fieldData.entityData).getContent();
		} else {
			return null;
		}
	}
	protected ProfileDetailModel getProfileModel(){
		return (getEntityModel() instanceof ProfileDetailModel) ? (ProfileDetailModel)getEntityModel() : null;
	}
	@Override
	protected void fillDataEmptiness() {
		hasNoData = false;
	}
}
