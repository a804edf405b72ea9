/*
 * Reads and writes the target calculation type of a profile's pipeline or navigator content for a
 * dropdown. The enum's name is the dropdown value in both directions: getStringValue returns
 * name(), and saveTextValue turns the selected string back into the enum with valueOf. getContent
 * puts whichever content class is present behind a private interface, in the same way as the
 * target calculation field strategy.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DropDownFillStrategy;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTabFragment;

public class ProfileTargetTypeFillStrategy extends DropDownFillStrategy {

    @Override
    public String getStringValue() {
        TargetTypeInterface profileContent = getContent();
        if (profileContent != null) {
            TargetCalculationType calculationType = profileContent.targetCalculationType();
            // For example, Balanced yields "Balanced", which matches an item key built in
            // ProfileTargetTypeDDStrategy; the content must hold a non-null type here.
            return calculationType.name();
        }
        // Null when there is no Profile or the content is neither pipeline nor navigator content.
        return null;
    }

    @Override
    protected void saveTextValue(String value) {
        ProfileTabFragment.hasChanges = true;
        // valueOf needs the exact constant name and throws IllegalArgumentException for any other
        // string; the change flag is already set before that conversion runs.
        getContent().setTargetCalculationType(TargetCalculationType.valueOf(value));
    }

    /**
     * Builds a new adapter on each call; returns null when fieldData is missing, the entity is not
     * a Profile, or the content is null or of another class.
     */
    private TargetTypeInterface getContent() {
        if (fieldData != null && fieldData.entityData instanceof Profile) {
            final ProfileContent content = ((Profile) fieldData.entityData).getContent();
            if (content != null) {
                if (content instanceof PipelineProfileContent) {
                    return new TargetTypeInterface() {
                        @Override
                        public TargetCalculationType targetCalculationType() {
                            return ((PipelineProfileContent) content).targetCalculationType();
                        }

                        @Override
                        public void setTargetCalculationType(TargetCalculationType type) {
                            ((PipelineProfileContent) content).setTargetCalculationType(type);
                        }
                    };
                }
                if (content instanceof NavigatorProfileContent) {
                    return new TargetTypeInterface() {
                        @Override
                        public TargetCalculationType targetCalculationType() {
                            return ((NavigatorProfileContent) content).targetCalculationType();
                        }

                        @Override
                        public void setTargetCalculationType(TargetCalculationType type) {
                            ((NavigatorProfileContent) content).setTargetCalculationType(type);
                        }
                    };
                }
            }
        }
        return null;
    }

    /**
     * A common view of the type getter and setter that both content classes provide.
     */
    private interface TargetTypeInterface {
        TargetCalculationType targetCalculationType();

        void setTargetCalculationType(TargetCalculationType type);
    }

}
