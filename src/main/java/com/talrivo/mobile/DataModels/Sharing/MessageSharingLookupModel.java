/*
 * Watcher lookup whose visibility level is always Standard, whatever was set, so its saves use
 * Standard.
 */
package com.talrivo.mobile.DataModels.Sharing;

import android.content.Context;

import com.talrivo.libpipeliner.constants.ShareModeEnum;

public class MessageSharingLookupModel extends LacoSharingWatchersLookupModel {

    public MessageSharingLookupModel(Context context) {
        super(context);
    }

    @Override
    public ShareModeEnum getVisibilityLevel() {
        return ShareModeEnum.Standard;
    }
}
