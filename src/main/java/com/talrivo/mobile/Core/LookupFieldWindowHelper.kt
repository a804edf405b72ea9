/*
 * Resolves entity metadata and lookup detail tabs for an entity class or for a stored entity,
 * reaching the shared entity manager and service container through Initializer.getInstance(). The
 * class-only overloads read tab descriptors straight from EntityMetadata. The String id and Uuid
 * overloads first load the entity from its repository, then ask the lookup list repository for the
 * descriptors of that instance. createTabs wraps each descriptor in a LookupFieldTab, keeping
 * their order. linkNewEntity finds the descriptor whose field global id matches and links the new
 * entity through the link entity factory.
 */
package com.talrivo.mobile.Core

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.FormEditableEntity
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Product
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.metadata.EntityMetadata
import com.talrivo.libpipeliner.metadata.LookupFieldDetailTabDescriptor
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.metadata.field.FieldMetadata
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.UI.Lookup.LookupFieldTab
import com.talrivo.mobile.Utils.Logger

object LookupFieldWindowHelper {
    /**
     * This is a getter, so each read builds a new map. The two abstract profile types map to two
     * classes each, Opportunity then Lead and Task then Appointment, and every other type maps to
     * one class.
     */
    @JvmStatic
    val profileTypeToEntityTypes
        get() = mapOf(
            ProfileEntityType.Account to arrayOf<Class<out AbstractEntity?>>(Account::class.java),
            ProfileEntityType.Contact to arrayOf<Class<out AbstractEntity?>>(Contact::class.java),
            ProfileEntityType.Lead to arrayOf<Class<out AbstractEntity?>>(Lead::class.java),
            ProfileEntityType.Opportunity to arrayOf<Class<out AbstractEntity?>>(Opportunity::class.java),
            ProfileEntityType.LeadOpptyAbstract to arrayOf<Class<out AbstractEntity?>>(
                Opportunity::class.java,
                Lead::class.java
            ),
            ProfileEntityType.Task to arrayOf<Class<out AbstractEntity?>>(Task::class.java),
            ProfileEntityType.Appointment to arrayOf<Class<out AbstractEntity?>>(Appointment::class.java),
            ProfileEntityType.ActivityAbstract to arrayOf<Class<out AbstractEntity?>>(
                Task::class.java,
                Appointment::class.java
            ),
            ProfileEntityType.Client to arrayOf<Class<out AbstractEntity?>>(Client::class.java),
            ProfileEntityType.Product to arrayOf<Class<out AbstractEntity?>>(Product::class.java),
        )

    @JvmStatic
    fun getFieldMetadata(
        apiName: String,
        clazz: Class<out AbstractEntity?>
    ): FieldMetadata {
        // The lookup goes through the EntityMetadata of clazz, so apiName must name a field of
        // that entity type.
        return Initializer.getInstance()
            .globalModel.entityManager
            .getMetadataFor(clazz)
            .get(EntityMetadata::class.java)
            .getFieldByApiName(apiName)
    }

    @JvmStatic
    fun getDetailTabDescriptors(
        clazz: Class<out AbstractEntity?>
    ): Array<LookupFieldDetailTabDescriptor> {
        val entityMetadata = Initializer.getInstance()
            .globalModel.entityManager
            .getMetadataFor(clazz)
            .get(EntityMetadata::class.java)

        // These descriptors come from class metadata alone, with no entity instance, unlike the
        // overloads that also take an id.
        return entityMetadata.getDetailTabDescriptors()
    }

    @JvmStatic
    fun getDetailTabDescriptors(
        clazz: Class<out AbstractEntity?>,
        entityID: String?
    ): Array<LookupFieldDetailTabDescriptor> {
        val initializer = Initializer.getInstance()
        val em = initializer
            .globalModel.entityManager
        val lookupListRepository = initializer
            .globalModel.serviceContainer
            .getLookupListRepository()
        // entityID must identify a stored entity that is a FormEditableEntity, because the result
        // is cast to that non-null type below and the cast throws otherwise.
        val entity = em.getRepository(clazz)
            .findById(entityID)
        return lookupListRepository
            .getDetailTabDescriptors(entity as FormEditableEntity)
    }

    @JvmStatic
    fun getDetailTabDescriptors(
        clazz: Class<out AbstractEntity?>,
        entityUuid: Uuid
    ): Array<LookupFieldDetailTabDescriptor> {
        val initializer = Initializer.getInstance()
        val em = initializer
            .globalModel.entityManager
        val lookupListRepository = initializer
            .globalModel.serviceContainer
            .getLookupListRepository()
        // This follows the same path as the String-id overload but finds the entity by Uuid, with
        // the same FormEditableEntity cast precondition.
        val entity = em.getRepository(clazz).findById(entityUuid)
        return lookupListRepository
            .getDetailTabDescriptors(
                entity as FormEditableEntity
            )
    }

    @JvmStatic
    fun getDetailTabDescriptor(
        fieldId: String,
        clazz: Class<out AbstractEntity?>,
        entityUuid: Uuid
    ): LookupFieldDetailTabDescriptor? {
        // Scans the per-entity descriptors in order and returns the first whose field global id
        // equals fieldId. It returns null when no tab belongs to that field.
        val tabDescriptors = getDetailTabDescriptors(clazz, entityUuid)
        for (desc in tabDescriptors) {
            if (desc.fieldMetadata.getGlobalId() == fieldId) {
                return desc
            }
        }

        return null
    }

    @JvmStatic
    fun createTabs(clazz: Class<out AbstractEntity?>): List<LookupFieldTab?> {
        // Builds one tab per class-level descriptor in descriptor order, so an empty descriptor
        // array gives an empty list.
        val descriptors = getDetailTabDescriptors(clazz)
        val result = ArrayList<LookupFieldTab?>(descriptors.size)
        for (desc in descriptors)
            result.add(LookupFieldTab(desc))
        return result
    }

    @JvmStatic
    fun createTabs(
        clazz: Class<out AbstractEntity?>,
        entityId: String?
    ): List<LookupFieldTab?> {
        // Builds one tab per descriptor of the stored entity found by entityId, with the same
        // order and FormEditableEntity precondition as that overload.
        val descriptors = getDetailTabDescriptors(clazz, entityId)
        val result = ArrayList<LookupFieldTab?>(descriptors.size)
        for (desc in descriptors)
            result.add(LookupFieldTab(desc))
        return result
    }

    @JvmStatic
    fun linkNewEntity(
        curEntity: AbstractEntity,
        newEntity: AbstractEntity,
        fieldId: String
    ): Boolean {
        // curEntity.id is passed as the Uuid, so the descriptors come from the stored copy of the
        // current entity.
        val tabDescriptor = getDetailTabDescriptor(
            fieldId, curEntity.javaClass, curEntity.id
        )
        // Without a matching tab no link is attempted; the failure is logged and reported to the
        // caller as false.
        if (tabDescriptor == null) {
            Logger.log(null, Exception("LookupWindowHelper: descriptor not set"))
            return false
        }
        // Links through the field metadata of the matched tab, passing newEntity as a one-element
        // list.
        Initializer.getInstance()
            .globalModel.serviceContainer
            .linkEntityFactory
            .linkWithCustomRelation(curEntity, tabDescriptor.fieldMetadata, listOf(newEntity))
        return true
    }
}
