/*
 * Wraps a saved profile as a list row tied to one screen. It reads favorite and selected state
 * from the profile itself, against the logged-in client and the application settings held by the
 * global model from Initializer. A hard-coded profile is the default entry: its name is built from
 * the screen's entity suffix, and its secondary line is fixed text. Other profiles show their
 * name, translated when the profile asks for it, plus a sharing-level title that adds the owner
 * when the current client does not own the profile. Favorite changes are written to the profile
 * and flushed through the entity manager right away.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.orm.ApplicationSettings;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.SharingVisibilityLevel;
import com.talrivo.mobile.Utils.Utility;

public class ProfileItem extends CheckedItemWithPhoto<Profile> {

    private WindowManager.Screen previewScreen;

    public ProfileItem(Profile obj, WindowManager.Screen previewScreen) {
        super(obj);
        this.previewScreen = previewScreen;
    }

    @Override
    public boolean isFavorite() {
        // With a profile, favorite state comes from the profile for the logged-in client. The
        // local flag is used only when there is no profile.
        if (entity != null) {
            return getEntity().isFavoriteOf(getCurClient());
        }
        return isFavorite;
    }

    @Override
    public boolean isUnavailable() {
        // Here unavailable means the profile has tabs with fields the user cannot access. This
        // reads entity directly, with no null check.
        return entity.getTabsWithNoAccessFields().length != 0;
    }

    @Override
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        // The local flag is updated as well, and the flush writes the profile's favorite change
        // immediately.
        if (entity != null) {
            getEntity().setFavoriteOf(getCurClient(), isFavorite);
            getGm().getEntityManager().flush();
        }
    }

    public boolean currentUserIsOwner() {
        // Any missing piece gives false. Ownership compares the uuid strings of the client and the
        // owner.
        if (getCurClient() == null || getEntity() == null || getEntity().getOwner() == null) return false;
        return (getCurClient().getId().uuid.equals(getEntity().getOwner().getId().uuid));
    }

    public Client getCurClient() {
        return getGm().getLoggedClient();
    }

    private GlobalModel getGm() {
        return Initializer.getInstance().getGlobalModel();
    }

    private ApplicationSettings getAppSett() {
        return getGm().getApplicationSettings();
    }

    @Override
    public boolean isChecked() {
        if (entity != null) {
            return getEntity().isSelected(getAppSett());
        }
        return super.isChecked();
    }

    @Override
    public void setIsChecked(boolean isItemSelected) {
        // With a profile, the selection goes into the application settings, and the isItemSelected
        // argument is not passed on.
        if (entity != null) {
            getEntity().setSelected(getAppSett());
        } else {
            super.setIsChecked(isItemSelected);
        }
    }

    @Override
    public String getValue() {
        if (entity != null) {
            // The hard-coded profile takes this screen's default name before the translation check
            // runs.
            if (isAll()) return getDefaultProfileName();

            if (getEntity().shouldBeTranslated()) {
                // Translated profiles are looked up by name under the lng_profile_ key prefix.
                return GetLang.strByName("lng_profile_", getEntity().getName());
            }

            // Concatenating with an empty string turns a null name into the text "null".
            return ""+getEntity().getName();
        }
        return super.getValue();
    }

    @Override
    public String getSecondaryValue() {
        if (isAll()) {
            return GetLang.strById(R.string.lng_ep_default_profile);
        }
        if (entity == null) {
            return "";
        }
        ShareModeEnum shareMode = entity.sharing().getShareMode();
        // The title string id comes from the profile's share mode through SharingVisibilityLevel.
        SharingVisibilityLevel visibilityLevel = new SharingVisibilityLevel(true, shareMode);
        String titleProfile = GetLang.strById(visibilityLevel.getProfileStringTitleId());

        // Non-owners see the owner in parentheses after the title, as in "<title> (<owner>)".
        if (!currentUserIsOwner()) {
            return String.format(
                    "%s (%s)",
                    titleProfile,
                    Utility.getOwner(entity)
            );
        }
        return titleProfile;
    }

    public boolean isAll() {
        if (entity != null) {
            return getEntity().isHardCoded();
        }
        return false;
    }

    private String getDefaultProfileName() {
        // The key is "default_" plus the screen's entity suffix, looked up under the lng_profile_
        // prefix.
        return getLangTitleForAllProfile("default_" + WindowHelper.getEntitySuffixByScreen(previewScreen));
    }

    public String getProfileClassName() {
        // This is the screen's plural entity name in lower case.
        return WindowHelper.getEntityPluralByScreenId(previewScreen).toLowerCase();
    }

    private String getLangTitleForAllProfile(String key){
        return GetLang.strByName("lng_profile_", key);
    }
}
