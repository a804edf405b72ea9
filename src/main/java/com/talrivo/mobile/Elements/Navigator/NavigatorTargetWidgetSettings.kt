/*
 * Settings panel for a navigator target widget that shows either an editable target goal or an
 * empty-state message. configure picks which view is visible from the sealed Content value.
 * getTargetGoal reads the edited number back from the same text field.
 */
package com.talrivo.mobile.Elements.Navigator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.textfield.TextInputEditText
import com.talrivo.mobile.Elements.Dashboard.DashboardEmptyView
import com.talrivo.mobile.Elements.Dashboard.DefaultWidgetSetting
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.TextInputLayoutEx
import com.talrivo.mobile.Utils.GetLang

import kotlin.math.roundToInt

class NavigatorTargetWidgetSettings @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DefaultWidgetSetting(context, attrs) {

    sealed class Content {
        /**
         * text is a string resource id, resolved later through GetLang.strById.
         */
        class Empty(val text: Int) : Content()
        class TargetGoal(val value: Double) : Content()
    }

    override fun inflateView() {
        LayoutInflater.from(context).inflate(R.layout.navigator_widget_target_settings_layout, this)
    }

    fun configure(content: Content) {
        val inputLayout = findViewById<TextInputLayoutEx>(R.id.input_layout)
        val emptyView = findViewById<DashboardEmptyView>(R.id.emptyView)
        val targetGoal = findViewById<TextInputEditText>(R.id.target_goal)

        when (content) {
            is Content.TargetGoal -> {
                inputLayout.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                val int = content.value.roundToInt()
                // Whole values drop the decimal part: 12.0 rounds to 12 and matches, so "12" is
                // shown, while 12.5 rounds to 13, fails the match and shows "12.5".
                targetGoal.setText(if (content.value == int.toDouble()) int.toString() else content.value.toString())
            }
            is Content.Empty -> {
                inputLayout.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptyView.setMessage(GetLang.strById(content.text))
            }
        }
    }

    fun getTargetGoal(): Double {
        // Empty or unparsable text, such as "12,5" with a comma, yields 0.0.
        return findViewById<TextInputEditText>(R.id.target_goal).text.toString().toDoubleOrNull() ?: 0.0
    }
}
