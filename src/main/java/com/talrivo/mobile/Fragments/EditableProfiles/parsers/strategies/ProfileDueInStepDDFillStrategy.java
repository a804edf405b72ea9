/*
 * Keeps a due-in-step drop-down in step with the opportunity profile content. Reading caches the
 * enum in curValue and returns its number as a string; saving turns the selected item into an
 * enum, refreshes the shown name and writes it back on opportunity screens only.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.text.TextUtils;

import com.talrivo.libpipeliner.constants.DueInStepEnum;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileDueInStepDDFillStrategy extends ProfileDDFillStrategyBase {
	private DueInStepEnum curValue;

	@Override
	public String getStringValue() {
		ProfileDetailModel model = getProfileModel();

		if (model != null && getContent() != null) {
			WindowManager.PreviewScreenType type = model.getPreview();

			if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY) {
				// The field is filled only on opportunity screens; on any other type curValue is
				// left as it was.
				curValue = ((PipelineProfileContent) getContent()).getDueInStep();
			}

			return curValue != null ? curValue.getValue() + "" : "";
		}

		return "";
	}

	@Override
	protected void saveTextValue(String value) {
		ProfileDetailModel model = getProfileModel();

		if (model != null && model.getContent() != null) {
			CheckedItem selectedItem = ((DropDownFormElement) element).getSelectedItem();
			// With no selection the id becomes "-1"; a null or empty id maps to None, and other
			// ids are parsed as integers for getItem.
			stringValue = selectedItem != null ? selectedItem.getId() : "-1";
			curValue = TextUtils.isEmpty(stringValue) ? DueInStepEnum.None : DueInStepEnum.getItem(Integer.parseInt(stringValue));
			fillItemName();

			WindowManager.PreviewScreenType type = model.getPreview();

			// On other screen types the parsed value is kept in curValue but not written to the
			// content.
			if (type == WindowManager.PreviewScreenType.PREVIEW_OPPTY && getContent() != null) {
				((PipelineProfileContent) getContent()).setDueInStep(curValue);
			}

			ProfileTabFragment.hasChanges = true;
		}
	}

	@Override
	protected void fillItemName() {
		// A null value or one whose getValue() is -1 gives an empty name; any other gives the
		// constant's name.
		this.itemName = this.curValue != null && this.curValue.getValue() != -1 ? curValue.name() : "";
	}
}
