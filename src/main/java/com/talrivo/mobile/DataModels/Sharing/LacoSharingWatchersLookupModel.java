/*
 * Saves the lookup's chosen members as watchers: they are appended to the watcher list and removed
 * from the editor list, then both lists are saved.
 */
package com.talrivo.mobile.DataModels.Sharing;

import android.content.Context;

import com.talrivo.libpipeliner.entity.SalesTeamMember;

import java.util.List;

public class LacoSharingWatchersLookupModel extends LacoSharingLookupModelBase {

    public LacoSharingWatchersLookupModel(Context context) {
        super(context);
    }

    @Override
    public void save() {
        List<SalesTeamMember> editors = getEditors();
        List<SalesTeamMember> watchers = getWatchers();

        addChosenItems(watchers, editors);

        saveSharing(getVisibilityLevel(), watchers, editors);
    }
}
