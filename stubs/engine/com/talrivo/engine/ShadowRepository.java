// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.metadata.SoftDeleted;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.FetchFormat;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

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

    static String name(AbstractEntity e) {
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

    /**
     * A record's tab of leads or opportunities: the records of this type that a LeadOpptyAccountRelation
     * (an account's) or LeadOpptyContactRelation (a contact's) links to it, not deleted, of the filter's
     * owners (all when it ignores them or names none), whose name holds the search text; each in the
     * group that state answers (its state's code; null leaves it out), the groups in their codes' order,
     * each by name.
     */
    ProfileResultData linked(Uuid entityId, String entityClassName, boolean ignoreOwners, List<Uuid> ownerIds, String search,
            Function<ShadowLeadOpportunityBase, Integer> state) {
        String field = "Account".equals(entityClassName) ? "account_id" : "Contact".equals(entityClassName) ? "contact_id" : null;
        List<AbstractEntity> found = new ArrayList<>();
        for (AbstractEntity r : field == null ? List.<AbstractEntity>of() : Engine.store().where("LeadOpptyAccountRelation".replace("Account", entityClassName), field, entityId.uuid)) {
            AbstractEntity e = Engine.store().find(type, ShadowAbstractEntity.of(r).str("lead_oppty_id"));
            ShadowLeadOpportunityBase s = e == null ? null : (ShadowLeadOpportunityBase) ShadowAbstractEntity.of(e);
            if (s != null && !e.isDeleted() && !found.contains(e) && state.apply(s) != null && name(e).contains(search == null ? "" : search.toLowerCase(Locale.ROOT))
                    && (ignoreOwners || ownerIds == null || ownerIds.isEmpty() || ownerIds.stream().anyMatch(u -> u.uuid.equals(s.str("owner_id"))))) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparing((AbstractEntity e) -> state.apply((ShadowLeadOpportunityBase) ShadowAbstractEntity.of(e))).thenComparing(ShadowRepository::name));
        List<DisplayableItem> items = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        for (AbstractEntity e : found) {
            items.add(e);
            groups.add(String.valueOf(state.apply((ShadowLeadOpportunityBase) ShadowAbstractEntity.of(e))));
        }
        return new ProfileResultData(items, groups, new ArrayList<>(groups));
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
