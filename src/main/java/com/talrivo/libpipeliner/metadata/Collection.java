/*
 * Generic list of entities held in native code, with native methods to add, replace, remove, look
 * up by index or end, sort, and check lazy-load and dirty state. Iteration is built in Java on top
 * of size() and at(), so every step of a for-each loop makes native calls.
 */
package com.talrivo.libpipeliner.metadata;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The type parameter is unbounded; add and set take AbstractEntity whatever EntityClass is, while
 * the element readers return EntityClass.
 */
public class Collection<EntityClass> extends CppBackedClass implements Iterable<EntityClass> {

    protected Collection(final long pointerToCpp) {
        super(pointerToCpp);
    }

    public native void add(List<AbstractEntity> entities);
    public native void set(List<AbstractEntity> entities);

    public native void sortByQueryOrderingFlag();

    public native boolean isLazyAndNotLoaded();
    public native boolean isDirty();
    public native void add(AbstractEntity anEntity);
    public native boolean remove(AbstractEntity anEntity);
    public native boolean contains(AbstractEntity anEntity);
    public native boolean contains(String entityName);
    public native int size();
    public native void clear();
    public native EntityClass at(int index);
    public native EntityClass lastOrNull();
    public native EntityClass last();
    public native EntityClass firstOrNull();
    public native EntityClass first();
    public native boolean isEmpty();

    public native AbstractEntity owningEntity();

    public native Set<Uuid> getQueryIds();

    public native Set<Uuid> getIdsFromLoadTime();

    // for debug output only
    public native String debug_lazyCriteria();

    @Override
    public Iterator<EntityClass> iterator() {
        return new Iterator<EntityClass>() {
            // Starts at -1 so the first call to next() moves to index 0.
            private int position = -1;

            @Override
            public boolean hasNext() {
                // Calls size() on every check, so the bound follows the current size; for size 3,
                // hasNext is true at positions -1, 0 and 1 and false at 2.
                return position < size() - 1;
            }

            @Override
            public EntityClass next() {
                // Advances before reading, so position always holds the index of the element last
                // returned.
                position++;
                return at(position);
            }

            @Override
            public void remove() {
                // Iterator removal throws, so removing an entity must go through the collection's
                // own remove(AbstractEntity).
                throw new UnsupportedOperationException("remove() via entity collection iterator is not supported for now.");
            }
        };
    }

}
