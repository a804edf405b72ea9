/*
 * Native repository for custom entities, adding a single listing query for child entities named by
 * a string.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.db.SqliteException;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.CustomEntity;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.ProfileException;

import java.util.List;

public class CustomEntityRepository extends FormEditableEntityRepository<CustomEntity> {
    protected CustomEntityRepository(long nativeObjectPtr) { super(nativeObjectPtr); }

    /**
     * childEntityName picks the child entity by name as a string. The other parameters match those
     * of the account and contact findForListing methods, and SqliteException and ProfileException
     * may be thrown.
     */
    public native CustomEntity[] findChildEntityForListing(String childEntityName,
                                                           Client client,
                                                           boolean removedFromWatching,
                                                           List<Uuid> andWhereInIds,
                                                           String searchText) throws SqliteException, ProfileException;
}
