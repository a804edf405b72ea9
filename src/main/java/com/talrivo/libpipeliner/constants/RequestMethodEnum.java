/*
 * The Get and Post request methods carry codes 1 and 2. getItem looks a code up by scanning
 * values(), and getValue returns the code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Request methods
 * */
public enum RequestMethodEnum {
    /**
     * General request with the GET method
     * */
    Get(1),

    /**
     * General request with the POST method
     * */
    Post(2),
    ;

    public static RequestMethodEnum getItem(int value){
        for (RequestMethodEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        // No constant holds code 0, so a zero or unset code throws NoSuchElementException here
        // rather than falling back to Get.
        throw new NoSuchElementException("Enum RequestMethodEnum has no value corresponding to integer value " + value);
    }

    RequestMethodEnum(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    private int value;
}
