/*
 * Serializable pair of an entity type and a Uuid, passed in lists to
 * ProfileRuleValue.setAsGlobalIds and returned as an array by asGlobalIds.
 */
package com.talrivo.libpipeliner.profile.editing;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import java.io.Serializable;

public class ProfileGlobalIdRuleValue implements Serializable {
    public ProfileEntityType type;
    public Uuid id;

    public ProfileGlobalIdRuleValue(ProfileEntityType _type, Uuid _id) {
        type = _type;
        id = _id;
    }
}
