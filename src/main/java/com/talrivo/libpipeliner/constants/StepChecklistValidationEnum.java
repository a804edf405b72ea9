package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Step checklist item validation types
 */
public enum StepChecklistValidationEnum {
    /**
     * SCL item must have non-null value
     */
    Required(1),

    /**
     * Related activity must be completed
     */
    RelatedActivityCompleted(2),

    /**
     * Related activity must be linked
     * */
    RelatedActivityLinked(3),
    ;

    /**
     * Accepts 1 to 3. Zero does not stand for "no validation" here and throws
     * NoSuchElementException like any other unknown code.
     */
    public static StepChecklistValidationEnum getItem(int value){
        for (StepChecklistValidationEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum StepChecklistValidationEnum has no value corresponding to integer value " + value);
    }

    StepChecklistValidationEnum(int value){
        this.value = value;
    }

    /**
     * Returns the code, e.g. RelatedActivityLinked gives 3.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
