// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.services.domain.recent.RecentRecord;
import com.talrivo.libpipeliner.services.domain.recent.RecentsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** RecentsManager: the records opened lately, the last opened first, each once. */
@Implements(value = RecentsManager.class, callNativeMethodsByDefault = true)
public class ShadowRecentsManager extends ShadowCppBackedClass {
    private final List<RecentRecord> recents = new ArrayList<>();

    @Implementation
    protected synchronized void recordEntity(FormEditableEntity entity) {
        recents.removeIf(r -> r.entity == entity);
        recents.add(0, new RecentRecord(new Date(), entity));
    }

    @Implementation
    protected synchronized RecentRecord[] getRecentlyOpenedEntities() {
        return recents.toArray(new RecentRecord[0]);
    }
}
