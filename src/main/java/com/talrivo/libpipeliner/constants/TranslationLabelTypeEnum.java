package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Type of translatable label
 */
public enum TranslationLabelTypeEnum {
    /// <summary>
    /// Field name
    /// </summary>
    Field(0),
    /// <summary>
    /// Data label
    /// </summary>
    Data(1),
    /// <summary>
    /// Field label
    /// </summary>
    FormField(2),
    /// <summary>
    /// Form description
    /// </summary>
    FormDescription(3),
    ;

    /**
     * Field is code 0, so zero resolves to Field. Codes 0 to 3 are accepted, and others throw
     * NoSuchElementException.
     */
    public static TranslationLabelTypeEnum getItem(int value){
        for (TranslationLabelTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum TranslationLabelTypeEnum has no value corresponding to integer value " + value);
    }

    TranslationLabelTypeEnum(int value){
        this.value = value;
    }

    /**
     * Here the code equals the ordinal, e.g. FormDescription returns 3.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
