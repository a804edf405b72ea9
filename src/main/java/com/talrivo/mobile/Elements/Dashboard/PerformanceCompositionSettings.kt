/*
 * Shows six category checkboxes and an "all" checkbox as flip-card content. Toggling "all" copies
 * its value into every category box, and toggling any category box recomputes "all"; both paths
 * then call onChanged(true). bind loads saved states and syncs "all" without calling onChanged.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.talrivo.mobile.UI.Dashboard.FlipCardContent
import com.talrivo.mobile.UI.Dashboard.LeftTextRightCheckBoxView
import com.talrivo.mobile.databinding.DashboardPerformanceCompositionSettingBinding

class PerformanceCompositionSettings @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), FlipCardContent {

    private val binding = DashboardPerformanceCompositionSettingBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The "all" handler and checkUnCheckAll both work over just this list, so a box left out would
     * be neither set by "all" nor counted.
     */
    val checkboxes = listOf(binding.leadsCheckbox, binding.opptiesCheckbox, binding.tasksCheckbox, binding.appointmentsCheckbox, binding.accountsCheckbox, binding.contactsCheckbox)
    override var onAdd: () -> Unit = {}
    override var onChanged: (Boolean) -> Unit = {}

    override var onDelete: () -> Unit = {}

    init {
        binding.allCheckbox.onCheckChanged = { value ->
            checkboxes.forEach {
                it.valueNoFire = value
            }
            onChanged(true)
        }
        // One handler is shared by all six boxes: unchecking one of six checked boxes leaves five
        // of six, so "all" clears.
        val childCheckBoxChecked: (Boolean) -> Unit = {
            checkUnCheckAll()
            onChanged(true)
        }
        checkboxes.forEach {
            it.onCheckChanged = childCheckBoxChecked
        }
    }

    fun bind(leadsIsChecked: Boolean, opptiesIsChecked: Boolean, tasksIsChecked: Boolean, appoIsChecked: Boolean, accountsIsChecked: Boolean, contactsIsChecked: Boolean) {
        binding.leadsCheckbox.valueNoFire = leadsIsChecked
        binding.opptiesCheckbox.valueNoFire = opptiesIsChecked
        binding.tasksCheckbox.valueNoFire = tasksIsChecked
        binding.appointmentsCheckbox.valueNoFire = appoIsChecked
        binding.accountsCheckbox.valueNoFire = accountsIsChecked
        binding.contactsCheckbox.valueNoFire = contactsIsChecked
        // Without this step, a fully checked saved set would leave the "all" box in its earlier
        // state.
        checkUnCheckAll()
    }

    // The "all" box is checked only when every individual box is checked.
    private fun checkUnCheckAll() {
        binding.allCheckbox.valueNoFire = checkboxes.all { it.value }
    }
}
