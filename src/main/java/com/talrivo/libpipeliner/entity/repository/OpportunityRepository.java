/*
 * Opportunity queries with the same shape as the lead repository: profile-driven and tab-filter
 * lookups return ProfileResultData, listings return Opportunity arrays, and loadFitness returns a
 * FitnessValueEnum per opportunity. Every body except the Class-taking overload is native and runs
 * on the handle held by FormEditableEntityRepository.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.db.SqliteException;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.bases.FitnessValueEnum;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.OpportunityViewSettings;
import com.talrivo.libpipeliner.profile.ProfileException;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;

import java.util.List;

public class OpportunityRepository extends FormEditableEntityRepository<Opportunity> {
	protected OpportunityRepository(long handle) {
		super(handle);
	}

	/**
	 * Same delegation as the lead version: the class's simple name, such as "Opportunity" for
	 * Opportunity.class, is forwarded to the native overload, and a null class throws
	 * NullPointerException.
	 */
	public ProfileResultData findLinkedOnEntity(OpportunityTabFilterData opptyData,
			Uuid linkedOnUuid, Class<?> objectClass, String fieldName) throws SqliteException, ProfileException {
		return findLinkedOnEntity(opptyData, linkedOnUuid, objectClass.getSimpleName(), fieldName);
	}

	/**
	 * Unlike findByProfile, this takes a bare Uuid instead of a Profile object, and the view
	 * settings come first.
	 */
	public native ProfileResultData findAllByProfile(OpportunityViewSettings viewSettings, Uuid uuid)
			throws SqliteException, ProfileException;

	public native ProfileResultData findByProfile(Profile profile, OpportunityViewSettings viewSettings)
			throws SqliteException, ProfileException;

	public native Opportunity[] findForListing(Client client, boolean showClaimed, List<Uuid> entityUuids, String listElementSort);

	public native ProfileResultData findLinkedOnEntity(OpportunityTabFilterData opptyData,
			Uuid linkedOnUuid, String mainTypeName, String fieldName) throws SqliteException, ProfileException;

	public native FitnessValueEnum loadFitness(Opportunity opportunity);

}
