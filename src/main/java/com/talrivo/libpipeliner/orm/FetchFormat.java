/*
 * Native-backed query result, typed by the entity class and returned by Repository.findByCriteria
 * and findAll. It offers the rows in several shapes, all built by native code: the first object,
 * the only object, a list, a lazy list, an array of ids or a map keyed by Uuid. It also exposes
 * the metadata of the queried entity.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.sync.SyncLifetime;

import java.util.List;
import java.util.Map;

public class FetchFormat<EntityClass> extends CppBackedClass {
    public native SyncLifetime<EntityMetadata> getMetadata();
    public native EntityClass firstObject();
    /**
     * Only the OrFail variants declare SqliteSyncException; firstObject and onlyObject declare no
     * checked exception.
     */
    public native EntityClass firstObjectOrFail() throws SqliteSyncException;
    public native EntityClass onlyObject();
    public native EntityClass onlyObjectOrFail() throws SqliteSyncException;
    public native List<EntityClass> objects();
    public native List<EntityClass> lazyObjects();
    public native Uuid[] idList();
    public native Map<Uuid, EntityClass> objectsById();

    protected FetchFormat(long initAddr) {
        super(initAddr);
    }
}
