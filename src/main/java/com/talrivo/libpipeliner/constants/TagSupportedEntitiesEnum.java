/*
 * Tag-supported entity types carry codes that are distinct powers of two from 1 to 64. getItem
 * matches a single code exactly.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Tag supported entities types
 */
public enum TagSupportedEntitiesEnum {
    Contact(1),
    Account(2),
    Opportunity(4),
    Lead(8),
    Project(16),
    Email(32),
    Process(64),
    ;

    public static TagSupportedEntitiesEnum getItem(int value){
        for (TagSupportedEntitiesEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // A sum of codes such as 3 (Contact plus Account) matches no constant and throws here, as
        // does 0.
        throw new NoSuchElementException("Enum TagSupportedEntitiesEnum has no value corresponding to integer value " + value);
    }

    TagSupportedEntitiesEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
