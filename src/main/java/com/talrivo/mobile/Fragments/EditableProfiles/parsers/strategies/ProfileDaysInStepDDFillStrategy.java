/*
 * Keeps a days-in-step drop-down in step with the opportunity profile content. getStringValue
 * reloads curValue through getCurValue on each call, and saveTextValue turns the selected item
 * into an enum, refreshes the shown name, then stores it through saveCurValue. Subclasses override
 * getCurValue and saveCurValue to aim the same flow at another field.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.text.TextUtils;

import com.talrivo.libpipeliner.constants.DaysInStepEnum;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileDaysInStepDDFillStrategy extends ProfileDDFillStrategyBase {
	/**
	 * Package-visible so that subclasses in this package can read and write it in their own save
	 * step.
	 */
	DaysInStepEnum curValue = null;

	@Override
	public String getStringValue() {
		curValue = getCurValue();
		// The enum's numeric value is the string form, so it matches the item ids the drop-down
		// strategy builds from getValue().
		return this.curValue != null ? curValue.getValue() + "" : "";
	}

	protected DaysInStepEnum getCurValue() {
		ProfileDetailModel model = getProfileModel();
		if (model != null && getContent() != null) {
			WindowManager.PreviewScreenType type = model.getPreview();
			if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				return ((PipelineProfileContent) getContent()).getDaysInStep();
			} else {
				return null;
			}
		}
		return null;
	}

	@Override
	protected void saveTextValue(String value) {
		CheckedItem selectedItem = ((DropDownFormElement) element).getSelectedItem();
		// With no selection the id becomes "-1"; a null or empty id maps to None, and any other id
		// is parsed as an integer and looked up with getItem.
		stringValue = selectedItem != null ? selectedItem.getId() : "-1";

		this.curValue = TextUtils.isEmpty(stringValue) ? DaysInStepEnum.None : DaysInStepEnum.getItem(Integer.parseInt(stringValue));
		// The item name is derived from curValue, so it has to be refreshed before the value is
		// saved.
		fillItemName();
		saveCurValue();
		ProfileTabFragment.hasChanges = true;
	}

	protected void saveCurValue() {
		ProfileDetailModel model = getProfileModel();
		if (model != null && getContent() != null) {
			WindowManager.PreviewScreenType type = model.getPreview();
			if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				((PipelineProfileContent) getContent()).setDaysInStep(curValue);
			}
		}
	}

	@Override
	protected void fillItemName() {
		// A null value or one whose getValue() is -1 shows an empty name; any other shows the enum
		// constant's name.
		this.itemName = this.curValue != null && this.curValue.getValue() != -1 ? curValue.name() : "";
	}
}
