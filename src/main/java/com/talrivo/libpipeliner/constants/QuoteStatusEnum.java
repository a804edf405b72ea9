/*
 * Quote statuses are tied to the fixed codes 1 to 3. getValue returns a constant's code, and
 * getItem turns a code back into its constant by scanning values().
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Quote statuses
 */
public enum QuoteStatusEnum {
    /**
     * Open quotes
     * */
    Open(1),

    /**
     * Lost quotes
     * */
    Lost(2),

    /**
     * Accepted quotes
     * */
    Accepted(3),
    ;

    public static QuoteStatusEnum getItem(int value){
        for (QuoteStatusEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // Any code outside 1 to 3, such as an unset 0, ends here with NoSuchElementException
        // instead of a null result.
        throw new NoSuchElementException("Enum QuoteStatusEnum has no value corresponding to integer value " + value);
    }

    QuoteStatusEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
