/*
 * Lead queries whose bodies are declared native, so every call except the Class-taking convenience
 * overload runs outside Java on the handle kept by FormEditableEntityRepository. Profile-driven
 * and tab-filter lookups return ProfileResultData, listings return Lead arrays, and loadFitness
 * returns a FitnessValueEnum for one lead.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.db.SqliteException;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.bases.FitnessValueEnum;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.LeadViewSettings;
import com.talrivo.libpipeliner.profile.ProfileException;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.LeadTabFilterData;

import java.util.List;

public class LeadRepository extends FormEditableEntityRepository<Lead> {
	protected LeadRepository(long handle) {
		super(handle);
	}

	/**
	 * Turns the class into its simple name and delegates to the String overload, so Account.class
	 * becomes "Account"; a null class throws NullPointerException before any native work starts.
	 */
	public ProfileResultData findLinkedOnEntity(LeadTabFilterData filterData, Uuid linkedOnUuid, Class<?> objectClass, String fieldName)
			throws SqliteException, ProfileException {
		return findLinkedOnEntity(filterData, linkedOnUuid, objectClass.getSimpleName(), fieldName);
	}

	public native ProfileResultData findByProfile(Profile profile, LeadViewSettings viewSettings) throws SqliteException, ProfileException;

	public native Lead[] findForListing(Client client, boolean showClaimed, List<Uuid> entityUuids, String listElementSort);

	public native ProfileResultData findLinkedOnEntity(LeadTabFilterData filterData, Uuid linkedOnUuid, String mainTypeName, String fieldName)
			throws SqliteException, ProfileException;

	public native FitnessValueEnum loadFitness(Lead lead);
}
