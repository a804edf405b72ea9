/*
 * Binds an account profile's industry to an autocomplete input. pullElementValue copies the
 * industry Uuid from AccountProfileContent into selectedItemUuid and stringValue, and
 * fillElementValue selects the matching item in the element. onElementValueChange reads the picked
 * data-set item back and saveTextValue writes its Uuid into the content. Only the account preview
 * screen is handled; on other screens the content is never read or written.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.DataSetItem;
import com.talrivo.mobile.Elements.Forms.Inputs.AutocompleteEnhWithCancel;
import com.talrivo.mobile.Elements.Forms.Strategies.DataDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DataDDFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileIndustryFillStrategy extends DataDDFillStrategy {

    /**
     * Uuid that saveTextValue writes to the content; null means no industry is set.
     */
    private Uuid selectedItemUuid;

    @Override
    public void pullElementValue() {
        ProfileDetailModel model = getModel();
        if (model != null && model.getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            // The cast to AccountProfileContent is made only on the account preview, where that
            // content type is expected.
            if (screenType == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
                Uuid industryUuid = ((AccountProfileContent) getModel().getContent()).getIndustry();

                if (industryUuid != null) {
                    selectedItemUuid = industryUuid;
                    // stringValue holds the Uuid's string, which fillElementValue passes to
                    // selectItemById.
                    stringValue = industryUuid.uuid;
                } else {
                    selectedItemUuid = null;
                    stringValue = null;
                }

                // Called after both values are set so the item name matches the current selection,
                // including the cleared case.
                fillItemName();
            }
        }
    }

    @Override
    public void fillElementValue() {
        // Nothing is pushed when no industry is set, so the element keeps whatever text it already
        // shows.
        if (selectedItemUuid != null && element instanceof AutocompleteEnhWithCancel) {
            boolean selected = ((AutocompleteEnhWithCancel)element).selectItemById(stringValue);
            // When no item in the element has this id, the stored item name is shown as plain text
            // instead.
            if (!selected && itemName != null) {
                ((AutocompleteEnhWithCancel) element).setText(itemName);
            }
        }
    }

    @Override
    public void onElementValueChange() {
        // Set before any check, so every change event marks the profile as changed, even one that
        // saves nothing.
        ProfileTabFragment.hasChanges = true;

        if (fieldData != null && element != null
                && fieldData.globalId != null) {

            // Only a data-set item picked in an autocomplete carries a Uuid; any other selection
            // leaves the stored values as they were.
            if (fieldData != null && element instanceof AutocompleteEnhWithCancel
                    && fieldData.dataStrategy instanceof DataDDStrategy) {
                CheckedItem item = ((AutocompleteEnhWithCancel) element).getSelectedItem();
                if (item instanceof DataSetItem) {
                    DataSetValue dataSetValue = ((DataSetItem)item).getData();
                    selectedItemUuid = dataSetValue.getUuid();
                    // Here stringValue takes the data-set id, while pullElementValue fills it from
                    // the Uuid's string.
                    stringValue = dataSetValue.getId();
                    saveTextValue(stringValue);
                }
            }

            // Runs whenever fieldData, element and globalId are present, even if no item was
            // saved.
            runAfterSave();
        }
    }

    @Override
    protected void saveTextValue(String value) {
        // The content receives selectedItemUuid rather than value, so callers must set
        // selectedItemUuid before calling this.
        ProfileDetailModel model = getModel();

        if (model != null && model.getContent() != null) {
            WindowManager.PreviewScreenType screenType = model.getPreview();
            if (screenType == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT) {
                ((AccountProfileContent) getContent()).setIndustry(selectedItemUuid);
            }
        }
    }

    /**
     * Returns null when the entity model is not a ProfileDetailModel; callers check for null
     * before using the result.
     */
    private ProfileDetailModel getModel() {
        if (getEntityModel() instanceof ProfileDetailModel) {
            return (ProfileDetailModel) getEntityModel();
        }
        return null;
    }

    private ProfileContent getContent() {
        if (getModel() != null) {
            return getModel().getContent();
        }
        return null;
    }
}
