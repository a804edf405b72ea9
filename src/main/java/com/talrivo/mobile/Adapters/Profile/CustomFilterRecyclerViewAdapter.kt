/*
 * Feeds a sectioned list of profile filter rules into a RecyclerView. Each row's field metadata is
 * reduced to a form type, that type picks one of the FilterViewTypes, and the enum's ordinal
 * becomes the row's view type integer. getItemViewHolder turns that integer back into a holder,
 * and the holder's constructor may already carry a value strategy. onBindViewHolder then swaps in
 * a strategy for the specific field type before the base class binds the row. Section headers are
 * FieldSectionViewHolder rows tied to an entity box by index, and the first entity box's model is
 * shared by the clear-filter button and by the strategies that need a model.
 */
package com.talrivo.mobile.Adapters.Profile

import android.util.Log
import android.view.ViewGroup

import com.talrivo.libpipeliner.constants.AccessLevelFieldEnum
import com.talrivo.libpipeliner.entity.ProductType
import com.talrivo.libpipeliner.metadata.FieldType
import com.talrivo.libpipeliner.metadata.field.FieldMetadata
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.AccountClassProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.AccountRoleRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.ActivityStatusProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.BaseProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.BooleanProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.CountryProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.DropdownRuleProfileValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.EntityLinkProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.EntityTypeRuleProfileValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.FitnessIndictorsRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.GenderProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.HealthCategoryRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.LabelFlagProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.LeadProcessesRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.LeadStatusProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.LinkedItemTypesProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.MultiSelectLookupFieldRuleProfileValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.MultiSelectRuleProfileValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.MultiSelectSharingRuleProfileValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.MultiSelectTagsRuleProfileValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.OpptyStatusProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.OrgRelationshipTypeProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.OwnerProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.PipelinesRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.PriorityProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.ProductAndServicesRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.ProductCategoryRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.ProjectStatusProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.QuoteProcessesRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.QuoteStatusProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.RankingRuleProfileValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.RelationNullableRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.RelationRuleProfileValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.SalesRoleRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.SalesStepActivityRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.SalesStepRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.SalesUnitProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.ShareActorProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.ShareModeProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.StringBetweenProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.StringProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy.WarningLevelProfileRuleValueStrategy
import com.talrivo.mobile.Adapters.ProfileFilterGroupedAdapterDataProvider
import com.talrivo.mobile.Adapters.UniversalRecyclerAdapter
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.CheckBoxViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.ClearFilterButtonViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.ClickableSharingFieldBoxViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.ClickableTagsFieldBoxViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.DateFieldViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.DropdownFieldBoxViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.FieldBoxViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.FieldSectionViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.IntegerInputFieldBoxViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.TextInputFieldBoxViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.Profile.UnavailableViewHolder
import com.talrivo.mobile.Elements.EditableProfiles.Field.AccountClassFieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Field.AutocompleteFieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Field.MultiselectFieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Field.RankingFieldBox
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileFilterCustomFragment
import com.talrivo.mobile.Utils.Logger

/**
 * Relies on the base adapter's dataProvider, getItem, itemCount and currentPosition; the methods
 * below only decide types, holders and strategies.
 */
class CustomFilterRecyclerViewAdapter : UniversalRecyclerAdapter() {
    /**
     * lazy resolves this once, on first access. If dataProvider is unset or of another type at
     * that moment, the value stays null for the adapter's life. Every use below (the button model,
     * section boxes and the strategy model) then sees null.
     */
    val profileDataProvider: ProfileFilterGroupedAdapterDataProvider?
            by lazy { dataProvider as? ProfileFilterGroupedAdapterDataProvider }

    override fun getItemViewTypeSpecific(position: Int): Int {
        // Tests the inherited currentPosition against the last index (itemCount - 1). On a match
        // the button's type is returned before any item is read.
        if (currentPosition == itemCount - 1) return CLEAR_FILTER_BUTTON

        val item = getItem(position)
        // Items that are not a DisplayableProfileRule, or that have no rule or metadata, yield
        // null metadata, which ends up as Unknown below.
        val fieldMetadata = (item as? ProfileFilterCustomFragment.DisplayableProfileRule)
                ?.profileRule
                ?.fieldMetadata

        // The form type, not the raw sourceType, drives the view, so a SalesUnit association is
        // rendered as a dropdown.
        val type = getFormType(fieldMetadata)

        // NoAccess wins over the field type: such a field always gets the Unavailable row, and no
        // Unknown log is written for it.
        val viewType = if (fieldMetadata?.accessLevel == AccessLevelFieldEnum.NoAccess) {
            FilterViewTypes.Unavailable
        } else {
            toFilterViewType(type)
        }

        // Unknown still renders, as a text input (see toViewHolder). It is also logged to logcat
        // at verbose level and through Logger.clsLog; with null metadata the message names the
        // type as null.
        if (viewType == FilterViewTypes.Unknown) {
            var findType = FieldType.values().find { type?.ordinal == it.ordinal }?.name
            var logMessage = "missing viewType for fieldType: $findType"
            Log.v(this.javaClass.simpleName, logMessage)
            Logger.clsLog(logMessage)
        }
        // The ordinal (0 to 12) is the view type, and getItemViewHolder maps it back by the same
        // ordinal.
        return viewType.ordinal
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {

        // Checked first because 100042 is not a FilterViewTypes ordinal, and the lookup below
        // would throw on it.
        if(viewType == CLEAR_FILTER_BUTTON) {
            return ClearFilterButtonViewHolder(parent).apply {
                // The button gets the model of the first entity box, or null when the provider or
                // its boxes are missing or empty.
                profileModel = profileDataProvider?.profileEntityBoxes?.firstOrNull()?.model
            }
        }

        // first throws NoSuchElementException for any integer that is not an ordinal, so only
        // values produced by getItemViewTypeSpecific may reach here.
        return FilterViewTypes.values()
                .first { it.ordinal == viewType }
                .toViewHolder(parent)
    }

    /**
     * Every section uses this one holder type.
     */
    override fun getSectionHolder(parent: ViewGroup): BaseViewHolder<*> = FieldSectionViewHolder(parent)

    /**
     * The group key is read as a decimal index into profileEntityBoxes, so "1" binds the second
     * box. A null or non-numeric key leaves entityBoxWrapper untouched, so a recycled holder keeps
     * its previous section's box.
     */
    override fun bindSection(holder: BaseViewHolder<*>, position: Int, groupItem: String?) {
        (holder as? FieldSectionViewHolder)?.let { viewHolder ->
            groupItem?.toIntOrNull()?.let { sectionIndex ->
                viewHolder.entityBoxWrapper = profileDataProvider?.profileEntityBoxes?.get(sectionIndex)
            }
        }
    }

    /**
     * viewType is ignored, matching getSectionItemViewTypeSpecific, which always returns 0.
     */
    override fun getSectionViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = getSectionHolder(parent)


    /**
     * Resolves the [FieldType] used for form rendering. Fields whose source association points
     * to the SalesUnit entity are rendered as [FieldType.SalesUnit], others use their source type.
     */
    private fun getFormType(originalMetadata: FieldMetadata?): FieldType? {
        // Null metadata gives null, which both callers treat as no type: an Unknown view and no
        // strategy.
        if (originalMetadata == null) return null

        val sourceMetadata = originalMetadata.sourceField?.asAssociation()
        // Example: a field whose sourceType is, say, Relation, but whose source association's
        // other entity is named "SalesUnit", comes out as SalesUnit. It then gets the DropDown
        // view and SalesUnitProfileRuleValueStrategy instead of the Relation handling.
        val type = when (sourceMetadata?.otherEntity?.entityName) {
            "SalesUnit" -> FieldType.SalesUnit
            else -> originalMetadata.sourceType
        }

        // The result can still be null when sourceType is null and the entity is not SalesUnit.
        return type ?: originalMetadata.sourceType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Uses the inherited currentPosition. When the item is not a DisplayableProfileRule, all
        // values below are null, no branch matches, and only the base bind runs.
        val item = getItem(currentPosition)
        val metaData = (item as? ProfileFilterCustomFragment.DisplayableProfileRule)?.profileRule?.fieldMetadata
        // Holds the metadata's sourceField despite its name, and is passed to every strategy that
        // takes a field argument.
        val accessLevelField = metaData?.sourceField
        val dbName = metaData?.apiName
        // Stays null for any type without a branch below, which leaves the holder's existing
        // strategy in place.
        var ruleValueStrategy: BaseProfileRuleValueStrategy<*>? = null

        // Same form type that getItemViewTypeSpecific computed for this row, so the strategy
        // chosen fits the holder built for it.
        val formType = getFormType(metaData)

        // Shared model for the step and process strategies (SalesStep, Pipeline, LeadProcess,
        // QuoteProcess, SalesStepActivity, FitnessIndicators). It is null when the provider or its
        // boxes are missing.
        val model = profileDataProvider?.profileEntityBoxes?.firstOrNull()?.model

        // The lookup by ordinal yields the same FieldType constant, or null. Types absent here
        // (dates, text, numbers, checkboxes, Ranking, AccountClass) keep the strategy their holder
        // got in toViewHolder.
        when (FieldType.values().find { formType?.ordinal == it.ordinal }) {
            FieldType.EntityLink -> ruleValueStrategy = EntityLinkProfileRuleValueStrategy(metaData)
            // These three field types share one owner strategy.
            FieldType.Owner, FieldType.ClientName, FieldType.OwnerOrUnassigned ->
                ruleValueStrategy = OwnerProfileRuleValueStrategy()
            FieldType.Gender -> ruleValueStrategy = GenderProfileRuleValueStrategy()
            FieldType.SalesUnit -> ruleValueStrategy = SalesUnitProfileRuleValueStrategy()
            FieldType.Priority -> ruleValueStrategy = PriorityProfileRuleValueStrategy()
            FieldType.ActivityStatus -> ruleValueStrategy = ActivityStatusProfileRuleValueStrategy()
            FieldType.OrgRelationshipType -> ruleValueStrategy = OrgRelationshipTypeProfileRuleValueStrategy()
            // Only the "oppty_id" relation gets a strategy; other relation fields get none, as a
            // new holder has, rather than the one a recycled holder carries.
            FieldType.Relation -> {
                // apiName decides the relation case, so a relation field whose apiName is not
                // "oppty_id" binds with no strategy.
                when(dbName) {
                    "oppty_id" -> ruleValueStrategy = RelationRuleProfileValueStrategy(ProductType::class.java)
                    else -> (holder as? FieldBoxViewHolder<*>)?.ruleValueStrategy = null
                }
            }
            // dbName!! throws NullPointerException when the metadata has no apiName, so EntityType
            // and RelationNullable fields must carry one.
            FieldType.EntityType -> ruleValueStrategy = EntityTypeRuleProfileValueStrategy(dbName!!, accessLevelField)
            FieldType.ShareMode -> ruleValueStrategy = ShareModeProfileRuleValueStrategy()
            FieldType.ShareActor -> ruleValueStrategy = ShareActorProfileRuleValueStrategy()
            FieldType.WarningLevel -> ruleValueStrategy = WarningLevelProfileRuleValueStrategy()
            FieldType.LeadStatus ->  ruleValueStrategy = LeadStatusProfileRuleValueStrategy()
            FieldType.QuoteStatus -> ruleValueStrategy = QuoteStatusProfileRuleValueStrategy()
            FieldType.OpptyStatus -> ruleValueStrategy = OpptyStatusProfileRuleValueStrategy()
            FieldType.ProjectStatus -> ruleValueStrategy = ProjectStatusProfileRuleValueStrategy()
            // Radio and Dropdown share one strategy, built from the source field.
            FieldType.Radio, FieldType.Dropdown ->
                ruleValueStrategy = DropdownRuleProfileValueStrategy(accessLevelField)
            FieldType.ProductCategory -> ruleValueStrategy = ProductCategoryRuleValueStrategy()
            FieldType.HealthCategory ->  ruleValueStrategy = HealthCategoryRuleValueStrategy()
            // SalesStepActivity and FitnessIndicators take both the shared model and the source
            // field; the other process strategies take only the model.
            FieldType.SalesStepActivity -> ruleValueStrategy = SalesStepActivityRuleValueStrategy(model, accessLevelField)
            FieldType.SalesStep -> ruleValueStrategy = SalesStepRuleValueStrategy(model)
            FieldType.Pipeline -> ruleValueStrategy = PipelinesRuleValueStrategy(model)
            FieldType.LeadProcess -> ruleValueStrategy = LeadProcessesRuleValueStrategy(model)
            FieldType.QuoteProcess ->  ruleValueStrategy = QuoteProcessesRuleValueStrategy(model)
            // WatchersEditors, Tags, Lookup and MultiselectCheckbox each get their own
            // multi-select strategy built from the source field.
            FieldType.WatchersEditors -> ruleValueStrategy = MultiSelectSharingRuleProfileValueStrategy(accessLevelField)
            FieldType.Tags -> ruleValueStrategy = MultiSelectTagsRuleProfileValueStrategy(accessLevelField)
            FieldType.Lookup -> ruleValueStrategy = MultiSelectLookupFieldRuleProfileValueStrategy(accessLevelField)
            FieldType.MultiselectCheckbox  -> ruleValueStrategy = MultiSelectRuleProfileValueStrategy(accessLevelField)
            FieldType.LinkedItemTypes -> ruleValueStrategy = LinkedItemTypesProfileRuleValueStrategy()
            FieldType.LabelFlag -> ruleValueStrategy = LabelFlagProfileRuleValueStrategy()
            FieldType.SalesRole -> ruleValueStrategy = SalesRoleRuleValueStrategy()
            FieldType.AccountRole -> ruleValueStrategy = AccountRoleRuleValueStrategy()
            FieldType.FitnessIndicators -> ruleValueStrategy = FitnessIndictorsRuleValueStrategy(model, accessLevelField)
            FieldType.Country -> ruleValueStrategy = CountryProfileRuleValueStrategy()
            FieldType.RelationNullable -> ruleValueStrategy = RelationNullableRuleValueStrategy(dbName!!)
            FieldType.ProductServices -> ruleValueStrategy = ProductAndServicesRuleValueStrategy()
            else -> {}
        }

        (holder as? FieldBoxViewHolder<*>)?.let { viewHolder ->
            ruleValueStrategy?.let { viewHolder.ruleValueStrategy = it }
        }
        // The strategy is put on the holder before the base bind runs, so anything that bind reads
        // from the holder already sees this row's strategy. A null strategy never overwrites the
        // existing one, except for the explicit clear in the Relation branch.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Must stay in step with onBindViewHolder. DropDown, MultiSelect and AutoComplete holders are
     * built without a strategy argument, and each type routed to them here has a branch there that
     * supplies one (for Relation, only "oppty_id").
     */
    private fun toFilterViewType(fieldType: FieldType?): FilterViewTypes =
            when (fieldType) {
                // A null type, like any type not listed (the else branch), becomes Unknown and is
                // logged by getItemViewTypeSpecific.
                null -> FilterViewTypes.Unknown
                FieldType.Date, FieldType.Daterange, FieldType.DateDaterange, FieldType.DurationDate,
                FieldType.DueDate, FieldType.ClosingDate, FieldType.Modified, FieldType.Datetime,
                FieldType.Created
                -> FilterViewTypes.Date
                FieldType.Email, FieldType.TextArea, FieldType.Phone, FieldType.String,
                FieldType.EntityName, FieldType.PrimaryKeyUuid, FieldType.Location,
                FieldType.AccountName, FieldType.Url, FieldType.ContactName,
                FieldType.Input
                -> FilterViewTypes.TextInput
                // Numeric-like types, including currency, percent, duration and rating, share the
                // integer input holder.
                FieldType.TargetValue, FieldType.Currency, FieldType.Float,
                FieldType.Timespan, FieldType.Timeframe, FieldType.Duration,
                FieldType.TimeframeAge, FieldType.Decimal, FieldType.CurrencyForeign,
                FieldType.Percent, FieldType.HealthStatus, FieldType.Rating,
                FieldType.Integer
                -> FilterViewTypes.IntegerTextInput
                FieldType.EntityLink, FieldType.Owner, FieldType.ClientName,
                FieldType.Gender, FieldType.SalesUnit, FieldType.Priority,
                FieldType.ActivityStatus, FieldType.OrgRelationshipType, FieldType.Relation,
                FieldType.EntityType, FieldType.ShareMode, FieldType.ShareActor,
                FieldType.WarningLevel, FieldType.LeadStatus, FieldType.QuoteStatus,
                FieldType.OpptyStatus, FieldType.ProjectStatus, FieldType.Radio,
                FieldType.Dropdown, FieldType.ProductCategory, FieldType.HealthCategory,
                FieldType.SalesStep, FieldType.Pipeline, FieldType.LeadProcess,
                FieldType.QuoteProcess, FieldType.OwnerOrUnassigned
                -> FilterViewTypes.DropDown
                FieldType.Checkbox, FieldType.Bool, FieldType.AccessLevelBool,
                FieldType.BoolNotRequired, FieldType.Favorite
                -> FilterViewTypes.CheckBox
                FieldType.Ranking -> FilterViewTypes.Ranking
                // SalesStepActivity lands here, unlike SalesStep, which is a DropDown.
                FieldType.SalesStepActivity, FieldType.Lookup,
                FieldType.MultiselectCheckbox, FieldType.LinkedItemTypes,
                FieldType.LabelFlag, FieldType.SalesRole, FieldType.AccountRole,
                FieldType.FitnessIndicators
                -> FilterViewTypes.MultiSelect
                FieldType.WatchersEditors -> FilterViewTypes.MultiSelectSharing
                FieldType.Tags -> FilterViewTypes.MultiSelectTags
                FieldType.AccountClass -> FilterViewTypes.AccountClass
                // These three open an autocomplete box, and their strategy comes only from
                // onBindViewHolder.
                FieldType.Country, FieldType.RelationNullable, FieldType.ProductServices
                -> FilterViewTypes.AutoComplete
                else -> FilterViewTypes.Unknown
            }
    /**
     * All sections share view type 0.
     */
    override fun getSectionItemViewTypeSpecific(position: Int): Int = 0

    companion object {
        /**
         * Lies outside the enum's ordinal range 0 to 12, so the button type can never equal a
         * FilterViewTypes view type.
         */
        const val CLEAR_FILTER_BUTTON = 100042
    }

    /**
     * Each entry's ordinal is the integer handed to RecyclerView as the view type, and
     * getItemViewHolder finds entries by that ordinal, so declaration order defines the integers.
     */
    enum class FilterViewTypes {
        Unknown,
        CheckBox,
        TextInput,
        IntegerTextInput,
        Ranking,
        AccountClass,
        DropDown,
        MultiSelect,
        MultiSelectSharing,
        MultiSelectTags,
        AutoComplete,
        Date,
        Unavailable;

        /**
         * Holders given a strategy here keep it unless onBindViewHolder sets another. Text and
         * integer inputs get both a single-value and a between-range string strategy.
         */
        fun toViewHolder(parent: ViewGroup): BaseViewHolder<*> = when (this) {
            CheckBox -> CheckBoxViewHolder(parent, BooleanProfileRuleValueStrategy())
            TextInput -> TextInputFieldBoxViewHolder(parent, StringProfileRuleValueStrategy(), StringBetweenProfileRuleValueStrategy())
            IntegerTextInput -> IntegerInputFieldBoxViewHolder(parent, StringProfileRuleValueStrategy(), StringBetweenProfileRuleValueStrategy())
            Ranking -> FieldBoxViewHolder(RankingFieldBox::class.java, parent, RankingRuleProfileValueStrategy())
            AccountClass -> FieldBoxViewHolder(AccountClassFieldBox::class.java, parent, AccountClassProfileRuleValueStrategy())
            DropDown -> DropdownFieldBoxViewHolder(parent)
            MultiSelect -> FieldBoxViewHolder(MultiselectFieldBox::class.java, parent)
            MultiSelectSharing -> ClickableSharingFieldBoxViewHolder(parent)
            MultiSelectTags -> ClickableTagsFieldBoxViewHolder(parent)
            Date -> DateFieldViewHolder(parent)
            AutoComplete -> FieldBoxViewHolder(AutocompleteFieldBox::class.java,parent)
            Unavailable -> UnavailableViewHolder(parent)
            // Unknown falls back to a plain text input, so an unmapped field still shows a row.
            Unknown -> {
                TextInputFieldBoxViewHolder(
                    parent,
                    StringProfileRuleValueStrategy(),
                    StringBetweenProfileRuleValueStrategy()
                )
            }
        }
    }
}
