/*
 * Shared base for Task and Appointment rows that uses the activity's subject as the primary text.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import com.talrivo.libpipeliner.entity.bases.Activity;

public class ActivityGlobalSearchBinding<T extends Activity> extends GlobalSearchBinding<T> {

    public ActivityGlobalSearchBinding() {
        super(null);
    }

    @Override
    public String getFirstValue() {
        return getEntity() != null ? getEntity().getSubject() : null;
    }
}
