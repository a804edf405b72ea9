package com.talrivo.libpipeliner.services.domain.fitness;

import java.io.Serializable;

/**
 * One fitness indicator: its id as a plain string, its name and whether it was deleted.
 */
public class EntityFitnessIndicator implements Serializable {

    public String id;
    public String name;
    public boolean isDeleted;

    public EntityFitnessIndicator(String id, String name, boolean isDeleted) {
        this.id = id;
        this.name = name;
        this.isDeleted = isDeleted;
    }
}
