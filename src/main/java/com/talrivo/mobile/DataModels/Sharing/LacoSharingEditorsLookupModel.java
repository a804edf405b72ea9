/*
 * Saves the lookup's chosen members as editors: they are appended to the editor list and removed
 * from the watcher list, then both lists are saved with the visibility level.
 */
package com.talrivo.mobile.DataModels.Sharing;

import android.content.Context;

import com.talrivo.libpipeliner.entity.SalesTeamMember;

import java.util.List;

public class LacoSharingEditorsLookupModel extends LacoSharingLookupModelBase {

    public LacoSharingEditorsLookupModel(Context context) {
        super(context);
    }

    @Override
    public void save() {
        List<SalesTeamMember> editors = getEditors();
        List<SalesTeamMember> watchers = getWatchers();

        addChosenItems(editors, watchers);

        saveSharing(getVisibilityLevel(), watchers, editors);
    }
}
