/*
 * Native queries for saved profiles by screen type: all profiles, those of a given client, or that
 * client's favorites, each offered with and without a current-object UUID. The class also
 * implements SyncNotificationListener.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

public class ProfileRepository extends Repository<Profile> implements SyncNotificationListener {

	protected ProfileRepository(long handle) {
		super(handle);
	}

	public native Profile[] findFavoriteProfilesOf(Client client, ScreenTypeEnum screenType);

	/**
	 * The trailing Uuid is marked optional by its name; the two-argument overload above simply
	 * leaves it out.
	 */
	public native Profile[] findFavoriteProfilesOf(Client client, ScreenTypeEnum screenType, Uuid currentObjectUuidIfAvailable);

	public native Profile[] findProfiles(ScreenTypeEnum screenType);

	public native Profile[] findProfiles(ScreenTypeEnum screenType, Uuid currentObjectUuidIfAvailable);

	public native Profile[] findProfilesOf(Client client, ScreenTypeEnum screenType);

	public native Profile[] findProfilesOf(Client client, ScreenTypeEnum screenType, Uuid currentObjectUuidIfAvailable);

	/**
	 * Returns a single Profile rather than an array, for a screen type and an optional
	 * current-object UUID.
	 */
	public native Profile getHardCodedProfile(ScreenTypeEnum screenType, Uuid currentObjectUuidIfAvailable);
}
