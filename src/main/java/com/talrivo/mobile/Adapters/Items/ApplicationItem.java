/*
 * Shows an application as a checkable row with no photo and icon resource 0, named by the
 * application and labelled inactive rather than deleted.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Application;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.GetLang;

public class ApplicationItem extends CheckedItemWithPhoto<Application> {

    public ApplicationItem(Application client) {
        this(client, false);
    }

    /**
     * Deleted state comes from EntityUtilsKt.isDeleted at construction; the photo is null and the
     * resource is 0.
     */
    public ApplicationItem(Application client, boolean isForCheckList) {
        super(client, isForCheckList, EntityUtilsKt.isDeleted(client), null, 0);
    }

    @Override
    protected String getValueByEntityState() {
        if (entity == null) return GetLang.strById(getUnavailableText());
        return super.getValueByEntityState();
    }

    /**
     * A missing application shows the unavailable text instead of a name.
     */
    @Override
    public String getValue() {
        if (getEntity() == null) return GetLang.strById(getUnavailableText());
        return getEntity().getName();
    }

    @Override
    public int getDeletedText() {
        return R.string.lng_entity_inactive;
    }

    @Override
    public int getPhotoResourceId() {
        return 0;
    }

    @Override
    public boolean showAvatarChar() {
        return true;
    }

}
