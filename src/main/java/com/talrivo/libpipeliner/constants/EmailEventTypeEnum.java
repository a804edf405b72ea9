/*
 * Gives each tracked email event an integer code from 1 to 6 and maps codes back to constants.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EmailEventTypeEnum {
    Open(1),
    Click(2),
    Unsubscribe(3),
    Bounce(4),
    Reply(5),
    /**
     * BounceSoft is coded 6, after Reply, so codes 4 and 6 both denote bounce kinds while 5 is a
     * reply.
     */
    BounceSoft(6);

    private int value;

    public static EmailEventTypeEnum getItem(int v) {
        for (EmailEventTypeEnum e : EmailEventTypeEnum.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum EmailEventTypeEnum has no value corresponding to integer value " + v);
    }

    EmailEventTypeEnum(int value) {
        this.value = value;
    };

    public int getValue() {
        return value;
    };
}
