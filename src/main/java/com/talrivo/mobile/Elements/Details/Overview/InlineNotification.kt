/*
 * An overview banner whose low-priority, high-priority and recurrence sections depend on which
 * strategy interfaces its assigned data strategy implements. The owner sets a strategy, calls
 * loadStrategyData so the strategy loads its model, then calls bind to apply the results to the
 * views. The skip button forwards to the recurrence strategy, and both edge colours are reported
 * as red.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrivo.mobile.Elements.Details.Overview.Strategies.InlineNotificationPriorityStrategy
import com.talrivo.mobile.Elements.Details.Overview.Strategies.InlineNotificationRecurrenceStrategy
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.ElementInlineNotificationBinding

class InlineNotification :
    FrameLayout, OverviewElement<OverviewElementDataStrategy<*>>, ColoredElement {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var overviewDataStrategy: OverviewElementDataStrategy<*>? = null
    override fun getOverviewDataStrategy() = overviewDataStrategy
    override fun setOverviewDataStrategy(strategy: OverviewElementDataStrategy<*>?) { overviewDataStrategy = strategy }

    private val binding = ElementInlineNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The cast is evaluated on each click, so a strategy swapped in later is used. A strategy
        // without recurrence support makes the click do nothing.
        binding.skipButton.setOnClickListener {
            (overviewDataStrategy as? InlineNotificationRecurrenceStrategy)?.skipRecurrence()
        }
    }

    override fun loadStrategyData() {
        overviewDataStrategy?.loadModelData()
    }

    override fun bind() {
        // Either cast may be null, and a null strategy or one not implementing an interface hides
        // that section.
        val recurrenceStrategy = overviewDataStrategy as? InlineNotificationRecurrenceStrategy
        val priorityStrategy = overviewDataStrategy as? InlineNotificationPriorityStrategy

        val isLowPrio = priorityStrategy?.let { it.isLowPrio } ?: false
        binding.lowPrioLayout.visibility = if (isLowPrio) View.VISIBLE else View.GONE

        val isHighPrio = priorityStrategy?.let { it.isHighPrio } ?: false
        binding.highPrioLayout.visibility = if (isHighPrio) View.VISIBLE else View.GONE

        val hasRecurrence = recurrenceStrategy?.hasRecurrence() ?: false
        binding.recurrenceLayout.visibility = if (hasRecurrence) View.VISIBLE else View.GONE

        if (hasRecurrence) {
            // Builds a string resource name from the entity class's simple name; for example, an
            // entity class named Task gives lng_entity_plural_Task_one.
            val name = "lng_entity_plural_${overviewDataStrategy?.model?.curEntity()?.simpleName}_one"
            var strName = ""

            val resId = GetLang.getResourceID(name)
            // Id 0 means no such resource exists, so the title is formatted with an empty entity
            // name.
            if (resId != 0) {
                strName = GetLang.strById(resId)
            }

            binding.recurrenceTitle.text = GetLang.strById(R.string.lng_recurrence_separator_recurrent, strName)

            // hasRecurrence can be true only when the cast succeeded, so recurrenceStrategy is
            // non-null here.
            binding.recurrenceText.text = recurrenceStrategy!!.recurrenceText

            val isEdit = overviewDataStrategy?.model?.isEditable ?: false
            // The button is shown only for editable models and is enabled only when the strategy
            // allows a skip.
            binding.skipButton.visibility = if (isEdit) View.VISIBLE else View.GONE
            binding.skipButton.isEnabled = recurrenceStrategy.canSkipRecurrence()
        }
    }

    override fun getElementVisibility(): Int {
        return this.visibility
    }

    override fun getTopColor(): ColoredElement.ElementColor {
        return ColoredElement.ElementColor.Red
    }

    override fun getBottomColor(): ColoredElement.ElementColor {
        return ColoredElement.ElementColor.Red
    }
}
