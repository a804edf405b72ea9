/*
 * Holds the settings for the top opportunities widget. It has three checkboxes for won, open and
 * lost opportunities, plus toggle buttons for 3, 5 or 10 items. Any user change reports through
 * the inherited onChanged(true). bind loads stored values with the checkbox callbacks muted and
 * restores them afterwards. It then rebuilds the toggle buttons.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Buttons.RoundedToggleButtons.ToggleButtonItem
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.DashboardTopOpportunitiesSettingBinding

open class TopOpportunitiesWidgetSettings : DefaultWidgetSetting {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var binding: DashboardTopOpportunitiesSettingBinding

    /**
     * Reads and writes the checkbox directly, so it needs inflateView to have run.
     */
    var wonIsChecked: Boolean
        get() = binding.wonOpptiesCheckbox.value
        set(value) {binding.wonOpptiesCheckbox.value = value}

    var openIsChecked: Boolean
        get() = binding.openOpptiesCheckbox.value
        set(value) {binding.openOpptiesCheckbox.value = value}

    var lostIsChecked: Boolean
        get() = binding.lostOpptiesCheckbox.value
        set(value) {binding.lostOpptiesCheckbox.value = value}

    val numberOfOpptiesSelected: Int
        get() = binding.numberOfOpptiesButtons.toggleButtonItems.firstOrNull { it.checkedItem.isChecked }?.tag?.toInt() ?: 3


    /** Колбэк изменения; в bind на время присвоения значений заменяется пустышкой,
      * чтобы не срабатывал onChange.
      */
    private val onchange : (Boolean) -> Unit get() = {onChanged.invoke(true)}

    override fun inflateView() {
        binding = DashboardTopOpportunitiesSettingBinding.inflate(LayoutInflater.from(context), this, true)
        // Sets the header texts once, from localized strings, when the view is inflated.
        binding.title.text = GetLang.strById(R.string.lng_dashboard_top_display)
        binding.numberOfOpptiesText.text = GetLang.strById(R.string.lng_dashboard_top_number_of_oppties)
    }

    override fun onViewInit() {
        super.onViewInit()
        setOnChangeActions(onchange)
    }

    /**
     * Gives all three checkboxes the same callback.
     */
    private fun setOnChangeActions(action: (Boolean) -> Unit){
        arrayOf(binding.openOpptiesCheckbox, binding.wonOpptiesCheckbox, binding.lostOpptiesCheckbox).forEach { checkBox ->
            checkBox.onCheckChanged = action
        }
    }

    fun bind(wonIsChecked: Boolean, openIsChecked: Boolean, lostIsChecked: Boolean, numberOfOpptiesSelected: Int) {
        // Mutes the callbacks first, so loading saved values does not count as a user change.
        setOnChangeActions{}

        this.wonIsChecked = wonIsChecked
        this.openIsChecked = openIsChecked
        this.lostIsChecked = lostIsChecked

        setOnChangeActions(onchange)

        bindToggleButtons(numberOfOpptiesSelected)
    }

    /**
     * Marks only the button equal to the given number. bind(..., 5) checks "5". A value outside 3,
     * 5 or 10, such as 7, checks none, so numberOfOpptiesSelected reads back 3.
     */
    protected open fun bindToggleButtons(numberOfOpptiesSelected: Int) {
        val toggleButtonsItems = mutableListOf<ToggleButtonItem>()

        listOf(3, 5, 10).forEach {value ->
            val title = value.toString()
            toggleButtonsItems.add(ToggleButtonItem(
                title,
                CheckedItem<DisplayableItem>(title, title, numberOfOpptiesSelected == value), { onchange.invoke(true) })
            )
        }

        binding.numberOfOpptiesButtons.toggleButtonItems = toggleButtonsItems
    }

}
