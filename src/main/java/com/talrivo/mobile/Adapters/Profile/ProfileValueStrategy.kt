/*
 * Converts between the value stored in a profile rule and the value an editing screen works with.
 * Each nested strategy pairs getRuleValue, which reads the ProfileRuleValue in one shape (bool,
 * string, uuid, uuid list, enum, dates), with setRuleValue, which writes the edited value back
 * into that same object. For choice fields, getRuleValue builds the candidate list and marks the
 * current value as checked. Candidates come from enums with localized labels, from repositories
 * reached through Initializer's global model, from field metadata, or from lookup models. The
 * top-level helpers wrap entity collections as checked items by uuid.
 */
package com.talrivo.mobile.Adapters.Profile

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.libpipeliner.constants.AccountClassEnum
import com.talrivo.libpipeliner.constants.ActivityStatusEnum
import com.talrivo.libpipeliner.constants.GenderEnum
import com.talrivo.libpipeliner.constants.LabelFlagEnum
import com.talrivo.libpipeliner.constants.LeadStatusEnum
import com.talrivo.libpipeliner.constants.LinkedItemTypesEnum
import com.talrivo.libpipeliner.constants.OpptyStatusEnum
import com.talrivo.libpipeliner.constants.OrgRelationshipTypeEnum
import com.talrivo.libpipeliner.constants.PriorityEnum
import com.talrivo.libpipeliner.constants.ProjectStatusEnum
import com.talrivo.libpipeliner.constants.QuoteStatusEnum
import com.talrivo.libpipeliner.constants.RankingEnum
import com.talrivo.libpipeliner.constants.ShareActorEnum
import com.talrivo.libpipeliner.constants.ShareModeEnum
import com.talrivo.libpipeliner.constants.WarningLevelEnum
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.AccountRole
import com.talrivo.libpipeliner.entity.AccountType
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.AppointmentType
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.ContactType
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.EmailTemplate
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.LeadType
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.OpportunityType
import com.talrivo.libpipeliner.entity.OpptyProductRelation
import com.talrivo.libpipeliner.entity.OpptyProductRelationType
import com.talrivo.libpipeliner.entity.ParentAccountRelationType
import com.talrivo.libpipeliner.entity.Product
import com.talrivo.libpipeliner.entity.ProductCategory
import com.talrivo.libpipeliner.entity.ProductType
import com.talrivo.libpipeliner.entity.Project
import com.talrivo.libpipeliner.entity.ProjectType
import com.talrivo.libpipeliner.entity.SalesRole
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.libpipeliner.entity.Step
import com.talrivo.libpipeliner.entity.Tag
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.TaskType
import com.talrivo.libpipeliner.entity.bases.BaseEntityType
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.metadata.field.FieldMetadata
import com.talrivo.libpipeliner.profile.editing.ProfileDateValue
import com.talrivo.libpipeliner.profile.editing.ProfileRuleValue
import com.talrivo.libpipeliner.profile.editing.RelativeDateValue
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Adapters.Items.AccountItem
import com.talrivo.mobile.Adapters.Items.AccountRoleItem
import com.talrivo.mobile.Adapters.Items.ClientItem
import com.talrivo.mobile.Adapters.Items.ContactItem
import com.talrivo.mobile.Adapters.Items.EmailTemplateItem
import com.talrivo.mobile.Adapters.Items.EntityFitnessIndicatorItem
import com.talrivo.mobile.Adapters.Items.EntityNameItem
import com.talrivo.mobile.Adapters.Items.EntityTypeItem
import com.talrivo.mobile.Adapters.Items.EnumItem
import com.talrivo.mobile.Adapters.Items.HealthCategoryItem
import com.talrivo.mobile.Adapters.Items.LacoTagItem
import com.talrivo.mobile.Adapters.Items.LeadProcessItem
import com.talrivo.mobile.Adapters.Items.ParentAccountRelationTypeItem
import com.talrivo.mobile.Adapters.Items.PipelineItem
import com.talrivo.mobile.Adapters.Items.ProductCategoryItem
import com.talrivo.mobile.Adapters.Items.ProductTypeEntityItem
import com.talrivo.mobile.Adapters.Items.QuoteProcessItem
import com.talrivo.mobile.Adapters.Items.SalesRoleItem
import com.talrivo.mobile.Adapters.Items.SalesStepActivityItem
import com.talrivo.mobile.Adapters.Items.SalesUnitItem
import com.talrivo.mobile.Adapters.Items.StageItem
import com.talrivo.mobile.Adapters.Items.StepEntityItem
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.GlobalModel
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.LookupFieldWindowHelper
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel
import com.talrivo.mobile.DataModels.Lookups.ProfileLACOTSharingModel
import com.talrivo.mobile.DataModels.Lookups.ProfileLacoTagsModel
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.WrapperUtility
import com.talrivo.mobile.Utils.localization.compactMap
import com.talrivo.mobile.Utils.localization.GetLangKt.getActivityStatus
import com.talrivo.mobile.Utils.localization.GetLangKt.getGenderName
import com.talrivo.mobile.Utils.localization.GetLangKt.getLabelFlag
import com.talrivo.mobile.Utils.localization.GetLangKt.getLeadStatus
import com.talrivo.mobile.Utils.localization.GetLangKt.getLinkedItemType
import com.talrivo.mobile.Utils.localization.GetLangKt.getOpportunityStatus
import com.talrivo.mobile.Utils.localization.GetLangKt.getOrgRelationshipType
import com.talrivo.mobile.Utils.localization.GetLangKt.getProjectStatus
import com.talrivo.mobile.Utils.localization.GetLangKt.getQuoteStatus
import com.talrivo.mobile.Utils.localization.GetLangKt.getShareActor
import com.talrivo.mobile.Utils.localization.GetLangKt.getShareMode
import com.talrivo.mobile.Utils.localization.GetLangKt.getTaskPriority
import com.talrivo.mobile.Utils.localization.GetLangKt.getWarningLevel
import java.util.Date

/**
 * Wraps each entity with newInstance and marks it checked when its uuid appears in checkedIds,
 * keeping the receiver's order. Each entity does a linear scan of checkedIds, so 50 entities
 * against 3 ids cost up to 150 comparisons. An empty checkedIds leaves every item unchecked.
 */
fun <ENTITY : AbstractEntity, WRAPPER : CheckedItem<*>> List<ENTITY>.toCheckedItemList(newInstance: (ENTITY) -> WRAPPER, checkedIds: List<String>): List<WRAPPER> {
    return map { entity ->
        newInstance.invoke(entity).apply { setIsChecked(checkedIds.any { id -> id == entity.id.uuid }) }
    }
}

/**
 * Array overload with the same rule as the List version; the result is a new List in array order.
 */
fun <ENTITY : AbstractEntity, WRAPPER : CheckedItem<*>> Array<ENTITY>.toCheckedItemList(newInstance: (ENTITY) -> WRAPPER, checkedIds: List<String>): List<WRAPPER> {
    return map { entity ->
        newInstance.invoke(entity).apply { setIsChecked(checkedIds.any { id -> id == entity.id.uuid }) }
    }
}

/**
 * Wraps the entity for an entity-link rule value, checked when its uuid is the rule's current value.
 */
fun AbstractEntity.entityLinkRuleValueMapper(currentValueId: String?): CheckedItem<AbstractEntity> =
    CheckedItem<AbstractEntity>(this).also { it.setIsChecked(id.uuid == currentValueId) }

/**
 * Holds no state of its own and only groups the strategy types, so callers pick a nested strategy
 * per field type and use it directly.
 */
class ProfileValueStrategy {

    /**
     * Singleton exception thrown by the default getRuleValueFiltered. Because it is an object,
     * every throw reuses one instance, whose stack trace dates from its first creation.
     */
    object FilterNotSupported: UnsupportedOperationException()

    /**
     * One strategy per value shape T: getRuleValue builds the editor value from a rule, and
     * setRuleValue writes an edited value of the same shape back into that rule. The strategies
     * here keep only constructor values, so one instance can serve repeated get/set pairs.
     */
    interface ProfileRuleValueStrategy<T> {
        fun getRuleValue(profileRuleValue: ProfileRuleValue): T
        fun setRuleValue(profileRuleValue: ProfileRuleValue, value: T)

        /**
         * Text filtering is opt-in. In this file only RelationNullableRuleValueStrategy overrides
         * it, and every other strategy throws FilterNotSupported when asked to filter.
         */
        fun getRuleValueFiltered(profileRuleValue: ProfileRuleValue, filter: String): T{
            throw FilterNotSupported
        }
    }

    /**
     * Empty abstract base that every strategy below extends; it adds nothing to the interface.
     */
    abstract class BaseProfileRuleValueStrategy<T>: ProfileRuleValueStrategy<T>

    /**
     * Exchanges the account class as its raw Int value. setRuleValue converts the Int back with
     * AccountClassEnum.getItem, so the Int must be a value getItem accepts.
     */
    class AccountClassProfileRuleValueStrategy: BaseProfileRuleValueStrategy<Int>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): Int {
            return profileRuleValue.asAccountClass().value
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: Int) {
            profileRuleValue.setAsAccountClass(AccountClassEnum.getItem(value))
        }
    }

    class AccountRoleRuleValueStrategy: BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            // Stored uuids are reduced to their text form so they can be compared with each role's
            // id.uuid below.
            val accountRolesIds = profileRuleValue.asMultipleUuids().map { it.uuid }

            // Offers every AccountRole in the repository and checks a role when its uuid is among
            // the stored ones; stored ids with no matching role simply do not appear.
            return Initializer.getInstance().globalModel.entityManager
                    .getRepository(AccountRole::class.java)
                    .findAll().objects()
                    .map {
                        AccountRoleItem(it as AccountRole).apply {
                            setIsChecked(accountRolesIds.contains(it.id.uuid))
                        }
                    }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // isChecked is not consulted here: every item passed in becomes a stored uuid, and an
            // empty list stores none.
            profileRuleValue.setMultipleUuids(value.map { Uuid(it.id) })
        }
    }

    /**
     * Lists every ActivityStatusEnum entry with its localized label and the enum value as a string
     * id. The one item whose value equals the stored status is checked.
     */
    class ActivityStatusProfileRuleValueStrategy: BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asActivityStatus()
            return ActivityStatusEnum.values().map { EnumItem(it.value.toString(), getActivityStatus(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // first throws NoSuchElementException when no item is checked, so the list must
            // contain a checked item. If several are checked, the earliest one wins.
            val newValue = value.first { it.isChecked }
            profileRuleValue.setAsActivityStatus(ActivityStatusEnum.getItem(newValue.ordinal))
        }


    }

    class BooleanProfileRuleValueStrategy: BaseProfileRuleValueStrategy<Boolean>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): Boolean {
            return profileRuleValue.asBool()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: Boolean) {
            profileRuleValue.setAsBool(value)
        }
    }

    class CountryProfileRuleValueStrategy: BaseProfileRuleValueStrategy<List<CheckedItem<*>>>()  {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            // The country is stored as a plain string and compared with each country item's id.
            val currentValue = profileRuleValue.asString()
            val countries = Initializer.getInstance().globalModel.getCountries(false)

            // Marks at most one country, the first whose id equals the stored string; an unmatched
            // or empty value leaves every country unchecked.
            countries.firstOrNull { it.id == currentValue }?.apply { setIsChecked(true) }

            return countries
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Takes the first element without looking at its checked flag and stores its id as a
            // string. An empty list leaves the rule unchanged.
            val checkedItemCode = value.firstOrNull()
            checkedItemCode?.apply {
                profileRuleValue.setAsString(this.id)
            }
        }
    }

    class DateBetweenProfileRuleValueStrategy: BaseProfileRuleValueStrategy<Array<DateNoTime>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): Array<DateNoTime> {
            // Returns a two-element array with the from date at index 0 and the to date at index
            // 1. Each element is read through its own asBetweenDate call.
            return arrayOf(profileRuleValue.asBetweenDate().from.date, profileRuleValue.asBetweenDate().to.date)
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: Array<DateNoTime>) {
            val dateValues = value
            // The array needs at least two elements, and shorter input throws
            // ArrayIndexOutOfBoundsException. Elements past index 1 are ignored.
            profileRuleValue.setAsBetweenDate(ProfileDateValue(false, dateValues[0]), ProfileDateValue(false, dateValues[1]))
        }
    }

    /**
     * Relative dates pass through unchanged in both directions.
     */
    class DateDynamicProfileRuleValueStrategy: BaseProfileRuleValueStrategy<RelativeDateValue>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): RelativeDateValue {
            return profileRuleValue.asRelativeDate()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: RelativeDateValue) {
            profileRuleValue.setAsRelativeDate(value)
        }
    }

    class DateProfileRuleValueStrategy: BaseProfileRuleValueStrategy<Date?>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): Date? {
            val dateValue = profileRuleValue.asDate().date

            // A rule without a date yields null instead of a converted Date.
            return dateValue?.let { TimeUtils.getDateFromDateNoTime(it) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: Date?) {
            // A non-null Date is converted to DateNoTime, and the !! requires that conversion to
            // return non-null. Because apply returns its non-null receiver, the elvis branch runs
            // only when the Date was null, and it stores ProfileDateValue(false, null).
            val dateNoTime: DateNoTime? = value?.let { TimeUtils.getDateNoTimeFromDate(it)!! }
            dateNoTime?.let { ProfileDateValue(false, it) }?.apply {
                profileRuleValue.setAsDate(this)
            } ?: profileRuleValue.setAsDate(ProfileDateValue(false, null))
        }
    }

    open class MultiSelectRuleProfileValueStrategy(val metaData: FieldMetadata?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val currentValue = profileRuleValue.asMultipleUuids()
            // Candidates are the field's dataset values with deleted ones removed. A null
            // metaData, a null asField result or null dataSetValues all yield an empty list
            // through the elvis.
            val dataSetValues = metaData?.asField()?.dataSetValues?.filter { !it.isDeleted }

            // Each value becomes CheckedItem(id, label, checked) and is checked when any stored
            // uuid's text equals its id. Stored uuids that match no live value drop out of what
            // the editor shows.
            return dataSetValues?.map { CheckedItem<DisplayableItem>(it.id, it.label, currentValue.any { uuid -> uuid.uuid == it.id }) } ?: emptyList()

        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Every passed item's id is stored as a uuid whether or not it is checked; an empty
            // list clears the rule.
            profileRuleValue.setMultipleUuids(value.map { Uuid(it.id) })
        }
    }

    open class MultiSelectSharingRuleProfileValueStrategy(val metaData: FieldMetadata?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            // The current value is read as global ids, and each id's uuid text is compared with
            // the item ids below.
            val currentValue = profileRuleValue.asGlobalIds()
            val values = ProfileLACOTSharingModel(App.getAppContext()).allItems

            // Only Client and SalesUnit entries from the sharing model become items. Any other
            // type maps to null and is removed by the final filterNotNull, after the checked flags
            // are applied through the safe call.
            return values.map {
                when (it) {
                    is Client -> ClientItem(it)
                    is SalesUnit -> SalesUnitItem(it)
                    else -> null
                }
            }.map { it?.apply { setIsChecked(currentValue.any { globalIdRuleValue -> globalIdRuleValue.id.uuid ==  it?.getId()}) } }.filterNotNull()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
        }
    }

    open class MultiSelectTagsRuleProfileValueStrategy(val metaData: FieldMetadata?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            // metaData must be non-null here, because the !! throws NullPointerException
            // otherwise. Its entity name selects which tags are loaded.
            val entityName = metaData!!.entity.entityName
            val currentValue = profileRuleValue.asMultipleUuids()
            val values = ProfileLacoTagsModel(App.getAppContext()).retrieveAllTagsFor(entityName)

            // Null entries from the tags model stay null and are removed by filterNotNull. Each
            // remaining tag is checked when any stored uuid matches its id.
            return values.map { it?.let { LacoTagItem(it as Tag) } }
                .asSequence()
                .filterNotNull()
                .map { it.apply { setIsChecked(currentValue.any { uuid -> uuid.uuid == it.id }) } }
                .toList()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
        }
    }

    open class MultiSelectLookupFieldRuleProfileValueStrategy(val metaData: FieldMetadata?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val currentValue = profileRuleValue.asMultipleUuids()
            val globalModel: GlobalModel = Initializer.getInstance().globalModel
            // A null metaData makes getRuleValue itself return an empty list, through the
            // non-local return inside run. Otherwise the lookup repository is queried for the
            // logged client with an empty filter string.
            val entities: Array<AbstractEntity> = metaData?.let {
                globalModel.serviceContainer.lookupListRepository.findForLookupListing(globalModel.loggedClient, it, "")
            } ?: run {
                return listOf()
            }

            // Entities that createItemWrapperInstance cannot wrap come back null and are removed.
            // The rest are checked when a stored uuid matches their id.
            return entities.map { WrapperUtility.createItemWrapperInstance(it as DisplayableItem?)?.apply { setIsChecked(currentValue.any { uuid -> uuid.uuid == id }) } }.filterNotNull()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            profileRuleValue.setMultipleUuids(value.map { Uuid(it.id) })
        }
    }

    /**
     * Reads candidates exactly like the multi-select parent but writes a single uuid.
     */
    class DropdownRuleProfileValueStrategy(metaData: FieldMetadata?): MultiSelectRuleProfileValueStrategy(metaData) {
        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // The first checked item's id is stored with setAsUuid; if nothing is checked, the
            // rule is left unchanged.
            val uuid = value.firstOrNull { it.isChecked }?.id
            uuid?.apply { profileRuleValue.setAsUuid(Uuid(this)) }
        }
    }

    class EntityLinkProfileRuleValueStrategy(val originalMetadata: FieldMetadata?): BaseProfileRuleValueStrategy<List<CheckedItem<AbstractEntity>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<AbstractEntity>> {
            // A null metadata or a null rollup entity type yields an empty list through the outer
            // elvis.
            return originalMetadata?.rollupEntityLinkEntity?.let { entity: ProfileEntityType ->
                val entities = LookupFieldWindowHelper.profileTypeToEntityTypes[entity]
                // Only the first class mapped for the rollup entity type is used. A type missing
                // from profileTypeToEntityTypes logs an exception naming the field's form type and
                // visible name, then returns an empty list; an empty mapped list would make
                // first() throw.
                val clazz = entities?.first() ?: run {
                    originalMetadata?.apply {
                        Logger.log(null, Exception("Rollup field (type, name): ${formType}, ${visibleName} has unknown entity type."))
                    }
                    return emptyList()
                }
                // The stored value is a string, which entityLinkRuleValueMapper compares with each
                // entity's uuid to set the checked flag.
                val currentValueId = profileRuleValue.asString()
                val entityItems = Initializer.getInstance().globalModel.entityManager.getRepository(clazz as Class<AbstractEntity>?)
                    .findAll().objects().compactMap { it.entityLinkRuleValueMapper(currentValueId) }
                entityItems
            } ?: emptyList()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<AbstractEntity>>) {
            // Stores the entity id of the first checked item as a uuid; nothing checked leaves the
            // rule unchanged.
            value.firstOrNull { it.isChecked }?.let {
                profileRuleValue.setAsUuid(it.entity.id)
            }
        }
    }

    class EntityTypeRuleProfileValueStrategy(val fieldId: String, val metaData: FieldMetadata?): BaseProfileRuleValueStrategy<List<EntityTypeItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EntityTypeItem> {
            val currentValueId = profileRuleValue.asString()
            // The field's entity name resolves to an entity class, which the when maps to that
            // entity's type class, for example Contact to ContactType. Any class not listed maps
            // to null.
            val clazzEntityType = WindowHelper.getClassForEntity(metaData?.entity?.entityName)

            val clazzEntity = when (clazzEntityType) {
                Contact::class.java -> ContactType::class.java
                Account::class.java -> AccountType::class.java
                Opportunity::class.java -> OpportunityType::class.java
                Lead::class.java -> LeadType::class.java
                Task::class.java -> TaskType::class.java
                Appointment::class.java -> AppointmentType::class.java
                Product::class.java -> ProductType::class.java
                Project::class.java -> ProjectType::class.java
                OpptyProductRelation::class.java -> OpptyProductRelationType::class.java
                else -> null
            }

            // A mapped class lists every type entity in its repository, checked when its uuid
            // equals the stored string; an unmapped class gets an empty list.
            if (clazzEntity != null) {
                val entitiesItems = Initializer.getInstance().globalModel.entityManager.getRepository(clazzEntity as Class<BaseEntityType>).findAll().objects()
                return entitiesItems.map { EntityTypeItem(it, currentValueId == it.id.uuid) }
            }

            return emptyList()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EntityTypeItem>) {
            // Writes the first checked type's entity id as a uuid; nothing checked leaves the rule
            // unchanged.
            value.firstOrNull { it.isChecked }?.let {
                profileRuleValue.setAsUuid(it.entity.id)
            }
        }
    }

    class FitnessIndictorsRuleValueStrategy(val model: ProfileDetailModel?, val metaData: FieldMetadata?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val currentValueIds = profileRuleValue.asMultipleStrings()
            // Lead fields query fitness indicators with no pipeline. Other entities use the
            // pipeline of the profile content when the model holds PipelineProfileContent, and
            // null otherwise.
            val pipeline: Uuid? = if (metaData?.entity?.entityName == "Lead") {
                null
            } else (model?.content as? PipelineProfileContent)?.pipeline?.id
            val fitnessIndicators = Initializer.getInstance().globalModel.serviceContainer.getEntityFitnessManager().getFitnessIndicatorValues(pipeline)
            // Deleted indicators are hidden, and an indicator is checked when its id is among the
            // stored strings.
            return fitnessIndicators.filter { !it.isDeleted }.map { EntityFitnessIndicatorItem(it, currentValueIds.contains(it.id)) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores every passed item's id as a string, checked or not.
            profileRuleValue.setMultipleStrings(value.map { it.id })
        }
    }

    class GenderProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            // Only the stored gender's value is kept, and it is compared with each enum entry's
            // value.
            val currentGenderValue = profileRuleValue.asGender().value

            val genderItems = GenderEnum.values()
                    .map {
                        EnumItem(it.value.toString(), getGenderName(it), it.value == currentGenderValue, it.value)
                    }

            return genderItems
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // Unlike the status strategies, this uses firstOrNull, so an empty selection leaves
            // the rule unchanged instead of throwing.
            value.firstOrNull { it.isChecked }?.let {
                profileRuleValue.setAsGender(GenderEnum.getItem(it.ordinal))
            }
        }
    }

    class HealthCategoryRuleValueStrategy: BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val currentValueId = profileRuleValue.asString()
            // Categories come from the entity health manager's account health categories. The
            // stored value is read as a string and compared with each category uuid.
            return Initializer.getInstance().globalModel
                    .serviceContainer.entityHealthManager.accountHealthCategories
                    .map {HealthCategoryItem(it).apply { setIsChecked(currentValueId == it.id.uuid) } }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // The first checked category's id is written back as a uuid; nothing checked leaves
            // the rule unchanged.
            val uuid = value.firstOrNull { it.isChecked }?.id
            uuid?.apply { profileRuleValue.setAsUuid(Uuid(this)) }
        }
    }

    class LabelFlagProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val labelFlagValues = profileRuleValue.asLabelFlag()
            // Multi-choice enum: every flag contained in the stored collection is checked. For
            // example, with flags A, B and C where A and C are stored, the items for A and C come
            // back checked.
            return LabelFlagEnum.values().map { EnumItem(it.value.toString(), getLabelFlag(it), labelFlagValues.contains(it), it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // Stores all checked flags, so unchecking C in that example stores just [A], and
            // checking none stores an empty list.
            profileRuleValue.setAsLabelFlag(value.filter { it.isChecked }.map { LabelFlagEnum.getItem(it.ordinal) })
        }
    }

    class LeadProcessesRuleValueStrategy(val model: ProfileDetailModel?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val currentValueId = profileRuleValue.asString()
            // Offers the lead processes that the logged client's master rights allow. A null
            // anywhere in that chain gives an empty list.
            val items = Initializer.getInstance().globalModel?.loggedClient?.masterRights?.allowedLeadProcessesByRights?.map {
                LeadProcessItem(it).apply { setIsChecked(currentValueId == it.id.uuid) }
            }
            return items ?: emptyList()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores the id of the first element regardless of its checked flag; an empty list
            // leaves the rule unchanged.
            value.firstOrNull()?.apply { profileRuleValue.setAsString(this.id) }
        }
    }

    class LeadStatusProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asLeadStatus()
            return LeadStatusEnum.values().map { EnumItem(it.value.toString(), getLeadStatus(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // first throws NoSuchElementException when no status is checked; the earliest checked
            // item wins.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsLeadStatus(LeadStatusEnum.getItem(item.ordinal))
        }
    }

    class LinkedItemTypesProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val itemTypesValues = profileRuleValue.asLinkedEntityTypes()
            // CustomEntity is never offered. Every other type contained in the stored list is
            // checked.
            return LinkedItemTypesEnum.values().filter { it != LinkedItemTypesEnum.CustomEntity }.map { EnumItem(it.value.toString(), getLinkedItemType(it), itemTypesValues.contains(it), it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // Stores every checked type, so an empty selection stores an empty list.
            profileRuleValue.setAsLinkedEntityTypes(value.filter { it.isChecked }.map { LinkedItemTypesEnum.getItem(it.ordinal) })
        }
    }

    /**
     * Single-choice opportunity status, following the same read and write pattern as the activity
     * status strategy.
     */
    class OpptyStatusProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asOpptyStatus()
            return OpptyStatusEnum.values().map { EnumItem(it.value.toString(), getOpportunityStatus(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // Requires a checked item, because first throws NoSuchElementException on an empty
            // selection.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsOpptyStatus(OpptyStatusEnum.getItem(item.ordinal))
        }
    }

    /**
     * Single-choice org relationship type: the entry whose value equals the stored relationship is
     * checked.
     */
    class OrgRelationshipTypeProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asOrgChartRelationship()
            return OrgRelationshipTypeEnum.values().map { EnumItem(it.value.toString(), getOrgRelationshipType(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // Requires a checked item, because first throws otherwise.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsOrgChartRelationship(OrgRelationshipTypeEnum.getItem(item.ordinal))
        }
    }



    /**
     * Offers every Client in the repository. The checked flag is passed to the ClientItem
     * constructor, and it is true when the client's uuid equals the stored string.
     */
    class OwnerProfileRuleValueStrategy: BaseProfileRuleValueStrategy<List<ClientItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<ClientItem> {
            val ownerUuid = profileRuleValue.asString()

            return Initializer.getInstance().globalModel.entityManager
                    .getRepository(Client::class.java)
                    .findAll().objects()
                    .map { ClientItem(it, ownerUuid == it.id.uuid) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<ClientItem>) {
            // Only a checked client is written, as its entity id via setAsUuid; nothing checked
            // leaves the rule unchanged.
            val item = value.firstOrNull { it.isChecked }

            item?.let {
                profileRuleValue.setAsUuid(it.entity.id)
            }
        }
    }

    class PipelinesRuleValueStrategy(val model: ProfileDetailModel?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val pipelinesUuid = profileRuleValue.asString()

            // Pipelines come from the global model's current space, and a null space or pipeline
            // list gives an empty list. A pipeline is checked when its uuid equals the stored
            // string.
            return Initializer.getInstance().globalModel?.space?.pipelineList?.map { PipelineItem(it).apply { setIsChecked(pipelinesUuid == it.id.uuid) } } ?: emptyList()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores the first element's id regardless of its checked flag; an empty list leaves
            // the rule unchanged.
            value.firstOrNull()?.apply { profileRuleValue.setAsString(this.id) }
        }
    }

    /**
     * Single-choice task priority, with labels from getTaskPriority.
     */
    class PriorityProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asPriority()
            return PriorityEnum.values().map { EnumItem(it.value.toString(), getTaskPriority(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // first throws NoSuchElementException when no priority is checked.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsPriority(PriorityEnum.getItem(item.ordinal))
        }
    }

    class ProductAndServicesRuleValueStrategy(): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val productServiceUuid = profileRuleValue.asString()

            // Every Product is wrapped as a plain CheckedItem and is checked when its uuid matches
            // the stored string.
            return Initializer.getInstance().globalModel.entityManager
                    .getRepository(Product::class.java)
                    .findAll().objects()
                    .map { CheckedItem(it as DisplayableItem).apply { setIsChecked(productServiceUuid == it.id.uuid) } }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores the id of the first element, not the first checked one; an empty list changes
            // nothing.
            val item = value.firstOrNull()
            item?.let { profileRuleValue.setAsString(it.id) }
        }
    }

    class ProductCategoryRuleValueStrategy(): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val categoryUuid = profileRuleValue.asString()

            // Every ProductCategory is listed, checked when its uuid matches the stored string.
            return Initializer.getInstance().globalModel.entityManager
                    .getRepository(ProductCategory::class.java)
                    .findAll().objects()
                    .map { ProductCategoryItem(it).apply { setIsChecked(categoryUuid == it.id.uuid) } }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores the id of the first element regardless of its checked flag.
            val item = value.firstOrNull()
            item?.let { profileRuleValue.setAsString(it.id) }
        }
    }

    /**
     * Single-choice project status, following the same pattern as the other enum strategies.
     */
    class ProjectStatusProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asProjectStatus()
            return ProjectStatusEnum.values().map { EnumItem(it.value.toString(), getProjectStatus(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // first throws NoSuchElementException when no status is checked.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsProjectStatus(ProjectStatusEnum.getItem(item.ordinal))
        }
    }

    class QuoteProcessesRuleValueStrategy(val model: ProfileDetailModel?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val currentValueId = profileRuleValue.asString()
            // Offers the quote processes that the logged client's master rights allow. A null
            // anywhere in that chain gives an empty list.
            val items = Initializer.getInstance().globalModel?.loggedClient?.masterRights?.allowedQuoteProcessesByRights?.map {
                QuoteProcessItem(it).apply { setIsChecked(currentValueId == it.id.uuid) }
            }
            return items ?: emptyList()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores the first element's id regardless of its checked flag; an empty list leaves
            // the rule unchanged.
            value.firstOrNull()?.apply { profileRuleValue.setAsString(this.id) }
        }
    }

    /**
     * Single-choice quote status, with labels from getQuoteStatus.
     */
    class QuoteStatusProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asQuoteStatus()
            return QuoteStatusEnum.values().map { EnumItem(it.value.toString(), getQuoteStatus(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // first throws NoSuchElementException when no status is checked.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsQuoteStatus(QuoteStatusEnum.getItem(item.ordinal))
        }
    }

    class RankingRuleProfileValueStrategy: BaseProfileRuleValueStrategy<Int>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): Int {
            val rankingValue = profileRuleValue.asRanking()
            val multiplyByFactor = 20 // each ranking step maps to a multiple of 20
            // A stored ranking value of 3 is handed to the editor as 60.
            return rankingValue.value * multiplyByFactor
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: Int) {
            // Integer division maps the value back, so 60 becomes 3, and 70 also becomes 3 because
            // the remainder is dropped. The quotient must be a value RankingEnum.getItem accepts.
            profileRuleValue.setAsRanking(RankingEnum.getItem(value / 20))
        }
    }

    class RelationNullableRuleValueStrategy(val fieldId: String): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        /**
         * The field id chooses what is listed. Account and contact fields are searched by name
         * with the filter, while relation types and email templates are all listed and ignore the
         * filter. Any other field id gets an empty list, and in each branch the item whose uuid
         * equals the stored string is checked.
         */
        override fun getRuleValueFiltered(profileRuleValue: ProfileRuleValue, filter: String): List<CheckedItem<*>>
        = when (fieldId) {
            "parent_account_id" -> {
                val currentValue = profileRuleValue.asString()

                WindowHelper.findEntitiesByName(Account::class.java, filter).map { AccountItem(it as Account).apply { setIsChecked(listOf(currentValue).contains(it.id.uuid)) } }
            }
            "parent_contact_id" -> {
                val currentValue = profileRuleValue.asString()

                WindowHelper.findEntitiesByName(Contact::class.java, filter).map { ContactItem(it as Contact).apply { setIsChecked(listOf(currentValue).contains(it.id.uuid)) } }
            }
            "parent_account_relation_type_id" -> {
                val currentValue = profileRuleValue.asString()

                WindowHelper.getRepository(ParentAccountRelationType::class.java).findAll().lazyObjects().map { ParentAccountRelationTypeItem(it as ParentAccountRelationType).apply { setIsChecked(listOf(currentValue).contains(it.id.uuid)) } }
            }
            "template_id" -> {
                val currentValue = profileRuleValue.asString()

                WindowHelper.getRepository(EmailTemplate::class.java).findAll().lazyObjects().map { EmailTemplateItem(it as EmailTemplate).apply { setIsChecked(listOf(currentValue).contains(it.id.uuid)) } }
            }

            else -> emptyList()

        }

        /**
         * Unfiltered read: the empty string is passed as the filter to findEntitiesByName for
         * account and contact fields.
         */
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> = getRuleValueFiltered(profileRuleValue, "")

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores the first checked item's id as a string; nothing checked leaves the rule
            // unchanged.
            val item = value.firstOrNull { it.isChecked }
            item?.let {
                profileRuleValue.setAsString(it.id)
            }

        }

    }

    class RelationRuleProfileValueStrategy<X: AbstractEntity>(val type: Class<X>): BaseProfileRuleValueStrategy<List<EntityNameItem<out AbstractEntity>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EntityNameItem<out AbstractEntity>> {
            val currentValueId = profileRuleValue.asString()
            // Only ProductType and Step have an item class; any other type returns an empty list.
            val clazz = when(type) {
                ProductType::class.java -> ProductTypeEntityItem::class
                Step::class.java -> StepEntityItem::class
                else -> null
            }

            if (clazz != null) {
                // Each entity is wrapped by calling the first constructor reflection returns for
                // the item class, with the arguments (entity, checked). That constructor must
                // accept exactly those two arguments, or call throws.
                val entityItems = Initializer.getInstance().globalModel.entityManager.getRepository(type).findAll()
                    .objects().map { (clazz.constructors.first().call(it, currentValueId == it.id.uuid)) as EntityNameItem<AbstractEntity> }
                return entityItems
            }

            return emptyList()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EntityNameItem<out AbstractEntity>>) {
            // The first checked item's entity id is written as a uuid; nothing checked leaves the
            // rule unchanged.
            val model = value.firstOrNull { it.isChecked }
            model?.let {
                profileRuleValue.setAsUuid(it.entity.id)
            }
        }
    }

    class SalesRoleRuleValueStrategy: BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            // Stored uuids are reduced to text so they can be compared with each role's uuid.
            val rolesIds = profileRuleValue.asMultipleUuids().map { it.uuid }

            // Offers every SalesRole in the repository, checked when its uuid is among the stored
            // ones.
            return Initializer.getInstance().globalModel.entityManager
                .getRepository(SalesRole::class.java)
                .findAll().objects()
                .map {
                    SalesRoleItem(it as SalesRole).apply {
                        setIsChecked(rolesIds.contains(it.id.uuid))
                    }
                }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores every passed item's id as a uuid, checked or not; an empty list clears the
            // rule.
            profileRuleValue.setMultipleUuids(value.map { Uuid(it.id) })
        }
    }

    class SalesStepActivityRuleValueStrategy(val model: ProfileDetailModel?, val metaData: FieldMetadata?): BaseProfileRuleValueStrategy<List<SalesStepActivityItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<SalesStepActivityItem> {

            val profileManager = Initializer.getInstance().globalModel.serviceContainer.profileManager
            val entityType = metaData?.entity?.entityName
            // Lead fields use the lead step checklist. Opportunity fields use the checklist of the
            // profile content's pipeline, or none when the content has no pipeline, and any other
            // entity gets none.
            val checklists = when(entityType) {
                "Lead" -> profileManager.leadStepChecklist
                "Opportunity" -> (model?.content as? PipelineProfileContent)?.pipeline?.let { profileManager.getLeadOpptyStepChecklist(mutableListOf(it)) } ?: emptyArray()
                else -> emptyArray()
            }
            val checklistsIds = profileRuleValue.asMultipleUuids()
            // Each checklist is checked when its uuid is among the stored uuids.
            return checklists.map { checklist ->
                SalesStepActivityItem(checklist, checklistsIds.any { checklist.id.uuid == it.uuid })
            }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<SalesStepActivityItem>) {
            // Stores every passed item's id as a uuid regardless of its checked flag.
            profileRuleValue.setMultipleUuids(value.map { Uuid(it.id) })
        }
    }

    class SalesStepRuleValueStrategy(val model: ProfileDetailModel?): BaseProfileRuleValueStrategy<List<CheckedItem<*>>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<CheckedItem<*>> {
            val currentValueId = profileRuleValue.asString()
            // Stages come from the profile's pipeline when the model holds PipelineProfileContent;
            // otherwise every Step in the repository is offered.
            val stages = (model?.content as? PipelineProfileContent)?.let { it.pipeline.stages.toList() } ?: Initializer.getInstance().globalModel.entityManager.getRepository(Step::class.java).findAll().objects()
            // Wrapping the stored string in a one-element list and calling contains is the same as
            // testing for equality with each stage uuid.
            return stages.map { StageItem(it).apply { setIsChecked(listOf(currentValueId).contains(it.id.uuid)) } }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<CheckedItem<*>>) {
            // Stores the first element's id regardless of its checked flag; an empty list leaves
            // the rule unchanged.
            val item = value.firstOrNull()
            item?.let {
                profileRuleValue.setAsString(it.id)
            }
        }
    }

    class SalesUnitProfileRuleValueStrategy: BaseProfileRuleValueStrategy<List<SalesUnitItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<SalesUnitItem> {
            val salesUnitUuid = profileRuleValue.asString()

            // Offers every SalesUnit, with the checked flag passed to the constructor when its
            // uuid equals the stored string.
            return Initializer.getInstance().globalModel.entityManager
                    .getRepository(SalesUnit::class.java)
                    .findAll().objects()
                    .map { SalesUnitItem(it, salesUnitUuid == it.id.uuid) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<SalesUnitItem>) {
            // Writes the first checked unit's entity id as a uuid; nothing checked changes
            // nothing.
            val item = value.firstOrNull { it.isChecked }
            item?.let { profileRuleValue.setAsUuid(it.entity.id) }
        }
    }

    /**
     * Single-choice share actor, with labels from getShareActor.
     */
    class ShareActorProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asShareActor()
            return ShareActorEnum.values().map { EnumItem(it.value.toString(), getShareActor(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // first throws NoSuchElementException when no actor is checked.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsShareActor(ShareActorEnum.getItem(item.ordinal))
        }
    }

    /**
     * Single-choice share mode, with labels from getShareMode.
     */
    class ShareModeProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asShareMode()
            return ShareModeEnum.values().map { EnumItem(it.value.toString(), getShareMode(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // first throws NoSuchElementException when no mode is checked.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsShareMode(ShareModeEnum.getItem(item.ordinal))
        }
    }

    class StringBetweenProfileRuleValueStrategy: BaseProfileRuleValueStrategy<Array<String>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): Array<String> {
            return profileRuleValue.asBetweenString()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: Array<String>) {
            // The array needs at least two elements, with index 0 as the first bound and index 1
            // as the second; shorter input throws ArrayIndexOutOfBoundsException.
            profileRuleValue.setAsBetweenString(value[0], value[1])
        }
    }

    class StringProfileRuleValueStrategy: BaseProfileRuleValueStrategy<CharSequence>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): CharSequence {
            return profileRuleValue.asString()
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: CharSequence) {
            // Any CharSequence the editor supplies is stored through toString.
            profileRuleValue.setAsString(value.toString())
        }
    }

    /**
     * Single-choice warning level, with labels from getWarningLevel.
     */
    class WarningLevelProfileRuleValueStrategy(): BaseProfileRuleValueStrategy<List<EnumItem>>() {
        override fun getRuleValue(profileRuleValue: ProfileRuleValue): List<EnumItem> {
            val currentValue = profileRuleValue.asWarningLevel()
            return WarningLevelEnum.values().map { EnumItem(it.value.toString(), getWarningLevel(it), currentValue.value == it.value, it.value) }
        }

        override fun setRuleValue(profileRuleValue: ProfileRuleValue, value: List<EnumItem>) {
            // first throws NoSuchElementException when no level is checked.
            val item = value.first { it.isChecked }
            profileRuleValue.setAsWarningLevel(WarningLevelEnum.getItem(item.ordinal))
        }
    }

}
