/*
 * Serializable pairing of a profile entity type with its singular and plural labels, stored as
 * given; Translator.getEntityNames returns arrays of these.
 */
package com.talrivo.libpipeliner.util;

import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import java.io.Serializable;

public class EntityName implements Serializable {
    public ProfileEntityType entity;
    public String singular;
    public String plural;

    public EntityName(ProfileEntityType entity, String singular, String plural) {
        this.entity = entity;
        this.singular = singular;
        this.plural = plural;
    }
}
