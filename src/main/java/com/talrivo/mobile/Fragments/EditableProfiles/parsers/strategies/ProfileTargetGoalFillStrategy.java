/*
 * Binds a numeric form element to the target goal of navigator profile content; for any other
 * content it neither reads nor writes the goal. pullElementValue copies the goal into doubleValue,
 * and onElementValueChange copies the element's number back and marks the profile as changed.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.mobile.Elements.Forms.DoubleFormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DoubleFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileTargetGoalFillStrategy extends DoubleFillStrategy {
    @Override
    public void pullElementValue() {
        if(getContent() != null)
            doubleValue = getContent().getTargetGoal();
    }

    private NavigatorProfileContent getContent() {
        if (fieldData != null && fieldData.entityData instanceof Profile) {
            if (((Profile) fieldData.entityData).getContent() instanceof NavigatorProfileContent)
                return (NavigatorProfileContent) ((Profile) fieldData.entityData).getContent();
        }
        return null;
    }

    @Override
    public void onElementValueChange() {
        ProfileTabFragment.hasChanges = true;
        if(element instanceof DoubleFormElement) {
            doubleValue = ((DoubleFormElement)element).getDoubleValue();
            // An empty element gives a null doubleValue, which is stored as a goal of 0.
            if (getContent() != null) getContent().setTargetGoal(doubleValue == null ? 0 : doubleValue);
        }
    }

    @Override
    protected void fillDataEmptiness(){
        // hasNoData is forced to false whatever the goal value is, including 0.
        hasNoData = false;

    }
}
