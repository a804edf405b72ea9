package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Sharing role
 */
public enum SharingRoleEnum {
    /**
     * The access is associated with an assessor
     * */
    Watcher(1),

    /**
     * The access is associated with an editor
     * */
    Editor(2),
    ;

    /**
     * Only 1 (Watcher) and 2 (Editor) resolve. 0 or any other code throws NoSuchElementException.
     */
    public static SharingRoleEnum getItem(int value){
        for (SharingRoleEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum SharingRoleEnum has no value corresponding to integer value " + value);
    }

    SharingRoleEnum(int value){
        this.value = value;
    }

    /**
     * Watcher returns 1 although its ordinal is 0.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
