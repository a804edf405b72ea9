package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Step checklist item types
 * */
public enum StepChecklistTypeEnum {
    /**
     * Default type
     */
    Default(1),

    /**
     * Linking with activity
     */
    ActivityType(2),

    /**
     * Update field
     */
    FieldType(3),

    /**
     * Creating note item type
     */
    CreateNote(4),

    /**
     * Attach document to SCL item type
     */
    AttachDocument(5),

    /**
     * Send email item type
     */
    SendEmail(6),

    /**
     * Use document template item type
     */
    UseDocumentTemplate(7),

    /**
     * Enroll to e-mail sequence item type
     */
    EnrollToEmailSequence(8),

    /**
     * Run process item type
     */
    RunProcess(9),

    /**
     * Sales person map item type
     */
    MapSalesRole(10),

    /**
     * Create Influence Map type
     */
    CreateInfluenceMap(11),
    /**
     * Codes run 1 to 11 without gaps. A new item type needs an unused code, since a repeated code
     * would hide the later constant from getItem.
     */
    ;

    /**
     * Default is 1, not 0, so a zero code throws NoSuchElementException, as does anything above
     * 11.
     */
    public static StepChecklistTypeEnum getItem(int value){
        for (StepChecklistTypeEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum StepChecklistTypeEnum has no value corresponding to integer value " + value);
    }

    StepChecklistTypeEnum(int value){
        this.value = value;
    }

    /**
     * The code is the ordinal plus one, e.g. SendEmail returns 6 with ordinal 5.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
