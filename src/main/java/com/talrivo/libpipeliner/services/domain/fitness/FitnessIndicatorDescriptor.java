/*
 * Serializable pairing of an EntityFitnessIndicator with a WarningLevelEnum value and an int
 * sortOrder; the constructor takes them in that order and stores each in a public field.
 */
package com.talrivo.libpipeliner.services.domain.fitness;

import com.talrivo.libpipeliner.constants.WarningLevelEnum;

import java.io.Serializable;

public class FitnessIndicatorDescriptor implements Serializable {
    public FitnessIndicatorDescriptor(EntityFitnessIndicator indicator, WarningLevelEnum value, int sortOrder) {
        this.indicator = indicator;
        this.value = value;
        this.sortOrder = sortOrder;
    }

    public EntityFitnessIndicator indicator;
    public WarningLevelEnum value;
    public int sortOrder;
}
