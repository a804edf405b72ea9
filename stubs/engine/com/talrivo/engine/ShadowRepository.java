// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.metadata.SoftDeleted;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.FetchFormat;
import com.talrivo.libpipeliner.orm.Repository;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Repository of one entity type (with its derived types) over the connected space's Store.
 * findAll() includes soft-deleted records (is_deleted), findAll(Exclude) leaves them out; names are
 * matched on the display name (metadata.json "view"), ignoring case.
 */
@Implements(value = Repository.class, callNativeMethodsByDefault = true)
public class ShadowRepository extends ShadowCppBackedClass {
    String type;

    /** The entity type's own repository class (entity.repository.<type>Repository) where it is a Repository. */
    static Repository<?> make(String type) {
        Class<?> c;
        try {
            c = Class.forName("com.talrivo.libpipeliner.entity.repository." + type + "Repository").asSubclass(Repository.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            c = Repository.class;
        }
        Repository<?> repository = (Repository<?>) Natives.make(c);
        Shadow.<ShadowRepository>extract(repository).type = type;
        return repository;
    }

    List<AbstractEntity> all(boolean deleted) {
        List<AbstractEntity> result = new ArrayList<>();
        for (AbstractEntity e : Engine.store().all(type)) {
            if (deleted || !e.isDeleted()) {
                result.add(e);
            }
        }
        return result;
    }

    /** The records whose display name holds text (any case; all for an empty text), by display name. */
    List<AbstractEntity> named(String text, boolean deleted) {
        List<AbstractEntity> result = new ArrayList<>();
        for (AbstractEntity e : all(deleted)) {
            if (name(e).contains(text == null ? "" : text.toLowerCase(Locale.ROOT))) {
                result.add(e);
            }
        }
        result.sort(Comparator.comparing(ShadowRepository::name));
        return result;
    }

    private static String name(AbstractEntity e) {
        return ShadowAbstractEntity.of(e).displayName().toLowerCase(Locale.ROOT);
    }

    /**
     * A lookup's list: the records not deleted, not among excluded, whose name holds searchText;
     * only those the client may edit when editableOnly.
     */
    <T> T[] listing(Client client, boolean editableOnly, List<Uuid> excluded, String searchText, Class<T> c) {
        List<AbstractEntity> result = new ArrayList<>();
        for (AbstractEntity e : named(searchText, false)) {
            boolean out = excluded != null && excluded.stream().anyMatch(u -> u.uuid.equals(e.getId().uuid));
            if (!out && (!editableOnly || ShadowPermissionEntity.editable(e, client))) {
                result.add(e);
            }
        }
        return ShadowAbstractEntity.array(result, c);
    }

    @Implementation
    protected FetchFormat<?> findAll() {
        return ShadowFetchFormat.of(new ArrayList<>(all(true)));
    }

    @Implementation
    protected FetchFormat<?> findAll(SoftDeleted softDeleted) {
        return ShadowFetchFormat.of(new ArrayList<>(all(softDeleted == SoftDeleted.Include)));
    }

    @Implementation
    protected Object findById(String id) {
        return Engine.store().find(type, id);
    }

    @Implementation
    protected Object findById(Uuid uuid) {
        return findById(uuid.uuid);
    }

    /** A query of the database: a record made and not yet flushed (a form's new record) is not in it. */
    @Implementation
    protected List<?> findByName(String name) {
        List<AbstractEntity> result = named(name, false);
        result.removeIf(e -> ShadowAbstractEntity.of(e).saved == null);
        return result;
    }
}
