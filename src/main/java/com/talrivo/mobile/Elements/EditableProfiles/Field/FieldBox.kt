/*
 * Renders one editable profile field as a layout: a label, an operator dropdown, a delete icon, an
 * add-value button and a container of value rows. Subclasses supply the view for each value, and
 * each view is wrapped in a FieldValue row. The strategy provides the label, operators and values,
 * and its operatorViewType decides whether the value area is hidden, shows the custom views, or
 * shows the dynamic/between text. Picking an operator rebuilds every row through bindValues, and
 * adding or deleting a row keeps the strategy's values in step with the views.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Field

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.BaseFieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Field.FieldStrategy
import com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value.BindStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnimatorHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ProfileFieldLayoutBinding

abstract class FieldBox<T : View> @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Field {

    protected val binding: ProfileFieldLayoutBinding

    override var label: CharSequence?
        get() = binding.fieldLabel.text
        set(value) {
            binding.fieldLabel.text = value
        }


    override var operator: List<CheckedItem<*>>?
        get() = binding.ddOperator.selectedItems
        set(value) {
            binding.ddOperator.setSelectableItems(value ?: emptyList())
        }

    override var addValueVisibility: Boolean
        get() = binding.btnAddFieldValue.isVisible
        set(value) {
            binding.btnAddFieldValue.isVisible = value
        }


    /**
     * fieldValues and wrapperViews are filled and emptied together in the same order, so index i
     * in each list is the same row; index-based callers such as bindDynamicBetweenItem rely on
     * this.
     */
    val fieldValues: MutableList<T> = mutableListOf()
    val wrapperViews: MutableList<FieldValue> = mutableListOf()

    /**
     * Bottom padding used while the value area is visible; when it is hidden, 16dp is used
     * instead.
     */
    open val bottomPaddingDp = 0

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this box.
        binding = ProfileFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ddOperator.setLabel(GetLang.strById(R.string.lng_ep_operator))
        binding.ddOperator.setIsEditable(true)
        binding.ddOperator.separator?.isVisible = false
        // RecyclerView layout params give the box full width and content height when a
        // RecyclerView holds it.
        this.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each call replaces the previous delete listener.
     */
    override fun setOnDeleteClick(action: () -> Unit) {
        binding.imgDelete.setOnClickListener {
            action()
        }
    }

    override fun setOnAddValueButtonClick(action: () -> Unit) {
        binding.btnAddFieldValue.setOnClickListener {
            // The strategy creates the value and adds it with a null second argument; the code
            // then treats the last entry of values as the new one, so it depends on values keeping
            // insertion order.
            val newValue = this.strategy?.new()
            val fieldStrategy = this.strategy as? BaseFieldStrategy<Any?>
            fieldStrategy?.add(newValue, null)
            // Order: onValueAdd, build the row, onValueAddComplete, refresh the dynamic/between
            // display; the caller's action always runs last, even when no strategy is set.
            this.strategy?.values?.entries?.last()
                    ?.let { entry ->
                        fieldStrategy?.onValueAdd?.invoke(entry.key, entry.value)
                        bindValueView(entry, this.strategy?.filtered?.get(entry.key), this.strategy?.bindValueStrategy)
                        fieldStrategy?.onValueAddComplete?.invoke(entry.key, entry.value)
                        showHideDynamicBetweenViews()
                    }
            action()

        }
    }

    /**
     * Binding is delegated to the bind strategy; with no strategy the view is returned unbound.
     */
    protected open fun bindView(view: T, data: Any?, bindValueStrategy: BindStrategy?, filtered: ((String) -> Any?)?): T {
        bindValueStrategy?.bind(view, data, filtered)
        return view
    }

    override fun bind() {
        this.strategy?.let { fieldStrategy ->
            label = fieldStrategy.label
            this.operator = fieldStrategy.operatorValues
            // beforeOperatorValueChange runs before the rows are rebuilt and
            // onOperatorValueChanged runs after, so the second callback sees the new rows.
            binding.ddOperator.onItemSelected = { checkedItem, position ->
                fieldStrategy.beforeOperatorValueChange.invoke(checkedItem, position)
                bindValues(false)
                fieldStrategy.onOperatorValueChanged.invoke(checkedItem, position)
            }
            // With no strategy, bind leaves the label, operators and rows untouched.
            bindValues(false)
        }
    }

    /**
     * Rows are always rebuilt from scratch: the container and both lists are cleared first. With
     * no strategy the container stays empty and its visibility is unchanged.
     */
    fun bindValues(animate: Boolean) {
        binding.viewValuesContainer.removeAllViews()
        fieldValues.clear()
        wrapperViews.clear()
        this.strategy?.apply {
            when (operatorViewType.invoke()) {
                // For Empty, the whole value area is hidden and no rows are built.
                OperatorViewType.Empty -> showHideValues(false, animate)
                else -> {
                    // Any other type builds one row per entry, in the iteration order of values.
                    for (entry in this.values) {
                        bindValueView(entry, filtered[entry.key], this.bindValueStrategy)
                    }

                    showHideDynamicBetweenViews()
                    showHideValues(true, animate)
                }
            }

        }
    }

    abstract fun createImplicitValueViewInstance(): T

    protected open fun bindValueView(dataEntry: Map.Entry<String, Any?>, filtered: ((String) -> Any?)?, bindValueStrategy: BindStrategy?) {
        val view = createImplicitValueViewInstance()
        // The entry key is stored in the tag; the delete handler reads it back to know which value
        // to remove from the strategy.
        view.tag = dataEntry.key
        bindView(view, dataEntry.value, bindValueStrategy, filtered)
        addValueView(view)
    }

    private fun addValueView(view: T) {
        this.fieldValues.add(view)
        val fieldValueView = FieldValue(this.context)
        // After the add, lastIndex is the new row's index, so only the first row (index 0) starts
        // without a divider or the "or" label.
        fieldValueView.addCustomView(view, fieldValues.lastIndex)
        // On delete, the row leaves both lists and the container; the strategy is notified only if
        // the tag holds a String, and onValueDelete runs before remove.
        fieldValueView.setOnDeleteClick { target ->
            val key = target.customView?.tag as? String
            this.fieldValues.remove(target.customView)
            this.wrapperViews.remove(fieldValueView)
            binding.viewValuesContainer.removeView(target)
            if (key != null) {
                (this.strategy as? BaseFieldStrategy)?.onValueDelete?.invoke(key)
                this.strategy?.remove(key)
            }
            // Refreshing lets the rows that remain reflow: the new first row loses its
            // "or"/divider, and a lone row loses its delete icon.
            refreshValueViews()
        }

        wrapperViews += fieldValueView
        binding.viewValuesContainer.addView(fieldValueView)
        // Adding a second row must also update the first; e.g. with two rows, row 0 shows only
        // delete and row 1 shows delete, divider and "or".
        refreshValueViews()
    }

    private fun refreshValueViews() {
        this.wrapperViews.mapIndexed { index, valueView ->
            valueView.isMoreThenOneValue(this.wrapperViews.size > 1, index == 0)
        }
    }

    /**
     * Empty hides the values, Dynamic and Between replace each row's custom view with its text,
     * and Implicit just shows the custom views.
     */
    enum class OperatorViewType {
        Implicit,
        Empty,
        Between,
        Dynamic
    }

    fun showHideDynamicBetweenViews() {
        val operatorViewType = this.strategy?.operatorViewType?.invoke()
        val isDynamicOrBetween = operatorViewType == OperatorViewType.Dynamic || operatorViewType == OperatorViewType.Between
        this.wrapperViews.forEach {
            it.isVisibleDynamicOrBetween(isDynamicOrBetween)
        }
    }

    fun bindDynamicBetweenItem(index: Int, text: String?, onClick: () -> Unit) {
        // index must be valid in wrapperViews, or this throws IndexOutOfBoundsException.
        this.wrapperViews[index].bindDynamicBetween(text, onClick)
    }

    fun setDynamicBetweenItemValue(index: Int, text: String?) {
        this.wrapperViews[index].text = text
    }

    fun showHideValues(visible: Boolean, animate: Boolean = true) {
        // The height is read before any change to visibility, so an expand animates from 0 to the
        // height of the last measure.
        val height = binding.valuesContainer.measuredHeight

        // The container only changes when its state differs from the one asked for, so repeated
        // calls do not restart the animation.
        if (visible && binding.valuesContainer.visibility != View.VISIBLE) {
            binding.valuesContainer.visibility = View.VISIBLE

            if (animate)
                AnimatorHelper.animateHeightInOut(binding.valuesContainer, 0, height, 350)

        } else if (!visible && binding.valuesContainer.visibility == View.VISIBLE) {

            if (animate)
                // With an animated hide, the container becomes GONE only at the end of the
                // animation.
                AnimatorHelper.animateHeightDecelerate(binding.valuesContainer, height, 0, 350) {
                    binding.valuesContainer.visibility = View.GONE
                }
            else
                binding.valuesContainer.visibility = View.GONE
        }

        // During an animated hide the container is still visible here, so bottomPaddingDp is
        // applied rather than 16.
        val padding = Utility.dpToPixels(if (binding.valuesContainer.isVisible) bottomPaddingDp else 16)
        binding.mainContainer.setPadding(0, 0, 0, padding)

    }

}
