/*
 * Contract for editing one entity's sharing. Editors and watchers travel as CheckedItemWithPhoto
 * lists alongside a ShareModeEnum level. The lists can be read back, saved or added to
 * persistence, and isSharingEditable tells whether editing is allowed.
 */
package com.talrivo.mobile.DataModels.interfaces;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.WindowManager;

import java.util.List;

public interface SharingModel {

    Class<? extends DisplayableItem> curEntity();

    DisplayableItem getEntityData();

    String getEntityId();

    /**
     * Editors come before watchers here, as in save and addChangesToPersistence.
     */
    void setVisibilityLevel(ShareModeEnum mode, List<CheckedItemWithPhoto> editors,
                            List<CheckedItemWithPhoto> watchers);

    ShareModeEnum getVisibilityLevel();

    WindowManager.Screen getScreen();

    void cancel();

    List<CheckedItemWithPhoto> getWrappedEditors();

    List<CheckedItemWithPhoto> getWrappedWatchers();

    void save(List<CheckedItemWithPhoto> editors, List<CheckedItemWithPhoto> watchers);

    void addChangesToPersistence(List<CheckedItemWithPhoto> editors, List<CheckedItemWithPhoto> watchers);

    boolean isSharingEditable();
}
