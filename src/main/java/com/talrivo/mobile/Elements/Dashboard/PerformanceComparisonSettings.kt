/*
 * A settings panel for a dashboard comparison lets the user pick a time comparison or a subject
 * comparison. In subject mode it slides between a users list and a sales-units list.
 * isSelectedUsers is the shared state that sets the slide direction and which lookup screen the
 * add buttons open. Callers fill each list with a bind method, which also stores the remove and
 * add callbacks. Delete clicks from the adapters reach the remove callbacks through
 * onItemDeleteClick, and lookup results come back through an activity result listener that calls
 * onChanged and the matching add callback.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.SalesUnit
import com.talrivo.mobile.R
import com.talrivo.mobile.Activities.BaseActivityJava
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.Adapters.GroupedAdapterDataProvider
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.PreviewRecyclerViewAdapter
import com.talrivo.mobile.Adapters.SalesUnitSlimRecyclerViewAdapter
import com.talrivo.mobile.Adapters.UserSlimRecyclerViewAdapter
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.SalesUnitSlimViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.UserSlimViewHolder
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Core.WindowManager.LookupScreenType
import com.talrivo.mobile.Fragments.Dashboard.EaseInOutCubicInterpolator
import com.talrivo.mobile.UI.Buttons.RoundedToggleButtons
import com.talrivo.mobile.UI.Dashboard.FlipCardContent
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.AnimationHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getAdapterNn
import com.talrivo.mobile.Utils.measureView
import com.talrivo.mobile.Utils.screenWidth
import com.talrivo.mobile.Utils.toActivity
import com.talrivo.mobile.Utils.viewGoneIfFalse
import com.talrivo.mobile.databinding.DashboardPerformanceComparisonSettingBinding

class PerformanceComparisonSettings @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), FlipCardContent, PreviewRecyclerViewAdapter.OnItemInteractionListener {

    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * LinearLayout itself.
     */
    private val binding = DashboardPerformanceComparisonSettingBinding.inflate(LayoutInflater.from(context), this, true)
    override var onAdd: () -> Unit = {}
    override var onChanged: (didChanged: Boolean) -> Unit = {}
    override var onDelete: () -> Unit = {}
    var onUserRemoved: (String) -> Unit = {}
    var onSalesUnitRemoved: (String) -> Unit = {}
    var onUserItemAdded: () -> Unit = {}
    var onSalesItemAdded: () -> Unit = {}

    private val animDuration: Long = 500
    /**
     * True while the users list is on screen. The toggle handlers flip it, and showLookup reads it
     * at click time.
     */
    private var isSelectedUsers = true
    /**
     * Registered with the activity from init and again on each attach, removed after each detach,
     * so a view taken off the screen no longer takes the lookup results.
     */
    private var resultListener: BaseActivityJava.OnActivityResultListener? = null
    /**
     * Views shown only in subject mode. checkTimeRadio, checkSubjectRadio and checkBoxListener
     * hide or show them together as one group.
     */
    private val subjectViews by lazy {
        arrayOf(
                binding.toggleButtons,
                binding.viewFlipper,
                binding.dividerComparison,
                binding.addButtonLayout
        )
    }

    init {
        bindToggleButtons()
        arrayOf(
                binding.addButtonUsers,
                binding.addButtonSalesUnits,
        ).forEach { lookupButton ->
            lookupButton.setOnButtonClickListener { showLookup() }
            lookupButton.hideDivider()
        }
        setupUsersRecyclerAdapter()
        setupSalesUnitsRecyclerAdapter()

        // Starts with the sales-units list and its add button one screen width off to the right,
        // so the users list shows first, in line with isSelectedUsers starting true.
        binding.salesUnitsRecyclerView.translationX = context.screenWidth().toFloat()
        binding.addButtonSalesUnits.translationX = binding.salesUnitsRecyclerView.translationX
        setActivityResultListener()
    }

    private fun setupUsersRecyclerAdapter() {
        // A new adapter is made on each call, so rebinding drops the previous adapter and its
        // data. The cast throws if the slim adapter is not a GroupedPreviewRecyclerViewAdapter.
        binding.usersRecyclerView.adapter = UserSlimRecyclerViewAdapter()
        (binding.usersRecyclerView.adapter as GroupedPreviewRecyclerViewAdapter).setOnItemInteractionListener(this)
    }

    private fun setupSalesUnitsRecyclerAdapter() {
        binding.salesUnitsRecyclerView.adapter = SalesUnitSlimRecyclerViewAdapter()
        (binding.salesUnitsRecyclerView.adapter as GroupedPreviewRecyclerViewAdapter).setOnItemInteractionListener(this)
    }

    private fun showLookup() {
        // For example, with the sales-units tab selected, isSelectedUsers is false, so the
        // sales-unit lookup opens no matter which add button was tapped.
        val screenType = when (isSelectedUsers) {
            true -> LookupScreenType.DASHBOARD_USERS_LOOKUP_FRAGMENT
            false -> LookupScreenType.DASHBOARD_SALES_UNIT_LOOKUP_FRAGMENT
        }
        WindowManager.showLookupScreen(context, screenType, LookupScreenParams(screenType))
    }

    private fun bindToggleButtons() {
        val usersText = GetLang.strById(R.string.lng_dashboard_performance_settings_comparison_users, true)
        val salesUnitText = GetLang.strById(R.string.lng_dashboard_performance_settings_comparison_sales_units, false)
        binding.toggleButtons.toggleButtonItems =
                listOf(
                        RoundedToggleButtons.ToggleButtonItem("0", CheckedItem<DisplayableItem>("", usersText), {
                            // The guard keeps a tap on the already-selected button from replaying
                            // the slide. The users views come back from the left to 0 while the
                            // sales-units views leave to the right. The add buttons get 250 ms
                            // more, so they settle after the lists.
                            if (isSelectedUsers.not()) {
                                isSelectedUsers = true
                                translateRight(binding.salesUnitsRecyclerView, animDuration)
                                translateBack(binding.usersRecyclerView, animDuration)
                                translateRight(binding.addButtonSalesUnits, animDuration + 250)
                                translateBack(binding.addButtonUsers, animDuration + 250)
                            }
                        }),
                        RoundedToggleButtons.ToggleButtonItem("1", CheckedItem<DisplayableItem>("", salesUnitText), {
                            // Mirror of the users branch: the users views leave to the left and
                            // the sales-units views come back from the right.
                            if (isSelectedUsers){
                                isSelectedUsers = false
                                translateLeft(binding.usersRecyclerView, animDuration)
                                translateBack(binding.salesUnitsRecyclerView, animDuration)
                                translateLeft(binding.addButtonUsers, animDuration + 250)
                                translateBack(binding.addButtonSalesUnits, animDuration + 250)
                            }
                        })
                )
        binding.toggleButtons.stretch()
    }

    /**
     * translationX is an absolute target, so a new animate() call on a view moving in the other
     * direction just retargets it. Screen width is read again on every call.
     */
    private fun translateRight(view: View, duration: Long) {
        view.animate().setDuration(duration)
                .setInterpolator(EaseInOutCubicInterpolator()).translationX(context.screenWidth().toFloat())
    }

    private fun translateBack(view: View, duration: Long) {
        view.animate().setDuration(duration)
                .setInterpolator(EaseInOutCubicInterpolator()).translationX(0f)
    }

    private fun translateLeft(view: View, duration: Long) {
        view.animate().setDuration(duration)
                .setInterpolator(EaseInOutCubicInterpolator()).translationX(-context.screenWidth().toFloat())
    }

    var selectedToggleButtonIndex: Int
        get() {
            // Parses the checked item's tag ("0" or "1") as the index. It gives 0 when there are
            // no items or none is checked.
            return binding.toggleButtons.toggleButtonItems?.firstOrNull { it.checkedItem.isChecked }?.tag?.toInt() ?: 0
        }
        set(value) {
            binding.toggleButtons.checkButtonByPosition(value)
        }

    private fun checkBoxDecorator(radio: RadioButton?, isChecked: Boolean) {
        // Detaching the listener keeps a checked state set from code from calling onChanged or
        // starting the fade animations. checkBoxListener is declared below init, so this only
        // works after construction has finished.
        binding.radioGroup.setOnCheckedChangeListener(null)
        radio?.isChecked = isChecked
        binding.radioGroup.setOnCheckedChangeListener(checkBoxListener)
    }

    fun checkTimeRadio(isChecked: Boolean) {
        checkBoxDecorator(binding.timeRadioBtn, isChecked)
        if (isChecked)
            // Hides the subject views at once with no fade, unlike the path taken when the user
            // taps the radio.
            subjectViews.forEach { it.visibility = View.INVISIBLE }
    }

    fun checkSubjectRadio(isChecked: Boolean) {
        checkBoxDecorator(binding.subjectRadioBtn, isChecked)
        if (isChecked)
            subjectViews.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * The list's visibility follows whether entities is non-empty. The adapter is rebuilt before
     * binding, and the callbacks are stored for later delete clicks and lookup results.
     */
    fun bindUsersRecycler(entities: Array<Client>, fakeSections: Array<String>, onItemRemoved: (String) -> Unit, onItemAdded: () -> Unit) {
        binding.usersRecyclerView.visibility = entities.isNotEmpty().viewGoneIfFalse()
        setupUsersRecyclerAdapter()
        onUserRemoved = onItemRemoved.also {
            onUserItemAdded = onItemAdded
        }
        bindRecycler(binding.usersRecyclerView, entities, fakeSections)
    }

    /**
     * Same steps as bindUsersRecycler, for the sales-units list and its own callbacks.
     */
    fun bindSalesUnitRecycler(entities: Array<SalesUnit>, fakeSections: Array<String>, onItemRemoved: (String) -> Unit, onItemAdded: () -> Unit) {
        binding.salesUnitsRecyclerView.visibility = entities.isNotEmpty().viewGoneIfFalse()
        setupSalesUnitsRecyclerAdapter()
        onSalesUnitRemoved = onItemRemoved.also {
            onSalesItemAdded = onItemAdded
        }
        bindRecycler(binding.salesUnitsRecyclerView, entities, fakeSections)
    }

    /**
     * Sets a fresh data provider with load-more on bottom scroll turned off and items kept apart
     * from groups. It then fixes the list height to six rows.
     */
    private fun bindRecycler(recyclerView: RecyclerView, entities: Array<out DisplayableItem>, fakeSections: Array<String>) {
        (recyclerView.adapter as? GroupedPreviewRecyclerViewAdapter)?.dataProvider = GroupedAdapterDataProvider().apply {
            setLoadMoreDataOnBottomScroll(false)
            setCombineItemsWithGroups(false)
            setData(entities, fakeSections, fakeSections)
        }
        setRecyclerMaxHeight(recyclerView, 6)
    }

    private fun setRecyclerMaxHeight(recyclerView: RecyclerView, showedItemsCount: Int) {
        // Measures the list with all its items to get an average row height, and sets a height of
        // showedItemsCount rows, not a maximum. For example, 3 items measuring 240 px give 80 px
        // per row, so with 6 rows the height is 480 px even though only 3 rows are filled. With no
        // items the divisor is 1, so the height is 6 times the measured height.
        recyclerView.measureView()
        val entitiesCount = recyclerView.getAdapterNn().itemCount
        val itemHeight = recyclerView.measuredHeight / if (entitiesCount == 0) 1 else entitiesCount
        recyclerView.layoutParams.height = itemHeight * showedItemsCount
    }

    override fun onItemClick(holder: BaseViewHolder<*>) {}

    /**
     * Sends the deleted entity's id to the callback for its list. Holders of any other type are
     * ignored.
     */
    override fun onItemDeleteClick(holder: BaseViewHolder<*>) {
        if (holder is UserSlimViewHolder) {
            onUserRemoved(holder.entityId)
        } else if (holder is SalesUnitSlimViewHolder) {
            onSalesUnitRemoved(holder.entityId)
        }
    }

    override fun onLongItemClick(holder: BaseViewHolder<*>): Boolean = false

    override fun onLongItemClickCanceled(holder: BaseViewHolder<*>) {}

    override fun onSubViewClick(holder: BaseViewHolder<*>, subView: View) {}

    /**
     * Runs only for taps by the user, since checkBoxDecorator detaches it during changes made from
     * code. Time mode fades the subject views out and makes them INVISIBLE when the fade ends.
     * Subject mode sets alpha to 0 and makes them VISIBLE before fading them in. Any other id only
     * calls onChanged.
     */
    private val checkBoxListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        onChanged(true)
        if (checkedId == R.id.timeRadioBtn) {
            subjectViews.forEach {
                AnimationHelper.fadeOut(it, animDuration.toInt(), { }, {
                    it.visibility = View.INVISIBLE
                })
            }
        } else if (checkedId == R.id.subjectRadioBtn) {
            subjectViews.forEach {
                AnimationHelper.fadeIn(it, animDuration.toInt(), onAnimationStart = {
                    it.alpha = 0f
                    it.visibility = View.VISIBLE
                })
            }
        }
    }

    private fun setActivityResultListener() {
        // The listener is only made when the activity is a BaseLayoutActivity. Otherwise
        // resultListener stays null, and the attach and detach hooks pass null along.
        val baseActivity = context.toActivity()
        if (baseActivity is BaseLayoutActivity) {
            // Returns true only when the value is 4 and the key is one of the two lookup ids. That
            // marks the result as handled here. Any other result returns false.
            resultListener = BaseActivityJava.OnActivityResultListener { intKey, intValue, _ ->
                return@OnActivityResultListener if (intValue == 4) {
                    // onChanged fires only when the key is one of the two lookups.
                    when (intKey) {
                        LookupScreenType.DASHBOARD_USERS_LOOKUP_FRAGMENT.id -> {
                            onChanged(true)
                            onUserItemAdded()
                            true
                        }
                        LookupScreenType.DASHBOARD_SALES_UNIT_LOOKUP_FRAGMENT.id -> {
                            onChanged(true)
                            onSalesItemAdded()
                            true
                        }
                        else -> {
                            false
                        }
                    }
                } else {
                    false
                }
            }
            baseActivity.addActivityResultListeners(resultListener)
        }
    }

    /**
     * Registers the listener built in setActivityResultListener again. No new listener is created
     * here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context.toActivity() as? BaseLayoutActivity)?.addActivityResultListeners(resultListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context.toActivity() as? BaseLayoutActivity)?.removeActivityResultListeners(resultListener)
    }
}
