/*
 * Wraps a ShareModeEnum sharing mode, together with an allowed flag, and maps the mode to icon and
 * string resource ids for display. Each getter switches on the stored mode and returns 0 for any
 * mode it does not handle. The static isEnabledAction checks a client's permitted EntityAction
 * values to decide whether a mode can be chosen. The public isEditable field changes only the
 * description picked for Private.
 */
package com.talrivo.mobile.Utils;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.mobile.R;

import java.util.Arrays;
import java.util.List;

public class SharingVisibilityLevel {
    private ShareModeEnum accessLevel;
    private boolean accessAllowed;

    /**
     * The mode is stored as given, so a null mode makes the switch-based getters throw.
     */
    public SharingVisibilityLevel(boolean allowed, ShareModeEnum level) {
        accessAllowed = allowed;
        accessLevel = level;
    }

    /**
     * Counts the constants in ShareModeEnum, so the result is the same for every instance.
     */
    public int length() {
        return ShareModeEnum.values().length;
    }

    /**
     * AllView needs the SetShareModePublic action and Standard needs SetShareModeCustom; Private,
     * AllEdit and any other mode are always enabled.
     */
    public static boolean isEnabledAction(ShareModeEnum mode, Client client, PermissionEntity permissions) {
        // The permission entity returns an array of actions for this client, wrapped here as a
        // list so contains() can be used.
        List<EntityAction> actions = Arrays.asList(permissions.getActions(client));

        if ( mode == ShareModeEnum.AllView ) {
            return actions.contains(EntityAction.SetShareModePublic);
        } else if ( mode == ShareModeEnum.Standard ) {
            return  actions.contains(EntityAction.SetShareModeCustom);
        } else
            return true;
    }

    public int getIconIfoId() {
        switch(accessLevel) {
            case Private:
                return R.drawable.icon_private_large;
            case AllView:
                return R.drawable.icon_can_view;
            case AllEdit:
                return R.drawable.icon_can_edit;
            case Standard:
                return R.drawable.icon_custom_sharing;
            default:
                return 0;
        }
    }

    public int getStringInfoId() {
        switch(accessLevel) {
            case Private:
                // The editable flag picks the private description; otherwise the owner description
                // is shown.
                return isEditable ? R.string.lng_visibility_level_desc_private : R.string.lng_visibility_level_desc_owner;
            case AllView:
                return R.string.lng_visibility_level_desc_all_view;
            case AllEdit:
                return R.string.lng_visibility_level_desc_all_edit;
            case Standard:
                return R.string.lng_visibility_level_desc_custom;
            default:
                return 0;
        }
    }

    public int getLargeBlueIconId() {
        switch(accessLevel) {
            case Private:
                return R.drawable.icon_private_share_blue;
            case AllView:
                return R.drawable.icon_public_share_blue;
            case AllEdit:
            // AllEdit and Standard share the custom blue icon.
            case Standard:
                return R.drawable.icon_custom_share_blue;
            default:
                return 0;
        }
    }

    /**
     * Special case of string title for shared object in profile screen.
     * @return string resource id
     */
    public int getProfileStringTitleId() {
        // Only AllView gets a profile-specific title; every other mode falls back to the regular
        // title.
        if ( accessLevel == ShareModeEnum.AllView ) {
            return R.string.lng_ep_sharing_public;
        } else
            return getStringTitleId();
    }

    public int getStringTitleId() {
        switch(accessLevel) {
            case Private:
                return R.string.lng_visibility_level_title_private;
            case AllView:
                return R.string.lng_visibility_level_title_all_view;
            case AllEdit:
                return R.string.lng_visibility_level_title_all_edit;
            case Standard:
                return R.string.lng_dashboard_enum_custom;
            default:
                return 0;
        }
    }

    public ShareModeEnum getAccessLevel() {
        return accessLevel;
    }

    public boolean isAccessAllowed() {
        return accessAllowed;
    }

    /**
     * Public and mutable, and false unless a caller sets it; read only by getStringInfoId.
     */
    public boolean isEditable;
}
