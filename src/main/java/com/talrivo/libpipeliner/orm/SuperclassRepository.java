/*
 * Untyped counterpart of Repository that works with AbstractEntity instead of a generic type.
 * Single lookups return AbstractEntity, the base_-prefixed queries return arrays instead of lists,
 * and criteria and findAll queries return FetchFormat<?>. Callers must cast the results to the
 * concrete entity type themselves.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.SoftDeleted;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.criteria.Criteria;
import com.talrivo.libpipeliner.sync.SyncLifetime;

import java.util.List;

public class SuperclassRepository extends CppBackedClass {
    public native void reload(AbstractEntity entity);
    public native AbstractEntity getReference(Uuid id);
    public native AbstractEntity getReference(String uuid);
    public native AbstractEntity findByIdOrFail(Uuid uuid);
    public native AbstractEntity findByIdOrFail(String uuidString);
    public native AbstractEntity findById(Uuid uuid);
    public native AbstractEntity findById(String id);

    /**
     * Returns an array, unlike Repository.findByName, which returns a typed List.
     */
    public native AbstractEntity[] base_findByName(String name);
    public native AbstractEntity[] base_findByName(String name, boolean match_full_name_only);

    public native AbstractEntity[] base_findByIds(List<Uuid> ids);

    /**
     * The wildcard FetchFormat means the objects it yields need a cast to a concrete entity class.
     */
    public native FetchFormat<?> base_findByCriteria(Criteria criteria);

    public native FetchFormat<?> base_findAll();
    public native FetchFormat<?> base_findAll(SoftDeleted softDeleted);

    public native boolean existsInDatabase(Uuid uuid);
    public native boolean existsInDatabase(String uuid);
    public native void loadInto(AbstractEntity entity);
    public native SyncLifetime<EntityMetadata> getMetadata();

    protected SuperclassRepository(long initAddr)
    {
        super(initAddr);
    }
}
