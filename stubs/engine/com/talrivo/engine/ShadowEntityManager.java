// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.orm.Repository;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.UUID;

/**
 * EntityManager over the connected space's Store: entities found there are its own (one object a
 * record); a created entity is transient until persisted; persist and remove change the store at
 * once, so flush has nothing left to write.
 */
@Implements(value = EntityManager.class, callNativeMethodsByDefault = true)
public class ShadowEntityManager extends ShadowCppBackedClass {
    @Implementation
    protected Repository<?> getGenericRepository(String entityName) {
        return ShadowRepository.make(entityName);
    }

    @Implementation
    protected AbstractEntity find(String entityName, String entityId) {
        return Engine.store().find(entityName, entityId);
    }

    @Implementation
    protected AbstractEntity find(String entityName, Uuid uuid) {
        return find(entityName, uuid.uuid);
    }

    @Implementation
    protected AbstractEntity createEntity(String entityName) {
        return ShadowAbstractEntity.make(entityName, UUID.randomUUID().toString(), new HashMap<>());
    }

    @Implementation
    protected void persist(AbstractEntity abstractEntity) {
        Engine.store().put(abstractEntity);
    }

    @Implementation
    protected void remove(AbstractEntity abstractEntity) {
        ShadowAbstractEntity.of(abstractEntity).deleted = true;
        Engine.store().remove(abstractEntity);
    }

    @Implementation
    protected void flush() {
    }
}
