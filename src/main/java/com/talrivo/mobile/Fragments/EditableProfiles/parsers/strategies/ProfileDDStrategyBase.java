/*
 * Base drop-down strategy for profile screens that exposes the data model as a ProfileDetailModel
 * and its profile content.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

public class ProfileDDStrategyBase extends DropDownStrategyBase {
	public ProfileDDStrategyBase(Context context) {
		super(context);
	}

	/**
	 * Yields null when there is no data model or it is of another model class, so callers
	 * null-check before use.
	 */
	protected ProfileDetailModel getModel() {
		return getDataModel() != null && getDataModel() instanceof ProfileDetailModel ? (ProfileDetailModel) getDataModel() : null;
	}

	protected ProfileContent getContent() {
		if (getModel() != null) {
			return getModel().getContent();
		} else {
			return null;
		}
	}
}
