/*
 * Binds a dropdown to the target calculation field of a profile's content, which may be pipeline
 * or navigator content. getContent wraps whichever of the two content classes is present in a
 * private interface, so reading and writing need no repeated type checks. When the user picks a
 * field, onElementValueChange stores it in the content and then makes each period input in the
 * parser pull and refill its value. The refill happens after the new field is stored.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.FieldMetaDataItem;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.Inputs.FormPeriodInput;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DropDownFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;
import com.talrivo.mobile.Utils.FormEntity;

public class ProfileTargetCalculationFillStrategy extends DropDownFillStrategy {

    @Override
    public String getStringValue() {
        TargetCalcInterface profileContent = getContent();
        if(profileContent != null){
            // Precondition: the content must already hold a target calculation field, because its
            // global id is read without a null check.
            FieldMetadata field = profileContent.getTargetCalculationField();
            return field.getGlobalId();
        }
        // Null when there is no Profile or the content is neither pipeline nor navigator content.
        return null;
    }

    public FieldMetaDataItem getField() {
        TargetCalcInterface profileContent = getContent();
        if (profileContent != null) {
            // A new item wrapper is built on every call, so callers should not compare results by
            // identity.
            return new FieldMetaDataItem(profileContent.getTargetCalculationField());
        }
        return null;
    }

    /**
     * Set Right Period for selected Field
     */
    private void refreshPeriod() {
        // Matches on the exact class FormPeriodInput; for each match, pullElementValue reads from
        // the model before fillElementValue pushes that value into the element.
        for (FormEntity form : getParser().getElementList())
            if (form.clazz == FormPeriodInput.class) {
                ElementFillStrategy fillStrategy = form.getFillStrategy();
                if (fillStrategy != null) {
                    fillStrategy.pullElementValue();
                    fillStrategy.fillElementValue();
                }
            }
    }

    @Override
    public void onElementValueChange() {
        // The change flag is set before any check, so even a selection that is not a
        // FieldMetaDataItem marks the profile as edited.
        ProfileTabFragment.hasChanges = true;
        if(fieldData != null && element instanceof DropDownFormElement){
            CheckedItem item = ((DropDownFormElement)element).getSelectedItem();
            if(item instanceof FieldMetaDataItem){
                // The field is stored first, so the period inputs refreshed next pull their values
                // with the new field already in place.
                getContent().setTargetCalculationField(((FieldMetaDataItem)item).getFieldData());
                refreshPeriod();
            }
        }
    }

    /**
     * Builds a fresh adapter on each call, checking pipeline content before navigator content;
     * returns null when fieldData is missing, the entity is not a Profile, the content is null or
     * the content is of any other class.
     */
    private TargetCalcInterface getContent() {
        if (fieldData != null && fieldData.entityData instanceof Profile) {
            final ProfileContent content = ((Profile) fieldData.entityData).getContent();
            if (content != null) {
                if (content instanceof PipelineProfileContent) {
                    return new TargetCalcInterface() {
                        @Override
                        public FieldMetadata getTargetCalculationField() {
                            return ((PipelineProfileContent) content).getTargetCalculationField();
                        }

                        @Override
                        public void setTargetCalculationField(FieldMetadata field) {
                            ((PipelineProfileContent) content).setTargetCalculationField(field);
                        }
                    };
                }
                if (content instanceof NavigatorProfileContent) {
                    return new TargetCalcInterface() {
                        @Override
                        public FieldMetadata getTargetCalculationField() {
                            return ((NavigatorProfileContent) content).getTargetCalculationField();
                        }

                        @Override
                        public void setTargetCalculationField(FieldMetadata field) {
                            ((NavigatorProfileContent) content).setTargetCalculationField(field);
                        }
                    };
                }
            }
        }
        return null;
    }

    /**
     * A common view of the two content classes, which, as the casts show, expose these methods
     * without a shared type.
     */
    private interface TargetCalcInterface {
        FieldMetadata getTargetCalculationField();
        void setTargetCalculationField(FieldMetadata field);
    }
}
