/*
 * Shows an activity as a checkable row titled by its subject, falling back to the inherited value
 * when no entity is set.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.bases.Activity;

public class ActivityItem extends CheckedItem<Activity> {

    public ActivityItem(Activity appointment, boolean forCheckedList) {
        super(appointment);
        // A blank value makes that fallback empty.
        value = "";

        setIsChecked(forCheckedList);
    }

    public ActivityItem(Activity activity) {
        super(activity);
    }

    @Override
    public String getValue() {
        if (getEntity() != null) {
            return getEntity().getSubject();
        }

        return super.getValue();
    }

}
