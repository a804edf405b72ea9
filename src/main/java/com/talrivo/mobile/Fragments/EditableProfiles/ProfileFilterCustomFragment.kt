/*
 * Shows a profile's custom filter rules as a grouped list inside a parent ProfileFilterFragment.
 * It adds a switch that turns the filter on, an all/any conditions dropdown and a floating button
 * that opens a lookup to add a rule. doAsyncLoading copies the model's profile boxes, and
 * unboxRules flattens them into the parallel sections and items lists: one section number per box
 * that has rules, plus a trailing clear-filter row. setupView hands those lists and the box
 * wrappers to the adapter's data provider, so loading must finish before setupView runs. The
 * switch state is kept in the parent's enabledFilter, which drives the fades of the list and
 * dropdown and whether the add button responds.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.libpipeliner.metadata.FieldType
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.editing.ProfileEntityBox
import com.talrivo.libpipeliner.profile.editing.ProfileRule
import com.talrivo.libpipeliner.util.Translator
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Profile.CustomFilterRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ProfileFilterGroupedAdapterDataProvider
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.ModelController
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel
import com.talrivo.mobile.Elements.Forms.Dropdowns.DropdownEnhanced
import com.talrivo.mobile.Elements.Forms.SwitchGroupElement
import com.talrivo.mobile.Elements.OnElementChangeListener
import com.talrivo.mobile.Fragments.BaseFragments.CommonLayoutFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Buttons.FABHelper
import com.talrivo.mobile.UI.CustomRecyclerView
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.AnimationHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.viewGoneIfFalse
import com.talrivo.mobile.Utils.localization.getDrawableCompat

class ProfileFilterCustomFragment : CommonLayoutFragment<ProfileDetailModel>() {

    /**
     * While true, isAddNewButtonVisible returns false, so the add button's click does nothing.
     */
    var isKeyboardVisible: Boolean = false

    /**
     * Created once on first access and kept for the fragment's life, so each setupView call
     * replaces its data provider rather than the adapter.
     */
    val adapter by lazy {
        CustomFilterRecyclerViewAdapter()
    }
    /**
     * Holds one wrapper per profile box that has at least one rule, in box order; unboxRules
     * rebuilds it and setupRecyclerView gives it to the data provider.
     */
    var entityBoxWrappers: MutableList<ProfileEntityBoxWrapper> = mutableListOf()
    /**
     * Holds the model's boxes only between doAsyncLoading and the end of unboxRules, which resets
     * it to empty.
     */
    var profileEntityBoxes: List<ProfileEntityBox> = emptyList()

    /**
     * Runs parallel to items: entry i is the section number, as a string, of the box that row i
     * belongs to.
     */
    val sections: MutableList<String> = mutableListOf()
    val items: MutableList<DisplayableItem> = mutableListOf()

    override fun getModelClass(): Class<ProfileDetailModel> = ProfileDetailModel::class.java

    /**
     * Casts on first access, so the fragment must be hosted by a ProfileFilterFragment or this
     * throws ClassCastException.
     */
    val filterFragment by lazy {
        parentFragment as ProfileFilterFragment
    }

    /**
     * Looked up in the activity rather than this fragment's view, so the button outlives the view;
     * onDestroyView hides it.
     */
    val addNewEntityButton: FloatingActionButton? by lazy {
        getActivityNn().findViewById(R.id.fab_add_button)
    }
    val mainContainer by lazy {
        getActivityNn().findViewById<View>(R.id.main_container)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.custom_filter_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val emptyListLayout = view.findViewById<LinearLayout>(R.id.emptyListLayout)
        val imgEmpty = view.findViewById<ImageView>(R.id.image_empty_list)
        val txtEmpty = view.findViewById<TextView>(R.id.text_empty_list)
        val recyclerView = view.findViewById<CustomRecyclerView>(R.id.customRecyclerView)
        val settingsContainer = view.findViewById<LinearLayout>(R.id.settingsContainer)

        // The empty-state image starts hidden; setupView shows it once loading has produced no
        // rows.
        imgEmpty.visibility = View.GONE
        imgEmpty.setImageDrawable(emptyListDrawable)
        txtEmpty.text = emptyListText
        recyclerView.setAdapter(adapter)
        recyclerView.setTargetView(settingsContainer)
        val dividerItemDecoration = ProfileDividerItemDecoration(requireContext(), LinearLayout.VERTICAL)
        context?.getDrawableCompat(R.drawable.recycler_item_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
        // Elevation 20 makes the progress layer draw above sibling views that have a lower
        // elevation.
        progressLayout = view.findViewById<ViewGroup>(R.id.progressLayout).apply {
            ViewCompat.setElevation(this, 20f)
        }
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any non-idle state, dragging or settling, turns off toolbar text clicks until
                // the list comes to rest; onDetach turns them back on in case the fragment goes
                // away mid-scroll.
                val isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                toolbarHelper?.setEnableTextOnClicks(!isScrolling)
            }
        })
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        ProfileMenuItemsHelper.setMenuItems(toolbarHelper, dataModel, lifecycleActivity)
    }

    override fun setupView(v: View?) {
        super.setupView(v)

        val emptyListLayout = v?.findViewById<LinearLayout>(R.id.emptyListLayout)
        val imgEmpty = v?.findViewById<ImageView>(R.id.image_empty_list)
        val txtEmpty = v?.findViewById<TextView>(R.id.text_empty_list)
        val recyclerView = v?.findViewById<CustomRecyclerView>(R.id.customRecyclerView)
        val settingsContainer = v?.findViewById<LinearLayout>(R.id.settingsContainer)
        val ddConditions = v?.findViewById<DropdownEnhanced>(R.id.ddConditions)
        val switchGroupElement = v?.findViewById<SwitchGroupElement>(R.id.switchGroupElement)


        imgEmpty?.run {
            // emptyListVisibility is true only when unboxRules produced no rows, and in that case
            // there is no clear-filter row either.
            visibility = if (emptyListVisibility) View.VISIBLE else View.GONE
        }
        setupRecyclerView()
        setupViewEnableProfile()
        filterFragment.setFilterTabNoAccessColor()

        // Hidden first; the block below sets the real visibility from the parent's enabledFilter,
        // and that block always runs because isConditionVisible returns true.
        ddConditions?.visibility = View.GONE

        // A single switch row with an empty id whose checked state is copied from
        // dataModel.isFilterOn; the element's own switch and label are hidden.
        switchGroupElement?.items = mutableListOf(CheckedItem<DisplayableItem>("", GetLang.strById(R.string.lng_ep_tab_filter), dataModel.isFilterOn))
        switchGroupElement?.setIsSwitchElementVisible(false)
        switchGroupElement?.labelText?.visibility = View.GONE

        if(isConditionVisible()) {
            ddConditions?.visibility = filterFragment.enabledFilter.viewGoneIfFalse()
            ddConditions?.hintText = null
            ddConditions?.setLabel(null)
            ddConditions?.description = null
            setupConditions()
        }

        setupFAButtons()
        setFAButtonsVisibility()
    }


    /**
     * Offers two choices, "1" for all conditions and "2" for any, with "1" pre-checked in the
     * list. Picking one writes true or false to setFilterUsesAnd on the model content, and nothing
     * is written while content is null.
     */
    private fun setupConditions() {
        val emptyListLayout = view?.findViewById<LinearLayout>(R.id.emptyListLayout)
        val imgEmpty = view?.findViewById<ImageView>(R.id.image_empty_list)
        val txtEmpty = view?.findViewById<TextView>(R.id.text_empty_list)
        val recyclerView = view?.findViewById<CustomRecyclerView>(R.id.customRecyclerView)
        val settingsContainer = view?.findViewById<LinearLayout>(R.id.settingsContainer)
        val ddConditions = view?.findViewById<DropdownEnhanced>(R.id.ddConditions)
        val switchGroupElement = view?.findViewById<SwitchGroupElement>(R.id.switchGroupElement)
        ddConditions?.isEditable = true
        ddConditions?.setSelectableItems(listOf(
            CheckedItem("1", GetLang.strById(R.string.lng_ep_custom_filter_apply_all_conds), true),
            CheckedItem("2", GetLang.strById(R.string.lng_ep_custom_filter_apply_any_conds), false))
        )

        ddConditions?.onItemSelected = { item, position ->
            dataModel.content?.setFilterUsesAnd(item.id == "1")
        }
    }

    /**
     * Feeds the adapter the lists built by unboxRules, so it only shows rows if loading has
     * already run; sections is passed as both the second and the third argument.
     */
    private fun setupRecyclerView() {
        val emptyListLayout = view?.findViewById<LinearLayout>(R.id.emptyListLayout)
        val imgEmpty = view?.findViewById<ImageView>(R.id.image_empty_list)
        val txtEmpty = view?.findViewById<TextView>(R.id.text_empty_list)
        val recyclerView = view?.findViewById<CustomRecyclerView>(R.id.customRecyclerView)
        val settingsContainer = view?.findViewById<LinearLayout>(R.id.settingsContainer)
        val ddConditions = view?.findViewById<DropdownEnhanced>(R.id.ddConditions)
        val switchGroupElement = view?.findViewById<SwitchGroupElement>(R.id.switchGroupElement)

        adapter.dataProvider = ProfileFilterGroupedAdapterDataProvider(entityBoxWrappers)
        adapter.dataProvider.setNoMoreData(true)
        adapter.dataProvider.setCombineItemsWithGroups(true)
        val sectionArray = sections.toTypedArray()
        adapter.dataProvider.setData(items.toTypedArray(), sectionArray, sectionArray)

        // A MeasureSpec value of 0 means UNSPECIFIED on both axes, so measuredHeight is the
        // container's natural height, and the list's top padding is set to that height.
        settingsContainer?.measure(0, 0)
        if(settingsContainer != null && recyclerView != null) {
            recyclerView.setPadding(0, settingsContainer.measuredHeight, 0, 0)
        }
    }


    override fun beforeAsyncLoading() {
        super.beforeAsyncLoading()
        // The progress layer stays on until init hides it after loading.
        showProgressLayer(true)
    }

    override fun doAsyncLoading(): Boolean {
        // An unchecked cast; unboxRules reads the result once, right below.
        profileEntityBoxes = dataModel.profileBoxes as List<ProfileEntityBox>
        unboxRules()
        return false
    }

    override fun init() {
        super.init()
        showProgressLayer(false)
    }

    /**
     * Rebuilds the wrappers, sections and items from scratch. Example: a box with rules B and A
     * and a second box with rule C give sections 0,0,1 and items A(index 0), B(1), C(2); the clear
     * row then adds section 1 and a fourth item. A box whose rules are all excluded still gets a
     * wrapper and uses up a section number but adds no rows.
     */
    private fun unboxRules() {
        entityBoxWrappers.clear()
        sections.clear()
        items.clear()

        var sectionIndex = 0
        val profileId = dataModel.profile.id.uuid
        profileEntityBoxes
            .filter { it.hasAnyRule() }
            .forEach { profileBox ->
                val sectionTitle = sectionIndex++.toString()
                entityBoxWrappers.add(ProfileEntityBoxWrapper(profileBox))

                val excludedRules = setOf(
                    FieldType.MultiselectCheckboxOnlyFilterable,
                    FieldType.DatetimeOnlyFilterable
                )

                // Elvis binds tighter than !in, so a rule without field metadata is treated as
                // Bool and kept; only the two filter-only field types are dropped.
                val visibleRules = profileBox.rules.filter { rule ->
                    rule.fieldMetadata?.sourceType ?: FieldType.Bool !in excludedRules
                }

                // Sorts by translated field label; compareValues puts rules with a null label
                // first.
                visibleRules.sortedWith(object : Comparator<ProfileRule> {
                    override fun compare(o1: ProfileRule, o2: ProfileRule): Int {
                        val label1 = o1.fieldMetadata?.getLabel(translator)
                        val label2 = o2.fieldMetadata?.getLabel(translator)
                        return compareValues(label1, label2)
                    }
                })
                    .forEach { profileRule ->
                    sections.add(sectionTitle)
                    // The index is the row's position in the flat list, and DisplayableProfileRule
                    // turns it into the row's id.
                    items.add(DisplayableProfileRule(sections.lastIndex, profileRule, profileId))
                }
            }
        // Trailing item that shows the clear filter button
        if (sections.size > 0 && items.size > 0) {
            // Reuses the last box's section number so the clear row groups with the final box.
            sections.add(sections.last().toString())
            items.add(DisplayableItem { Uuid("CLEAR_FILTER_BUTTON_ID") })
        }

        // Drops the box list after flattening; from here on only the wrappers keep the boxes.
        profileEntityBoxes = emptyList()
    }

    override fun getModelId(): String =
        ModelController.screenModelId(baseLayoutActivity.screenID)


    /**
     * Wires the switch only when the list view exists. Each toggle marks the profile as changed
     * and fades the list and dropdown in or out. It then stores the new state in the parent's
     * enabledFilter and refreshes the floating buttons; a missing changed item counts as off.
     */
    private fun setupViewEnableProfile() {
        val emptyListLayout = view?.findViewById<LinearLayout>(R.id.emptyListLayout)
        val imgEmpty = view?.findViewById<ImageView>(R.id.image_empty_list)
        val txtEmpty = view?.findViewById<TextView>(R.id.text_empty_list)
        val recyclerView = view?.findViewById<CustomRecyclerView>(R.id.customRecyclerView)
        val settingsContainer = view?.findViewById<LinearLayout>(R.id.settingsContainer)
        val ddConditions = view?.findViewById<DropdownEnhanced>(R.id.ddConditions)
        val switchGroupElement = view?.findViewById<SwitchGroupElement>(R.id.switchGroupElement)

        if(recyclerView != null) {
            val recyclerViewLocal = recyclerView

            switchGroupElement?.setOnElementChangeListener(object : OnElementChangeListener {
                override fun onElementValueChange() {
                    ProfileTabFragment.hasChanges = true
                    val isChecked = switchGroupElement.changedItem?.isChecked ?: false
                    if (isChecked) {
                        showEnableProfile(this@ProfileFilterCustomFragment, recyclerViewLocal, ddConditions)
                    } else {
                        hideEnableProfile(this@ProfileFilterCustomFragment, recyclerViewLocal, ddConditions)
                    }

                    filterFragment.enabledFilter = switchGroupElement.changedItem?.isChecked ?: false
                    setFAButtonsVisibility()
                }

                override fun onOffSwitchChange(isSwitchOn: Boolean) {
                }
            })

            // With the filter off at setup, the list and dropdown fade out at once instead of
            // waiting for a toggle.
            if(!filterFragment.enabledFilter) {
                hideEnableProfile(this, recyclerView, ddConditions)
            }
        }
    }

    /**
     * The dropdown is made transparent and visible when its 250 ms fade starts, so it can animate
     * in from GONE; the list uses the parent's fade.
     */
    private fun showEnableProfile(view: ProfileFilterCustomFragment, recyclerView: CustomRecyclerView, ddConditions: DropdownEnhanced?) {
        view.filterFragment.fadeIn.invoke(recyclerView)
        AnimationHelper.fadeIn(ddConditions, 250, onAnimationStart = {
            ddConditions?.alpha = 0f
            ddConditions?.visibility = View.VISIBLE
        })
    }

    /**
     * GONE is set only after the 250 ms fade ends, so the dropdown stays visible while it fades
     * and then frees its space.
     */
    private fun hideEnableProfile(view: ProfileFilterCustomFragment, recyclerView: CustomRecyclerView, ddConditions: DropdownEnhanced?) {
        view.filterFragment.fadeOut.invoke(recyclerView)
        AnimationHelper.fadeOut(ddConditions, 250, onAnimationStart = {

        }, onAnimationEnd = {
            ddConditions?.visibility = View.GONE
        })
    }

    fun getCurrentRequestCode(): Int {
        return CLEAR_FILTER_REQUEST_CODE
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        super.refresh(requestCode, resultCode, data)
        // Every result triggers reload(true), whatever its requestCode or resultCode.
        reload(true)
    }

    override fun isAddNewButtonVisible(): Boolean {
        // No new filter clauses while the filter is turned off
        return filterFragment.enabledFilter && !isKeyboardVisible
    }

    override fun setupFAButtons() {
        super.setupFAButtons()
        addNewEntityButton?.let {
            it.setOnClickListener {
                // Rechecked on each click, so a tap while the filter is off or the keyboard is up
                // does nothing and leaves hasChanges untouched.
                if (isAddNewButtonVisible()) {
                    ProfileTabFragment.hasChanges = true
                    // dataModel.screen must be non-null here, because the !! throws otherwise; the
                    // lookup also receives the entity id, the existing ids and the current entity.
                    WindowManager.showLookupScreen(
                            it.context,
                            WindowManager.LookupScreenType.PROFILE_LOOKUP_CUSTOM_FILTER_ITEM,
                            LookupScreenParams(dataModel.screen!!, dataModel.entityId, dataModel.existingIDs, dataModel.curEntity(), null)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // The button belongs to the activity, so it is animated hidden before this fragment's view
        // goes away.
        FABHelper.animateFABVisibleByState(getActivityNn().findViewById(R.id.fab_add_button), false)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        toolbarHelper?.setEnableTextOnClicks(true)
    }

    private fun isConditionVisible(): Boolean {
        return true
    }

    val emptyListDrawable: Drawable?
        get() = context?.getDrawableCompat(R.drawable.icon_filter_emptyscreen_placeholder)

    val emptyListText: String
        get() = GetLang.strById(R.string.lng_profile_settings_no_filter)

    val emptyListVisibility: Boolean
        get() = items.isEmpty()

    /**
     * Fetched from the global service container on first use, which is the label sort in
     * unboxRules.
     */
    private val translator: Translator by lazy {
        Initializer.getInstance().globalModel.serviceContainer.translator
    }

    /**
     * Created once per box in unboxRules; it captures the fragment's dataModel in model when it is
     * constructed.
     */
    inner class ProfileEntityBoxWrapper(
            val profileEntityBox: ProfileEntityBox
    ) {
        val model = dataModel

        /**
         * Removes the rule by its id from the profile content, but only when entityData is a
         * Profile with content; otherwise it does nothing.
         */
        fun removeRule(rule: ProfileRule) {
            (model.entityData as? Profile)?.content?.removeRule(rule.ruleId)
        }

        /**
         * In a contact preview only Account boxes show the dropdown, and in an opportunity preview
         * Account and Contact boxes do; every other preview type shows it.
         */
        val isConditionDropdownVisible: Boolean
            get() = when (model.preview) {
                WindowManager.PreviewScreenType.PREVIEW_CONTACT -> {
                    profileEntityBox.entityApiName == "Account"
                }
                WindowManager.PreviewScreenType.PREVIEW_OPPTY -> {
                    profileEntityBox.entityApiName == "Account" ||
                            profileEntityBox.entityApiName == "Contact"
                }
                else -> {
                    true
                }
            }
    }

    /**
     * The row item for one rule; its id is its flat row position, so the third row has id "2".
     */
    class DisplayableProfileRule(
            val index: Int,
            val profileRule: ProfileRule,
            val profileId: String
    ) : DisplayableItem {
        override fun getId(): Uuid = Uuid(index.toString())
    }

    companion object {
        /**
         * Returned by getCurrentRequestCode.
         */
        const val CLEAR_FILTER_REQUEST_CODE = 1205
    }
}
