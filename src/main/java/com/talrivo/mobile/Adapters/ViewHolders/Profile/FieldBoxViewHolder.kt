/*
 * Shared view holder for one rule row of a custom profile filter list, where the row's field box
 * edits a ProfileRule through its field strategy. On each bind it resets the strategy, installs
 * callbacks that sort operators, record the chosen operator and add, delete or change values, then
 * loads the rule's existing values and redraws value views for the current operator. mapKeyIndex
 * keeps the strategy's value keys in the same order as rule.values, so a key's index selects its
 * rule value, and every add or delete must update both lists together. Subclasses supply the
 * plain, relative and range value strategies that convert between rule values and displayed
 * values.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import com.talrivo.libpipeliner.profile.editing.RelativeDateValue
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.editing.ProfileRule
import com.talrivo.libpipeliner.profile.editing.ProfileRuleValue
import com.talrivo.libpipeliner.profile.filter.Operator
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.R
import com.talrivo.mobile.Activities.BaseActivityJava
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.EnumItem
import com.talrivo.mobile.Adapters.Profile.CustomFilterRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Profile.ProfileValueStrategy
import com.talrivo.mobile.Adapters.ProfileFilterGroupedAdapterDataProvider
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.EditableProfiles.Field.FieldBox
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.BaseFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileFilterCustomFragment
import com.talrivo.mobile.UI.CustomRecyclerView
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.localization.GetLangKt.getPeriodType
import com.talrivo.mobile.Utils.toActivity
import java.util.TimeZone
import java.util.UUID

/**
 * Copies type, direction, period and count into a serializable holder tagged with the field's
 * global id, so the value can travel as an extra to the lookup screen.
 */
fun RelativeDateValue.toSerializable(globalID: String) =
    RelativeDateValueSerializable().apply {
        this.globalID = globalID

        this.type = this@toSerializable.type
        this.direction = this@toSerializable.direction
        this.datePeriod = this@toSerializable.datePeriod
        this.count = this@toSerializable.count
    }

open class FieldBoxViewHolder<V: FieldBox<*>>(
    clazz: Class<V>,
    val parent: ViewGroup,
    var ruleValueStrategy: ProfileValueStrategy.BaseProfileRuleValueStrategy<*>? = null,
    val dynamicValueStrategy: ProfileValueStrategy.DateDynamicProfileRuleValueStrategy? = null,
    val rangeValueStrategy: ProfileValueStrategy.BaseProfileRuleValueStrategy<*>? = null
): PreviewViewHolder<ProfileFilterCustomFragment.DisplayableProfileRule, V>(clazz, parent) {

    /**
     * Looked up in the global service container on first use, not at construction.
     */
    protected val translator by lazy {
        Initializer.getInstance().globalModel.serviceContainer.translator
    }

    /**
     * Non-null only when the parent is a CustomRecyclerView whose adapter is a
     * CustomFilterRecyclerViewAdapter; otherwise the delete and relative-value handlers find no
     * data provider and do nothing.
     */
    protected val adapter by lazy {
        (parent as? CustomRecyclerView)?.adapter as? CustomFilterRecyclerViewAdapter
    }

    protected val dataprovider by lazy {
        adapter?.dataProvider as? ProfileFilterGroupedAdapterDataProvider
    }

    protected val profileManager by lazy {
        Initializer.getInstance().globalModel.serviceContainer.profileManager
    }

    //Контроль добавления/удаления
    var mapKeyIndex: MutableList<String> = mutableListOf()

    /**
     * Subclass init blocks run after this one and may hide these views again, as the checkbox
     * holder does.
     */
    init {
        view.findViewById<View>(R.id.ddOperator)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.textValues)?.visibility = View.VISIBLE
    }

    /**
     * Fails when item is null or not a DisplayableProfileRule, so it may only be read after an
     * item is bound.
     */
    protected val rule: ProfileRule get() =
        (item as ProfileFilterCustomFragment.DisplayableProfileRule).profileRule

    protected val vs: FieldStrategy<*>? get() =
        view.strategy

    /**
     * Order matters: callbacks and values must be on the strategy before view.bind() draws it, and
     * value rows are redrawn for the operator only after that.
     */
    override fun bindView() {
        super.bindView()
        view.setOnDeleteClick {
            // The section index falls back to 0 without an adapter; the rule is removed from that
            // section's entity box, but the change is always fired on the first entity box's
            // model.
            val f = adapter?.getSectionForPosition(adapterPosition) ?: 0
            dataprovider?.profileEntityBoxes?.let {
                it[f]?.removeRule(rule)
            }
            dataprovider?.profileEntityBoxes?.firstOrNull()?.model?.fireModelChange(0, 0)
        }
        view.setOnAddValueButtonClick {
        }
        bindStrategy()
        view.bind()
        changeValueViewsByOperator(rule.operator)
    }

    protected open fun bindStrategy() {
        // Clearing both the keys and the strategy's values first stops a recycled holder from
        // carrying the previous row's values, and keeps the two lists aligned from zero.
        mapKeyIndex.clear()
        vs?.values?.clear()
        vs?.label = rule.fieldMetadata?.getLabel(translator)
        val f = dataprovider?.profileEntityBoxes?.firstOrNull()?.model
        // The operator list for this field, with the rule's current operator, comes from the first
        // entity box's model.
        val items = (f?.getOperatorsForField(rule.fieldMetadata, rule.operator)) as
                List<CheckedItem<AbstractEntity>>

        val select = Operator.Is.value.toString()
        val relative = Operator.Relative.value.toString()
        // Ids are strings, so ordinary pairs compare lexicographically, for example "10" before
        // "9".
        vs?.operatorValues = (items.sortedWith(object: Comparator<CheckedItem<AbstractEntity>> {
            override fun compare(a: CheckedItem<AbstractEntity>, b: CheckedItem<AbstractEntity>): Int {
                // Relative is ordered after Is and compared with others as if its id were Is's.
                // Other pairs compare by id.
                return if(a.id == relative && b.id != relative) {
                    if(b.id == select)
                        return 1
                    else
                        select.compareTo(b.id)
                }else if(b.id == relative && a.id != relative) {
                    if(a.id == select)
                        return -1
                    else
                        a.id.compareTo(select)
                }else
                    a.id.compareTo(b.id)
            }
        }))
        // Runs before the dropdown applies a change: the chosen item's ordinal is mapped to an
        // Operator and stored on the rule, so onOperatorValueChanged redraws with the new
        // operator. Operator items must be EnumItem.
        vs?.beforeOperatorValueChange = { item, _ ->
            rule.operator = Operator.getItem((item as EnumItem).ordinal)
        }
        vs?.onOperatorValueChanged = { item, _ ->
            changeValueViewsByOperator(rule.operator)
        }
        // Chooses the value layout: Between and BetweenNot use a range, IsEmpty and IsNotEmpty
        // take no value, Relative is dynamic, and every other operator is implicit.
        vs?.operatorViewType = {
            when(rule.operator) {
                Operator.Between -> FieldBox.OperatorViewType.Between
                Operator.BetweenNot -> FieldBox.OperatorViewType.Between
                Operator.IsEmpty -> FieldBox.OperatorViewType.Empty
                Operator.IsNotEmpty -> FieldBox.OperatorViewType.Empty
                Operator.Relative -> FieldBox.OperatorViewType.Dynamic
                else -> FieldBox.OperatorViewType.Implicit
            }
        }

        // The new rule value is appended to the rule and its key to mapKeyIndex, both at the end,
        // which keeps their indices equal.
        vs?.onValueAdd = { item, _ ->
            val v = rule.addValue()
            addRuleValue(item, v)
        }
        vs?.onValueAddComplete = { _, _ ->
            changeValueViewsByOperator(rule.operator)
        }
        // The key must already be registered; its index is read before the key is removed, so it
        // still points at the matching rule value.
        vs?.onValueDelete = { item ->
            val index = mapKeyIndex.indexOf(item)
            rule.removeValue(rule.values[index])
            mapKeyIndex.remove(item)
            changeValueViewsByOperator(rule.operator)
        }
        // The edited value passes through fixedValue and is written into the rule value at the
        // key's index; with no plain strategy nothing is stored.
        vs?.onValueChange = { item, value ->
            val key = mapKeyIndex.indexOf(item)
            val strategy = ruleValueStrategy as? ProfileValueStrategy.BaseProfileRuleValueStrategy<Any?>
            val fixed = fixedValue(value)
            strategy?.setRuleValue(
                rule.values[key],
                fixed
            )
        }

        // Rule values have no key of their own, so each gets a fresh random key, registered in
        // rule order.
        for(v in rule.values) {
            val item = UUID.randomUUID().toString()
            addRuleValue(item, v)
        }
    }

    /**
     * Hook for subclasses to adjust an edited value before it is stored; the default returns it
     * unchanged.
     */
    protected open fun fixedValue(value: Any?): Any? {
        return value
    }

    /**
     * The key is appended before the strategy add. The strategy is first asked for a value
     * filtered by empty text, together with a closure that re-filters by later text. A strategy
     * that throws FilterNotSupported falls back to the raw value with no filter callback, and with
     * no strategy the value is null.
     */
    protected open fun addRuleValue(
            key: String,
            ruleValue: ProfileRuleValue
    ) {
        mapKeyIndex.add(key)
        var filteredValue: Any? = null
        var filteredValueChange: ((text: String) -> Any?)? = null

        try {
            filteredValue = ruleValueStrategy?.getRuleValueFiltered(ruleValue, "")
            filteredValueChange = {text -> ruleValueStrategy?.getRuleValueFiltered(ruleValue, text)}
        } catch (e: ProfileValueStrategy.FilterNotSupported) {
            filteredValue = ruleValueStrategy?.getRuleValue(ruleValue)
            filteredValueChange = null
        }

        (view.strategy as? BaseFieldStrategy<Any?>)?.add(
            key,
            filteredValue,
            filteredValueChange
        )
    }

    /**
     * Between and Relative operators redraw every value row with its text and click handler; other
     * operators leave the rows as the field box drew them.
     */
    protected fun changeValueViewsByOperator(
        operator: Operator
    ) {
        when(operator) {
            //Between
            Operator.BetweenNot,
            Operator.Between -> onBetweenOperator()

            //Relative
            Operator.Relative -> onRelativeOperator()

            else -> normalOperator()
        }
    }

    protected fun normalOperator() {

    }

    protected fun onRelativeOperator() {
        rule.values.forEachIndexed { index, value ->
            bindRelativeValue(index, value)
        }
    }

    protected fun onBetweenOperator() {
        rule.values.forEachIndexed { index, value ->
            bindBetweenValue(index, value)
        }
    }

    /**
     * Default does nothing; the date subclass opens a range picker here.
     */
    protected open fun onBetweenValueClick(
        position: Int,
        profileRuleValue: ProfileRuleValue
    ) {

    }

    /**
     * The label is built from the relative value: a Custom period type gives text made from
     * period, direction and count, another type gives its localized period name, and a missing
     * value or type gives an empty string. Tapping the row opens the relative-value editor for
     * that position.
     */
    protected fun bindRelativeValue(
        position: Int,
        profileRuleValue: ProfileRuleValue
    ) {
        val ruleValue = dynamicValueStrategy?.getRuleValue(profileRuleValue)
        var text = ruleValue?.type?.let {
            if(it == PeriodType.Custom) {
                GetLang.getRelativeDateValueText(
                    ruleValue.datePeriod,
                    ruleValue.direction,
                    ruleValue.count
                )
            }else
                getPeriodType(it)
        } ?: ""

        view.bindDynamicBetweenItem(
            position,
            text ?: "",
            { onDynamicValueClick(position, profileRuleValue) }
        )
    }

    /**
     * A range shows as "start - end", with dates formatted in the device time zone; when both
     * sides are empty the row gets null text. A non-array value leaves the row unbound.
     */
    protected fun bindBetweenValue(
        position: Int,
        profileRuleValue: ProfileRuleValue
    ) {
        val ruleValue = rangeValueStrategy?.getRuleValue(profileRuleValue)
        if(ruleValue is Array<*> && ruleValue.size>=1) {
            val a = stringify(ruleValue[0])
            val b = stringify(ruleValue[1])
            val text = if(a.isNotEmpty() || b.isNotEmpty()) {
                String.format("%s - %s",
                    stringify(ruleValue[0]),
                    stringify(ruleValue[1])
                )
            }else
                null
            view.bindDynamicBetweenItem(
                position,
                text,
                {onBetweenValueClick(position, profileRuleValue)}
            )
        }
    }

    /**
     * DateNoTime is formatted for the default time zone, null becomes an empty string, and any
     * other value uses toString().
     */
    protected fun stringify(value: Any?): String {
        if(value is DateNoTime)
            return TimeUtils.getFormattedDate(value, TimeZone.getDefault())
        return value?.toString() ?: ""
    }

    /**
     * Returns early without a first entity box model. Otherwise it opens the period-select lookup
     * with the field label and the current relative value, then registers a result listener on the
     * hosting BaseLayoutActivity. That listener copies the returned type, direction, count and
     * period onto the same value object, saves it through the relative strategy and redraws all
     * relative rows.
     */
    protected open fun onDynamicValueClick(
        position: Int,
        profileRuleValue: ProfileRuleValue
    ) {
        val model = dataprovider?.profileEntityBoxes?.firstOrNull()?.model ?: return
        val ruleValue = dynamicValueStrategy?.getRuleValue(profileRuleValue)

        val type = WindowManager.LookupScreenType.PROFILE_DYNAMIC_PERIOD_SELECT
        WindowManager.showLookupScreen(
            context,
            type,
            LookupScreenParams(model.screen, model.entityId, null, model.curEntity(), null, mutableMapOf(
                "title" to vs?.label,
                "relativeDateValue" to
                        ruleValue?.toSerializable(rule.fieldMetadata.globalId)
            ))
        )

        (context.toActivity() as? BaseLayoutActivity)?.apply {
            addActivityResultListeners(object: BaseActivityJava.OnActivityResultListener {
                // The request code is not checked, so the first result delivered to the activity
                // is taken as this lookup's answer.
                override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                    val result = (data?.getSerializableExtra("relativeDateValue") as? RelativeDateValueSerializable)

                    if(result != null) {
                        ruleValue?.type = result.type
                        ruleValue?.direction = result.direction
                        ruleValue?.count = result.count
                        ruleValue?.datePeriod = result.datePeriod
                        ruleValue?.let {
                            dynamicValueStrategy?.setRuleValue(profileRuleValue, it)
                        }
                        onRelativeOperator()
                    }

                    // The listener removes itself after one result, even when no value came back,
                    // and returns true for that result.
                    removeActivityResultListeners(this)
                    return true
                }
            })
        }
    }
}
