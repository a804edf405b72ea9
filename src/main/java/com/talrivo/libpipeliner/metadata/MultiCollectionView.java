/*
 * Declares a collection of AbstractEntity objects whose every operation is a native method, so its
 * contents, laziness and dirty state all live outside the Java object. The Java class holds no
 * fields of its own and only hands its handle to CppBackedClass when it is constructed.
 */
package com.talrivo.libpipeliner.metadata;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.List;
import java.util.Set;

public class MultiCollectionView extends CppBackedClass {

    /**
     * Protected, so instances come from subclasses or same-package code that already holds a
     * handle.
     */
    protected MultiCollectionView(long handle) {
        super(handle);
    }

    public native void clear();

    public native void add(List<AbstractEntity> entityList);

    public native void add(AbstractEntity entity);

    public native void set(List<AbstractEntity> entityList);

    public native boolean isEmpty();

    public native int size();

    public native AbstractEntity base_at(int index);

    public native AbstractEntity base_first();

    public native AbstractEntity base_firstOrNull();

    public native AbstractEntity base_last();

    public native AbstractEntity base_lastOrNull();

    public native boolean contains(AbstractEntity entity);

    public native boolean contains(String entityId);

    public native boolean remove(AbstractEntity entity);

    public native AbstractEntity owningEntity();

    /**
     * Ids come back wrapped in Uuid objects, each of which carries a plain string.
     */
    public native Set<Uuid> getIdsFromLoadTime();

    public native Set<Uuid> getQueryIds();

    public native void sortByQueryOrderingFlag();

    public native String debug_lazyCriteria();

    public native boolean isLazyAndNotLoaded();

    public native boolean isDirty();

}
