/*
 * Activity statuses coded 0 to 6 in their own order, with getItem mapping a code back to its
 * constant.
 */
package com.talrivo.libpipeliner.profile.fields.project;

import java.util.NoSuchElementException;

/**
 * Shares its names with RelateActivityStatusEnum but not its codes: Completed is 5 here and 3
 * there, so the two numberings are not interchangeable.
 */
public enum RelatedActivityStatus {
    InProgress(0),
    NotStarted(1),
    Waiting(2),
    Deferred(3),
    Overdue(4),
    Completed(5),
    Canceled(6);

    /**
     * getItem(4) returns Overdue, while 7 throws NoSuchElementException.
     */
    public static RelatedActivityStatus getItem(final int val) {
        for (RelatedActivityStatus item : RelatedActivityStatus.values()) {
            if (item.getValue() == val) {
                return item;
            }
        }
        throw new NoSuchElementException("Enum RelatedActivityStatus has no value corresponding to integer value " + val);
    }

    private int value;

    RelatedActivityStatus(final int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
