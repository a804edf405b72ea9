// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

/**
 * Collection: a to-many association's records as read when it was asked for. Removing a record
 * from it deletes that record (a relation record does not outlive its association).
 */
@Implements(value = Collection.class, callNativeMethodsByDefault = true)
public class ShadowCollection extends ShadowCppBackedClass {
    private List<Object> items;

    @SuppressWarnings("unchecked")
    static <T> Collection<T> of(List<? extends T> items) {
        Collection<T> c = Natives.make(Collection.class);
        Shadow.<ShadowCollection>extract(c).items = (List<Object>) items;
        return c;
    }

    @Implementation
    protected int size() {
        return items.size();
    }

    @Implementation
    protected Object at(int index) {
        return items.get(index);
    }

    @Implementation
    protected Object first() {
        return items.get(0);
    }

    @Implementation
    protected boolean isEmpty() {
        return items.isEmpty();
    }

    @Implementation
    protected boolean remove(AbstractEntity anEntity) {
        boolean removed = items.remove(anEntity);
        if (removed) {
            ShadowAbstractEntity.of(anEntity).delete();
        }
        return removed;
    }

    @Implementation
    protected void clear() {
        while (!items.isEmpty()) {
            remove((AbstractEntity) items.get(0));
        }
    }
}
