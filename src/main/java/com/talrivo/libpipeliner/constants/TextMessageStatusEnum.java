package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

/**
 * Text (SMS) message status
 */
public enum TextMessageStatusEnum {
    /**
     * SMS is in sending queue
     */
    Sending(1),

    /**
     * SMS message was sent successfully
     * */
    Sent(2),

    /**
     * Failed to send SMS message
     * */
    Failed(3),

    /**
     * SMS message was received
     * */
    Received(4),

    /**
     * SMS message has seen by user
     * */
    Seen(5),
    ;

    /**
     * Accepts 1 to 5. Zero and any other code throw NoSuchElementException rather than returning
     * null.
     */
    public static TextMessageStatusEnum getItem(int value){
        for (TextMessageStatusEnum item: values()){
            if (item.getValue() == value) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum TextMessageStatusEnum has no value corresponding to integer value " + value);
    }

    TextMessageStatusEnum(int value){
        this.value = value;
    }

    /**
     * The code is the ordinal plus one, e.g. Failed returns 3 with ordinal 2.
     */
    public int getValue(){
        return value;
    }

    private int value;
}
