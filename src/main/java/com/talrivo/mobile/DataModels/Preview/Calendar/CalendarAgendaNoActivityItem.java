package com.talrivo.mobile.DataModels.Preview.Calendar;

import com.talrivo.libpipeliner.util.date.DateNoTime;

/**
 * Row of a day or month with no activities.
 */
public class CalendarAgendaNoActivityItem extends CalendarAgendaItem {

    /**
     * NoActivity is the read-only label of an empty month. CreateNew offers to create an activity
     * on its day; only a non-permanent one is removed again once scrolled away (today's stays).
     */
    public abstract static class Type {
        public static final Type NoActivity = new Type() {};

        public static final class CreateNew extends Type {
            public final boolean permanent;

            public CreateNew(boolean permanent) {
                this.permanent = permanent;
            }
        }

        private Type() {
        }
    }

    private final Type itemType;

    public CalendarAgendaNoActivityItem(Type itemType, DateNoTime day) {
        super(3, day);
        this.itemType = itemType;
    }

    public Type getItemType() {
        return itemType;
    }
}
