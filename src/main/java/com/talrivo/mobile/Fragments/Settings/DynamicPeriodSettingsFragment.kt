/*
 * Lets the user choose a relative date period from either a list of preset items or a Custom
 * entry. The preset items come from the data model, with the Custom item removed. The Custom
 * entry's direction, count and date period are set in a three-column picker. onCreate reads the
 * title and a RelativeDateValueSerializable from the activity intent, and setPropertiesToModel
 * passes that value to the model. setupView then builds the picker and wires the Custom row and
 * checkbox. Preset clicks and picker changes all edit that one relativeDateValue object, which
 * Done returns to the caller.
 */
package com.talrivo.mobile.Fragments.Settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue
import com.talrivo.libpipeliner.util.date.DatePeriod
import com.talrivo.libpipeliner.util.date.PeriodDirection
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.Adapters.ViewHolders.Profile.RelativeDateValueSerializable
import com.talrivo.mobile.Elements.Dividers.DividerDark
import com.talrivo.mobile.Elements.Forms.PickerElement
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosurePickerFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData
import com.talrivo.mobile.Elements.Forms.Strategies.PickerColumnImpl
import com.talrivo.mobile.Elements.Forms.Strategies.PickerDataStrategyImpl
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.getAdapterNn
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.GetLang

class DynamicPeriodSettingsFragment : ProfilePeriodSettingsFragment() {
    internal var pickerElement: PickerElement? = null
    private lateinit var doneBtn: TextView
    var customTypeTextView: TextView? = null
    private var titleText = ""
    private var relativeDateValue: RelativeDateValueSerializable? = null


    override fun setupView(view: View) {
        super.setupView(view)

        // The Custom row is found by its tag among the views the base setupView created. A click
        // while the checkbox is missing or already checked only reopens the picker. Otherwise it
        // checks the box and leaves the rest to the checkbox listener.
        val customView = elements_container.findViewWithTag<View>(PeriodType.Custom)
        customTypeTextView = customView.findViewById(R.id.itemName)
        customView.setOnClickListener {
            if (customCheckBox == null || customCheckBox!!.isChecked) {
                onCustomTypeClick(true)
            } else {
                customCheckBox?.isChecked = true
            }
        }

        pickerElement = PickerElement(getContextNn(), null)

        // The outer columns map a position to a PeriodDirection or DatePeriod by ordinal and show
        // its localized name. The middle column shows the number itself, from 1 to 999.
        val columns = listOf(
                PickerColumnImpl(0, PeriodDirection.values().lastIndex, {
                    return@PickerColumnImpl getPeriodDirectionString(PeriodDirection.values()[it])
                }, true),
                PickerColumnImpl(1, 999, { return@PickerColumnImpl it.toString() }, true),
                PickerColumnImpl(0, DatePeriod.values().lastIndex, {
                    return@PickerColumnImpl getDatePeriodString(DatePeriod.values()[it])
                }, true)
        )
        // Initial picker positions: direction, count, date period
        val defaultValues = listOf(
                relativeDateValue?.direction?.ordinal ?: 0,
                relativeDateValue?.count ?: 0,
                relativeDateValue?.datePeriod?.ordinal ?: 0
        )
        val strategy1 = PickerDataStrategyImpl(getContextNn(), columns)
        // The first closure gives each column its starting value by column index. The second
        // receives the picked values in column order and writes them into relativeDateValue, then
        // refreshes the Custom row. For example, [1, 3, 2] sets direction
        // PeriodDirection.values()[1], count 3 and datePeriod DatePeriod.values()[2].
        val strategy = ClosurePickerFillStrategy(
                { defaultValues[it] },
                { array ->
                    relativeDateValue?.direction = PeriodDirection.values()[array[0]]
                    relativeDateValue?.count = array[1]
                    relativeDateValue?.datePeriod = DatePeriod.values()[array[2]]

                    bindCustomTypeTextView()
                }
        )

        strategy1.fieldData = FormFieldData()
        strategy1.valueStrategy = strategy

        pickerElement?.dataStrategy = strategy1
        pickerElement?.initStrategy()

        // Drops the container's last child so that the picker and a divider can be appended in its
        // place at the end.
        elements_container.removeViewAt(elements_container.childCount - 1)

        bindCustomTypeTextView()

        elements_container.addView(pickerElement)

        elements_container.addView(DividerDark(context, null))

        // The picker starts open only if the model's period is already Custom.
        pickerElement?.visibility = if (periodValue?.type != PeriodType.Custom) View.GONE else View.VISIBLE

        // Checking Custom unchecks every preset item and redraws the whole list. Unchecking only
        // updates the Done button.
        customCheckBox.setOnCheckedChangeListener { compoundButton: CompoundButton, checked: Boolean ->
            doneButtonVisibility()

            if (!checked)
                return@setOnCheckedChangeListener

            for (item in items) {
                item.setIsChecked(false)
            }

            recyclerView.getAdapterNn().notifyDataSetChanged()

            onCustomTypeClick(checked)
        }
    }

    /**
     * Setting isChecked fires the checkbox listener only when the state actually changes, so the
     * call back into this method stops after one round. The !! operators assume that direction and
     * datePeriod are set whenever the type is Custom.
     */
    private fun bindCustomTypeTextView() {
        customCheckBox.isChecked = relativeDateValue?.type == PeriodType.Custom

        val customTitle = GetLang.strById(R.string.lng_ep_dynamic_custom_title)

        customTypeTextView?.let {
            it.text = if (relativeDateValue?.type == PeriodType.Custom) {
                GetLang.getRelativeDateValueText(relativeDateValue!!.datePeriod!!, relativeDateValue!!.direction!!, relativeDateValue!!.count)
            } else {
                customTitle
            }
        }
    }

    override fun getPeriodValue(): ProfilePeriodValue? {
        return dataModel.filterPeriodValue
    }

    override fun getItems(): List<CheckedItemWithPhoto<*>> {
        return dataModel.dynamicDatePeriods
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractParams()
    }

    /**
     * The title defaults to an empty string. If relativeDateValue is missing, every later write
     * through ?. does nothing.
     */
    private fun extractParams() {
        titleText = LookupScreenParams.extractValue("title", getActivityNn().intent, "")
        relativeDateValue = LookupScreenParams.extractValue("relativeDateValue", getActivityNn().intent)
    }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        super.setPropertiesToModel(savedInstanceState)
        dataModel.setRelativeDateValue(relativeDateValue)
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        toolbarHelper.clearTextButtonsOnly()
        // Inherited text buttons are cleared so that only Done remains. doneBtn is lateinit, so
        // doneButtonVisibility must not run before this assignment.
        doneBtn = toolbarHelper.addDoneButton({ this.onDone() })!!
    }

    override fun loadItems() {
        // Custom has its own row, so the item whose id equals Custom's ordinal is left out of the
        // list.
        items = getItems()?.filter { it.id.toInt() != PeriodType.Custom.ordinal }
    }

    override fun getDefaultTitle(): String {
        return titleText
    }

    /**
     * Returns the edited value under the same key it was read from, with result code 1.
     */
    private fun onDone() {
        val activity = lifecycleActivity as BaseActivity
        val data = Intent()

        data.putExtra("relativeDateValue", relativeDateValue)

        activity.finishWithResult(1, data)
    }

    /**
     * The picker's visibility follows isChecked, but the type becomes Custom in both cases.
     */
    override fun onCustomTypeClick(isChecked: Boolean) {
        pickerElement?.visibility = if (isChecked) View.VISIBLE else View.GONE
        relativeDateValue?.type = PeriodType.Custom

        doneButtonVisibility()
        bindCustomTypeTextView()
    }

    private fun doneButtonVisibility() {
        // Done is shown if any preset item is checked or the Custom box is checked.
        if (items.isNotEmpty() && items.any { it.isChecked }) {
            doneBtn.visibility = View.VISIBLE
        } else {
            doneBtn.visibility = if (customCheckBox.isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * Choosing a preset clears Custom and hides the picker. It unchecks the previous choice and
     * redraws only that row. The clicked item's id is then turned back into a PeriodType.
     */
    override fun itemClickHandler(clickedItem: CheckedItem<*>, itemOffset: Int) {
        customCheckBox.isChecked = false

        doneButtonVisibility()

        val old = items.firstOrNull { it.isChecked }
        val oldIdx = items.indexOf(old)
        old?.setIsChecked(false)
        recyclerView.getAdapterNn().notifyItemChanged(oldIdx)

        clickedItem.setIsChecked(true)

        doneButtonVisibility()

        pickerElement?.visibility = View.GONE

        val id = clickedItem.id.toInt()

        relativeDateValue?.type = PeriodType.getItem(id)
    }

    private fun getPeriodDirectionString(p: PeriodDirection): String {
        return GetLang.getPeriodDirection(p).capitalize()
    }

    private fun getDatePeriodString(p: DatePeriod): String {
        return GetLang.getDatePeriod(p).capitalize()
    }
}
