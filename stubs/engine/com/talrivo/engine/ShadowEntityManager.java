// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.repository.AccountRepository;
import com.talrivo.libpipeliner.entity.repository.AppointmentRepository;
import com.talrivo.libpipeliner.entity.repository.ClientRepository;
import com.talrivo.libpipeliner.entity.repository.ContactRepository;
import com.talrivo.libpipeliner.entity.repository.CurrencyRepository;
import com.talrivo.libpipeliner.entity.repository.LeadRepository;
import com.talrivo.libpipeliner.entity.repository.NoteRepository;
import com.talrivo.libpipeliner.entity.repository.OpportunityRepository;
import com.talrivo.libpipeliner.entity.repository.ProductRepository;
import com.talrivo.libpipeliner.entity.repository.TaskRepository;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.libpipeliner.services.domain.rollup.RollupDataCache;
import com.talrivo.libpipeliner.sync.SyncLifetime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * EntityManager over the connected space's Store, which holds one object per record: a found
 * entity is that object, changed in place. A created entity is transient until persisted, which
 * puts it in the store; remove deletes at once. flush keeps the changes (the records' modified
 * date moves); refreshDirty, clear and discard drop the changes made since the last flush,
 * and persisted entities that were never flushed.
 */
@Implements(value = EntityManager.class, callNativeMethodsByDefault = true)
public class ShadowEntityManager extends ShadowCppBackedClass {
    @Implementation
    protected Repository<?> getGenericRepository(String entityName) {
        return ShadowRepository.make(entityName);
    }

    @Implementation
    protected AccountRepository getAccountRepository() {
        return (AccountRepository) ShadowRepository.make("Account");
    }

    @Implementation
    protected AppointmentRepository getAppointmentRepository() {
        return (AppointmentRepository) ShadowRepository.make("Appointment");
    }

    @Implementation
    protected ClientRepository getClientRepository() {
        return (ClientRepository) ShadowRepository.make("Client");
    }

    @Implementation
    protected ContactRepository getContactRepository() {
        return (ContactRepository) ShadowRepository.make("Contact");
    }

    @Implementation
    protected CurrencyRepository getCurrencyRepository() {
        return (CurrencyRepository) ShadowRepository.make("Currency");
    }

    @Implementation
    protected LeadRepository getLeadRepository() {
        return (LeadRepository) ShadowRepository.make("Lead");
    }

    @Implementation
    protected NoteRepository getNoteRepository() {
        return (NoteRepository) ShadowRepository.make("Note");
    }

    @Implementation
    protected OpportunityRepository getOpportunityRepository() {
        return (OpportunityRepository) ShadowRepository.make("Opportunity");
    }

    @Implementation
    protected ProductRepository getProductRepository() {
        return (ProductRepository) ShadowRepository.make("Product");
    }

    @Implementation
    protected TaskRepository getTaskRepository() {
        return (TaskRepository) ShadowRepository.make("Task");
    }

    @Implementation
    protected SyncLifetime<EntityMetadata> getMetadataFor(String metadataName) {
        return ShadowSyncLifetime.of(ShadowEntityMetadata.of(metadataName));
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
        Map<String, Object> values = new HashMap<>();
        values.put("created", new Date());
        AbstractEntity entity = ShadowAbstractEntity.make(entityName, UUID.randomUUID().toString(), values);
        ShadowAbstractEntity.of(entity).saved = null;
        return entity;
    }

    @Implementation
    protected void persist(AbstractEntity abstractEntity) {
        Engine.store().put(abstractEntity);
    }

    @Implementation
    protected void remove(AbstractEntity abstractEntity) {
        ShadowAbstractEntity.of(abstractEntity).delete();
    }

    @Implementation
    protected void flush(AbstractEntity abstractEntity) {
        ShadowAbstractEntity.of(abstractEntity).flush();
        Engine.updated();
    }

    @Implementation
    protected void flush() {
        for (AbstractEntity entity : Engine.store().all()) {
            ShadowAbstractEntity.of(entity).flush();
        }
        Engine.updated();
    }

    @Implementation
    protected RollupDataCache getRollupDataCache() {
        return Natives.make(RollupDataCache.class);
    }

    @Implementation
    protected void discard(AbstractEntity abstractEntity) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(abstractEntity);
        if (s.saved == null) {
            Engine.store().remove(abstractEntity);
        } else {
            s.values = new HashMap<>(s.saved);
        }
    }

    @Implementation
    protected void refreshDirty() {
        for (AbstractEntity entity : Engine.store().all()) {
            discard(entity);
        }
    }

    @Implementation
    protected void clear() {
        refreshDirty();
    }
}
