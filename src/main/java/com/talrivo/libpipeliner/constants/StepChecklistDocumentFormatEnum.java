package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Document format for step checklist item
 */
public enum StepChecklistDocumentFormatEnum {
    /**
     * Document will be generated in default format
     */
    Default(0),

    /**
     * Document will be generated in pdf format
     */
    Pdf(1),
    ;

    /**
     * Default is code 0, so zero decodes to Default. Only 0 and 1 are accepted, and anything else
     * throws NoSuchElementException.
     */
    public static StepChecklistDocumentFormatEnum getItem(int value){
        for (StepChecklistDocumentFormatEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum StepChecklistDocumentFormatEnum has no value corresponding to integer value " + value);
    }

    StepChecklistDocumentFormatEnum(int value){
        this.value = value;
    }

    /**
     * Here the code equals the ordinal.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
