/*
 * Shows the items linked to one lookup field as a grouped list tab, and offers a floating menu to
 * create or attach entities. The serialized LookupFieldTabDetails argument drives the tab title,
 * icon, empty screen, result loader and menu contents. canCreateNewEntity fills the menu actions
 * that onAddNewEntityButton later shows. onClick then sends each menu entry to one of two paths.
 * One opens a multi-select lookup to attach existing items. The other creates a new entity, either
 * through a pipeline or step chooser or by linking it directly before editing.
 */
package com.talrivo.mobile.Fragments.LookupField

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.CannotUpdateEntityException
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.SimplePictureWithContentItem
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Core.LookupFieldWindowHelper
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.LookupFieldProfileResultLoader
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog
import com.talrivo.mobile.Elements.Dialogs.ExceptionType
import com.talrivo.mobile.Fragments.BaseFragments.TabFragment
import com.talrivo.mobile.Fragments.Opportunity.LookupFieldOpptyCreateSelectSalesStepFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Buttons.FloatingActionMenuButton
import com.talrivo.mobile.UI.CustomToolbar
import com.talrivo.mobile.UI.Lookup.LookupFieldMenuBuilder
import com.talrivo.mobile.UI.Lookup.LookupFieldTab
import com.talrivo.mobile.UI.Lookup.LookupFieldTabDetails
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.EmptyScreenHelper
import com.talrivo.mobile.Utils.Logger

class LookupFieldTabFragment : TabFragment<DetailModelBase>(), FloatingActionMenuButton.FloatingActionMenuClickListener {
    /**
     * Each assignment rebuilds screenHelper from the profile type. The helper stays null while the
     * fragment has no context, or when details is null.
     */
    private var details: LookupFieldTabDetails? = null
        set(value) {
            field = value
            screenHelper = value?.takeIf { context != null }?.let { EmptyScreenHelper.LookupField(requireContext(), it.profileType) }
        }

    private var screenHelper: EmptyScreenHelper.LookupField? = null
    private var actions: List<SimplePictureWithContentItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-read here because setArguments can run before the fragment is attached, when the
        // setter cannot yet build screenHelper.
        details = lookupFieldTabDetails()
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        details = lookupFieldTabDetails()
    }

    /**
     * Null when the argument is absent or not a LookupFieldTabDetails.
     */
    private fun lookupFieldTabDetails(): LookupFieldTabDetails? = (arguments?.getSerializable(LookupFieldTab.TAB_DETAILS) as? LookupFieldTabDetails)

    override fun onTabSelect(isPrimaryFragment: Boolean, tabPosition: Int) {
        super.onTabSelect(isPrimaryFragment, tabPosition)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return super.onResult(requestCode, resultCode, data)
    }

    /**
     * Without a helper this falls back to a generic placeholder, and the non-null assertion
     * expects that resource to resolve.
     */
    override fun getEmptyListDrawable(): Drawable = screenHelper?.getImage() ?: ContextCompat.getDrawable(requireContext(), R.drawable.icon_error_emptyscreen_placeholder)!!

    override fun getEmptyListText(): String = screenHelper?.getText() ?: ""

    /**
     * Hands the loader the same details, and casts the data model to EntityModelBase.
     */
    override fun createProfileResultLoader() {
        profileResultLoader = LookupFieldProfileResultLoader(dataModel as EntityModelBase).apply {
            this.details = this@LookupFieldTabFragment.details
        }
    }

    override fun getTabTitle(tabPosition: Int): String? = details?.name

    /**
     * Needs createProfileResultLoader to have set a LookupFieldProfileResultLoader first,
     * otherwise the cast fails.
     */
    override fun createAdapter(): GroupedPreviewRecyclerViewAdapter = (profileResultLoader as LookupFieldProfileResultLoader).getAdapter()

    override fun canCreateNewEntity(): Boolean {
        // Reset first so that an early return without details leaves no stale menu actions.
        actions = emptyList()
        val properties = details ?: return false
        val type = properties.profileType
        val variants = mutableListOf<ProfileEntityType>()
        when (type) {
            // Abstract types expand into their concrete types. For example, if a Task can be
            // created but an Appointment cannot, the variants list is just [Task].
            ProfileEntityType.ActivityAbstract -> {
                if (dataModel.canCreateEntity(Task::class.java)) {
                    variants.add(ProfileEntityType.Task)
                }
                if (dataModel.canCreateEntity(Appointment::class.java)) {
                    variants.add(ProfileEntityType.Appointment)
                }
            }
            ProfileEntityType.LeadOpptyAbstract -> {
                if (dataModel.canCreateEntity(Lead::class.java)) {
                    variants.add(ProfileEntityType.Lead)
                }
                if (dataModel.canCreateEntity(Opportunity::class.java)) {
                    variants.add(ProfileEntityType.Opportunity)
                }
            }
            else -> {
                // Only the first entity type is checked, and the variant added is the profile type
                // itself. This throws if entityTypes is empty.
                properties.entityTypes.first().takeIf { dataModel.canCreateEntity(it) }?.let { variants.add(type) }
            }
        }

        // The builder runs even when no variants are allowed. Whether the add button appears
        // depends only on whether the builder returned any items.
        actions = LookupFieldMenuBuilder(type)
            .canCreate(variants)
            .build()

        return actions.isNotEmpty()
    }

    override fun showEntityDetail(item: DisplayableItem?) {
        // A null item is ignored. The assertion below expects every shown item to have a detail
        // screen.
        item ?: return
        val screenId = WindowHelper.getDetailScreenForEntity(item)!!
        WindowHelper.openEntityDetail(requireContext(), item, emptyList(), screenId.id)
    }

    override fun setupCustomToolBar() {
        super.setupCustomToolBar()

        customToolbar.setProfileButtonVisibility(false)
    }

    /**
     * Editing, deleting and the toolbar profile button do nothing in this tab.
     */
    override fun openEntityEdit(item: AbstractEntity?, create: Boolean) {}

    override fun onItemDeleteClick(holder: BaseViewHolder<*>) {}

    override fun onToolbarProfileClick(tb: CustomToolbar) {}

    override fun onAddNewEntityButton() {
        // A fresh menu is built on each press. It shows the actions from the latest
        // canCreateNewEntity call.
        floatingActionMenuButton = FloatingActionMenuButton(context).apply {
            setClickListener(this@LookupFieldTabFragment)
        }
        floatingActionMenuButton.show(actions)
    }

    override fun bindDataProvider() {
        getGroupedDataProvider()?.setData(itemData, sectionData, sectionData)
    }

    override fun getIconResourceId(): Int? = details?.icon

    /**
     * Always 0.
     */
    override fun getCurrentRequestCode(): Int = 0

    override fun onClick(position: Int, item: SimplePictureWithContentItem) {
        // Menu item ids are expected to be Variant instances, otherwise this cast throws.
        when (val variant = item.id as LookupFieldMenuBuilder.Variant) {
            is LookupFieldMenuBuilder.Variant.CreateNew -> {
                handleCreateVariant(variant)
            }
            is LookupFieldMenuBuilder.Variant.AddExisting -> {
                handleAddExistingVariant(variant)
            }
        }
    }

    private fun handleAddExistingVariant(variant: LookupFieldMenuBuilder.Variant) {
        // Opens the multi-select lookup with the field's API name and profile type.
        // AbstractLookupFieldMultiSelectLookupFragment reads both values in setPropertiesToModel.
        // The result comes back under LOOKUP_FIELD_REQUEST, and details must be non-null here.
        val params = LookupScreenParams(WindowManager.LookupScreenType.LOOKUP_FIELD_TAB_MULTI_COMMON_ITEMS, dataModel.entityId, null, (dataModel as DetailModelBase).curEntity(), null)
        params.addKeyValue(AbstractLookupFieldMultiSelectLookupFragment.FIELD_API_NAME, details?.apiName ?: "")
        params.addKeyValue(AbstractLookupFieldMultiSelectLookupFragment.FIELD_ENTITY_TYPE, details!!.profileType)
        WindowManager.showLookupScreenWithCustomRequest(requireContext(), WindowManager.LookupScreenType.LOOKUP_FIELD_TAB_MULTI_COMMON_ITEMS, params, BaseActivity.LOOKUP_FIELD_REQUEST)
    }

    private fun handleCreateVariant(variant: LookupFieldMenuBuilder.Variant) {
        val parentEntity = dataModel.getEntityData() as AbstractEntity

        // The variant type must map to exactly one entity class. A profile type that maps to
        // several classes is logged, and nothing opens.
        val entityClasses = LookupFieldWindowHelper.profileTypeToEntityTypes[variant.type]!!
        if (entityClasses.size != 1) {
            Logger.log(requireContext(), Exception("LookupFieldFragment: not supported profile entity type for new entity creation"))
            return
        }
        val entityClass = entityClasses.first()
        // The field's globalId identifies the link, both for the chooser screens and for
        // linkNewEntity.
        val apiName = details!!.globalId
        val editScreenId = WindowHelper.getEditScreenForEntity(entityClass, true).id
        when (entityClass) {
            // Opportunities and leads are not linked here. Instead the globalId is passed under
            // FIELD_ID to the chooser screens, which open first.
            Opportunity::class.java -> {
                Analytics.instance?.startLogCreate(entityClass, AnalyticsProperties.Source.None)
                WindowHelper.openPipelineOrStepChooser(
                    requireContext(),
                    editScreenId,
                    dataModel.entityId,
                    (dataModel as DetailModelBase).curEntity(),
                    mapOf(LookupFieldOpptyCreateSelectSalesStepFragment.FIELD_ID to apiName),
                    WindowManager.ScreenType.LOOKUP_FIELD_OPPTY_CREATE_SELECT_PIPELINE,
                    WindowManager.ScreenType.LOOKUP_FIELD_OPPTY_CREATE_SELECT_SALES_STEP
                )
            }
            Lead::class.java -> {
                Analytics.instance?.startLogCreate(entityClass, AnalyticsProperties.Source.None)
                WindowHelper.openLeadProcessOrStepChooser(
                    requireContext(),
                    editScreenId,
                    dataModel.entityId,
                    (dataModel as DetailModelBase).curEntity(),
                    mapOf(LookupFieldOpptyCreateSelectSalesStepFragment.FIELD_ID to apiName),
                    WindowManager.ScreenType.LOOKUP_FIELD_LEAD_CREATE_SELECT_PIPELINE,
                    WindowManager.ScreenType.LOOKUP_FIELD_LEAD_CREATE_SELECT_SALES_STEP
                )
            }
            else -> {
                try {
                    val createdEntity = WindowHelper.createEntity(entityClass)!!
                    // The new entity is linked before its edit screen opens. If linking fails, the
                    // failure is logged and no analytics or edit screen follows.
                    if (!LookupFieldWindowHelper.linkNewEntity(parentEntity, createdEntity, apiName)) {
                        Logger.log(requireContext(), Exception("LookupFieldFragment: cannot link entity"))
                        return
                    }

                    Analytics.instance?.startLogCreate(entityClass, AnalyticsProperties.Source.None)
                    WindowHelper.openEntityEdit(requireContext(), createdEntity, editScreenId, true)
                    // Records the created entity's id, with request code 0 and its class.
                    setOpenedId(createdEntity.id.uuid, 0, entityClass)
                } catch (t: CannotUpdateEntityException) {
                    CannotUpdateInfoDialog(requireContext(), ExceptionType.Create(entityClass), t).show()
                }
            }
        }
    }

    /**
     * No relation class is used.
     */
    override fun getRelationClass(): Class<out AbstractEntity>? = null

    /**
     * Always reports itself as visible.
     */
    override fun isFragmentVisible(): Boolean = true
}
