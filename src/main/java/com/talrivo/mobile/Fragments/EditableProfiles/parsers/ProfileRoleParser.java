/*
 * Builds a form holding one unlabelled switch group named ROLES, backed by ProfileRolesDDStrategy.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers;

import android.content.Context;

import com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies.ProfileRolesDDStrategy;

public class ProfileRoleParser extends ProfileParserBase {

    public ProfileRoleParser(Context context) {
        super(context);
    }

    @Override
    protected void fillElementsToList() {
        // No model check here, since constructFormInternal already stops when the model is
        // missing.
        elementList.add(getSwitchGroupElement(
                "",
                new ProfileRolesDDStrategy(getContext()),
                "ROLES"));
    }
}
