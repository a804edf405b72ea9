/*
 * Activity statuses coded 1 to 7, with getItem mapping a code back to its constant.
 */
package com.talrivo.libpipeliner.profile.fields.activity;

import java.util.NoSuchElementException;

/**
 * Codes start at 1 and follow a different order from RelatedActivityStatus, which codes InProgress
 * as 0 and NotStarted as 1, so numbers from one enum cannot be fed to the other's getItem.
 */
public enum RelateActivityStatusEnum {
    NotStarted(1),
    InProgress(2),
    Completed(3),
    Waiting(4),
    Deferred(5),
    Canceled(6),
    Overdue(7);

    /**
     * getItem(7) returns Overdue, while getItem(0) throws NoSuchElementException.
     */
    public static RelateActivityStatusEnum getItem(final int val) {
        for (RelateActivityStatusEnum item : RelateActivityStatusEnum.values()) {
            if (item.getValue() == val) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum RelateActivityStatusEnum has no value corresponding to integer value " + val);
    }

    private int value;

    RelateActivityStatusEnum(final int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
