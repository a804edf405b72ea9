/*
 * Native-backed repository for one entity type, with its results typed by EntityClass. Lookups by
 * id come in Uuid and String forms, with plain and OrFail variants. Bulk queries return either
 * lists or a FetchFormat, through which callers choose the shape of the result.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.SoftDeleted;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.criteria.Criteria;
import com.talrivo.libpipeliner.sync.SyncLifetime;

import java.util.List;

public class Repository<EntityClass> extends CppBackedClass {
    public native void reload(AbstractEntity entity);

    public native EntityClass getReference(Uuid id);

    public native EntityClass getReference(String uuid);

    public native EntityClass findByIdOrFail(Uuid uuid);

    public native EntityClass findByIdOrFail(String uuidString);

    public native EntityClass findById(Uuid uuid);

    public native EntityClass findById(String id);

    public native List<EntityClass> findByName(String name);

    /**
     * The flag is passed to native code together with the name; the one-argument overload takes no
     * flag.
     */
    public native List<EntityClass> findByName(String name, boolean match_full_name_only);

    public native List<EntityClass> findByIds(List<Uuid> ids);

    /**
     * Returns a FetchFormat rather than a list, so the caller picks the result shape, such as
     * objects, idList or objectsById.
     */
    public native FetchFormat<EntityClass> findByCriteria(Criteria criteria);

    public native FetchFormat<EntityClass> findAll();

    /**
     * Takes a SoftDeleted argument that is passed on to native code; the no-argument findAll takes
     * none.
     */
    public native FetchFormat<EntityClass> findAll(SoftDeleted softDeleted);

    public native boolean existsInDatabase(Uuid uuid);

    public native boolean existsInDatabase(String uuid);

    public native void loadInto(AbstractEntity entity);

    public native SyncLifetime<EntityMetadata> getMetadata();

    protected Repository(long initAddr) {
        super(initAddr);
    }
}
