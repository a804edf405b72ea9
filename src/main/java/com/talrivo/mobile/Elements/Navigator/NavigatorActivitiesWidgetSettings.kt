/*
 * Settings panel for a navigator activities widget. Three checkboxes toggle appointments, tasks
 * and opportunities, and a row of toggle buttons picks 3, 5 or 10 items. Every property reads or
 * writes the child views directly through findViewById, so the values live only in the views and
 * work only after inflateView has added the layout.
 */
package com.talrivo.mobile.Elements.Navigator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Dashboard.DefaultWidgetSetting
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Buttons.RoundedToggleButtons
import com.talrivo.mobile.UI.Dashboard.LeftTextRightCheckBoxView

class NavigatorActivitiesWidgetSettings @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DefaultWidgetSetting(context, attrs) {

    var appointments: Boolean
        get() = findViewById<LeftTextRightCheckBoxView>(R.id.appointmentsCheckbox).value
        set(value) { findViewById<LeftTextRightCheckBoxView>(R.id.appointmentsCheckbox).value = value }

    var tasks: Boolean
        get() = findViewById<LeftTextRightCheckBoxView>(R.id.tasksCheckbox).value
        set(value) { findViewById<LeftTextRightCheckBoxView>(R.id.tasksCheckbox).value = value }

    var opportunities: Boolean
        get() = findViewById<LeftTextRightCheckBoxView>(R.id.opportunitiesCheckbox).value
        set(value) { findViewById<LeftTextRightCheckBoxView>(R.id.opportunitiesCheckbox).value = value }

    /**
     * The getter takes the first checked button and parses its tag, so "5" gives 5, and it returns
     * 0 when none is checked.
     */
    var numberOfItems: Int
        get() = findViewById<RoundedToggleButtons>(R.id.numberOfItemsButtons).toggleButtonItems.firstOrNull { it.checkedItem.isChecked }?.tag?.toInt() ?: 0
        set(value) = findViewById<RoundedToggleButtons>(R.id.numberOfItemsButtons).selectByTag(value.toString())

    override fun inflateView() {
        LayoutInflater.from(context).inflate(R.layout.navigator_activities_setting, this)
        findViewById<RoundedToggleButtons>(R.id.numberOfItemsButtons).toggleButtonItems = (ArrayList<RoundedToggleButtons.ToggleButtonItem>()
                .apply {
                    // Each button's tag is the number's string form, which keeps the numberOfItems
                    // getter and setter in step.
                    for (i in arrayOf(3, 5, 10)) {
                        add(RoundedToggleButtons.ToggleButtonItem(i.toString(), CheckedItem<DisplayableItem>(i.toString(), i.toString(), false)))
                    }
                })
    }
}
