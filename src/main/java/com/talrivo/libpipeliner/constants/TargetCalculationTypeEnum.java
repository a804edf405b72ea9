package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Target calculation type
 */
public enum TargetCalculationTypeEnum {
    /**
     * The target will be calculated as revenue
     */
    Revenue(1),

    /**
     * The target will be calculated by qualified leads
     */
    LeadQualified(2),

    /**
     * The target will be calculated by created leads
     */
    LeadCreated(3),
    ;

    /**
     * Codes 1 to 3 resolve. 0 and anything above 3 throw NoSuchElementException instead of
     * returning null.
     */
    public static TargetCalculationTypeEnum getItem(int value){
        for (TargetCalculationTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum TargetCalculationTypeEnum has no value corresponding to integer value " + value);
    }

    TargetCalculationTypeEnum(int value){
        this.value = value;
    }

    /**
     * Returns the code, not the ordinal: Revenue gives 1 with ordinal 0.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
