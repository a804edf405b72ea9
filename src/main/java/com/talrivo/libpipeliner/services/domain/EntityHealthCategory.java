/*
 * Pairs a category id with a name in public fields that the constructor sets without checks.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

public class EntityHealthCategory implements Serializable {

    public Uuid id;
    public String name;

    public EntityHealthCategory(Uuid id, String name) {
        this.id = id;
        this.name = name;
    }
}
