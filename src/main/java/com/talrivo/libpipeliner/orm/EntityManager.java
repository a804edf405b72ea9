/*
 * Native-backed entry point to entity storage: typed repositories, lookups by entity name and id,
 * metadata, and lifecycle calls such as persist, remove, flush and refresh all run in native code.
 * The only Java logic is a set of Class-based overloads. Each takes the class's simple name, calls
 * the matching string-based native method and casts the result. Any class passed to them must
 * therefore have a simple name that the native side accepts as an entity name. createEntity(Class)
 * is the only overload that checks the returned type.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CannotDeleteEntityException;
import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.db.Connection;
import com.talrivo.libpipeliner.entity.repository.AccountRepository;
import com.talrivo.libpipeliner.entity.repository.AppointmentRepository;
import com.talrivo.libpipeliner.entity.repository.ClientRepository;
import com.talrivo.libpipeliner.entity.repository.ContactRepository;
import com.talrivo.libpipeliner.entity.repository.CurrencyRepository;
import com.talrivo.libpipeliner.entity.repository.CustomEntityRepository;
import com.talrivo.libpipeliner.entity.repository.LeadRepository;
import com.talrivo.libpipeliner.entity.repository.NoteRepository;
import com.talrivo.libpipeliner.entity.repository.OpportunityRepository;
import com.talrivo.libpipeliner.entity.repository.ProductPriceListRepository;
import com.talrivo.libpipeliner.entity.repository.ProductRepository;
import com.talrivo.libpipeliner.entity.repository.ProfileRepository;
import com.talrivo.libpipeliner.entity.repository.ProjectRepository;
import com.talrivo.libpipeliner.entity.repository.QuoteRepository;
import com.talrivo.libpipeliner.entity.repository.RemoteEmailRepository;
import com.talrivo.libpipeliner.entity.repository.TaskRepository;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldMetadata;
import com.talrivo.libpipeliner.services.domain.rollup.RollupDataCache;
import com.talrivo.libpipeliner.sync.SyncLifetime;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

public class EntityManager extends CppBackedClass implements SyncNotificationListener {
    public native AccountRepository getAccountRepository();

    public native AppointmentRepository getAppointmentRepository();

    public native ClientRepository getClientRepository();

    public native ContactRepository getContactRepository();

    public native CurrencyRepository getCurrencyRepository();

    public native CustomEntityRepository getCustomEntityRepository();

    /**
     * Returns ExtendedFieldMetadata looked up by name, unlike AbstractEntity.getFieldMetadata,
     * which returns plain FieldMetadata.
     */
    public native ExtendedFieldMetadata getFieldMetadata(String name);

    public native LeadRepository getLeadRepository();

    public native NoteRepository getNoteRepository();

    public native OpportunityRepository getOpportunityRepository();

    public native ProductPriceListRepository getProductPriceListRepository();

    public native ProductRepository getProductRepository();

    public native ProjectRepository getProjectRepository();

    public native ProfileRepository getProfileRepository();

    public native QuoteRepository getQuoteRepository();

    public native RemoteEmailRepository getRemoteEmailRepository();

    public native TaskRepository getTaskRepository();

    public native Connection getConnection();

    /**
     * Entities can be addressed by a Uuid or by an id string, with separate native overloads for
     * each.
     */
    public native AbstractEntity getReference(String entityName, Uuid uuid);

    public native AbstractEntity getReference(String entityName, String entityId);

    public native AbstractEntity find(String entityName, Uuid uuid);

    public native AbstractEntity find(String entityName, String entityId);

    public native Repository<?> getGenericRepository(String entityName);

    public native SyncLifetime<EntityMetadata> getMetadataFor(String metadataName);

    public native void persist(AbstractEntity abstractEntity);

    public native void persistReplace(AbstractEntity abstractEntity);

    public native void detach(AbstractEntity abstractEntity);

    public native void clearEntitiesToRemove();

    /**
     * Declares CannotDeleteEntityException, while forceHardRemove and discard declare no checked
     * exception.
     */
    public native void remove(AbstractEntity abstractEntity) throws CannotDeleteEntityException;

    public native void forceHardRemove(AbstractEntity abstractEntity);

    public native void discard(AbstractEntity abstractEntity);

    public native void merge(AbstractEntity abstractEntity);

    public native void clear();

    public native void clearAndDispose();

    /**
     * Has two overloads: one flushes a single entity, the other takes no argument.
     */
    public native void flush(AbstractEntity abstractEntity);

    public native void flush();

    public native void refresh(AbstractEntity abstractEntity);

    public native void refreshAll();

    public native void refreshDirty();

    public native AbstractEntity createEntity(String entityName);

    public native RollupDataCache getRollupDataCache();

    /**
     * Protected, so instances come only from subclasses or native code; the address is forwarded
     * to CppBackedClass.
     */
    protected EntityManager(long initAddr) {
        super(initAddr);
    }

    /**
     * getSimpleName drops the package and any enclosing class, so a nested class Outer.Inner is
     * looked up as "Inner".
     */
    public Repository<?> getGenericRepository(Class<?> entityClass) {
        return getGenericRepository(entityClass.getSimpleName());
    }

    public SyncLifetime<EntityMetadata> getMetadataFor(Class<?> entityClass) {
        return getMetadataFor(entityClass.getSimpleName());
    }

    /**
     * The cast is unchecked because of erasure, so a wrong native result surfaces as a
     * ClassCastException where the caller uses it, not here.
     */
    public <T extends AbstractEntity> T find(Class<T> entityClass, String entityId) {
        return (T) find(entityClass.getSimpleName(), entityId);
    }

    public <T extends AbstractEntity> T getReference(Class<T> entityClass, String entityId) {
        return (T) getReference(entityClass.getSimpleName(), entityId);
    }

    /**
     * Casts the wildcard repository to Repository<T> without any runtime check; a mismatch shows
     * up only when an element is used.
     */
    public <T extends AbstractEntity> Repository<T> getRepository(Class<T> entityClass) {
        return (Repository<T>) getGenericRepository(entityClass.getSimpleName());
    }

    public <T extends AbstractEntity> T find(Class<T> entityClass, Uuid uuid) {
        return (T) find(entityClass.getSimpleName(), uuid);
    }

    public <T extends AbstractEntity> T getReference(Class<T> entityClass, Uuid uuid) {
        return (T) getReference(entityClass.getSimpleName(), uuid);
    }

    /**
     * Not bounded to AbstractEntity, so it checks the result instead of relying on a cast;
     * isInstance is false for null, so a null result also throws.
     */
    public <EntityClass> EntityClass createEntity(Class<EntityClass> entityClass) {
        AbstractEntity result = createEntity(entityClass.getSimpleName());
        if (entityClass.isInstance(result)) {
            return entityClass.cast(result);
        } else {
            throw new UnsupportedOperationException("Unable to create an entity of type "
                    + entityClass.getSimpleName());
        }
    }
}
