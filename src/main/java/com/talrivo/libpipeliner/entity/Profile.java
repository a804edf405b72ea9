/*
 * Profile record held in native memory: the protected constructor hands the pointer to
 * PermissionEntity, and every method is a JNI native call against that object. Besides name and
 * settings JSON it exposes the profile's content and tabs, its screen type, and its sharing links
 * to clients and sales units. Favorite and selected state are kept per argument, so each setter
 * taking a Client or ApplicationSettings has a query taking the same argument.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.entity.features.IHasSharing;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.ApplicationSettings;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ProfileTab;

public class Profile extends PermissionEntity implements IHasSharing {

    protected Profile(long cppPointer) {
        super(cppPointer);
    }

    public native String getName();

    public native void setName(String name);

    public native Uuid getPipelineId();

    /**
     * Entries link this profile to individual clients; the next method returns the matching links
     * to sales units.
     */
    public native Collection<ProfileSharingClientRelation> getSalesTeam();

    public native Collection<ProfileSharingSalesUnitRelation> getSalesTeamUnit();


    public native boolean isHardCoded();

    public native ProfileContent getContent();

    public native ScreenTypeEnum getEntityScreen();

    public native String getSettingsJson();

    public native boolean shouldBeTranslated();

    /**
     * Returns a plain array rather than a Collection, unlike the sharing accessors above.
     */
    public native ProfileTab[] getTabsWithNoAccessFields();

    @Override
    public native SharingFeature sharing();

    @Override
    public native PermissionEntity asEntity();

    public native void setFavoriteOf(Client client, boolean isFavorite);

    public native boolean isFavoriteOf(Client client);

    public native void setSelected(ApplicationSettings applicationSettings);

    public native boolean isSelected(ApplicationSettings applicationSettings);

    public native boolean isReadable();
}
