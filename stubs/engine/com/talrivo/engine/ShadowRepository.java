// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.FetchFormat;
import com.talrivo.libpipeliner.orm.Repository;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;

/** Repository of one entity type over the connected space's Store. */
@Implements(value = Repository.class, callNativeMethodsByDefault = true)
public class ShadowRepository extends ShadowCppBackedClass {
    private String type;

    /** The entity type's own repository class (entity.repository.<type>Repository) where there is one. */
    static Repository<?> make(String type) {
        Class<?> c;
        try {
            c = Class.forName("com.talrivo.libpipeliner.entity.repository." + type + "Repository");
        } catch (ClassNotFoundException e) {
            c = Repository.class;
        }
        Repository<?> repository = (Repository<?>) Natives.make(c);
        Shadow.<ShadowRepository>extract(repository).type = type;
        return repository;
    }

    @Implementation
    protected FetchFormat<?> findAll() {
        return ShadowFetchFormat.of(new ArrayList<>(Engine.store().all(type)));
    }

    @Implementation
    protected Object findById(String id) {
        return Engine.store().find(type, id);
    }

    @Implementation
    protected Object findById(Uuid uuid) {
        return findById(uuid.uuid);
    }
}
