/*
 * Groups the users, units and applications filter elements into one view controller. setModel
 * binds each element to a strategy built from the model, so edits in any element write straight
 * back into that model's lists. onActivityResult offers a result to the elements in order and
 * stops at the first one that claims it.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Intent
import android.widget.LinearLayout

import com.talrivo.mobile.Fragments.EditForm.FormFragment
import com.talrivo.mobile.R

class FilterFeedUsersController(val builder: FilterViewBuilder) : ViewController {
    private val usersElement = FilterFeedUsersElement(builder.context, null)
    private val unitsElement = FilterFeedUnitsElement(builder.context, null)
    private val applicationsElement = FilterFeedApplicationsElement(builder.context, null)

    private var model: FilterFeedUsersModel? = null

    fun setModel(model: FilterFeedUsersModel) {
        this.model = model

        // Disable layout animations while the elements are being refilled
        val transitions = views.map { it.findViewById<LinearLayout>(R.id.item_container).layoutTransition }
        views.forEach { it.findViewById<LinearLayout>(R.id.item_container).layoutTransition = null }

        FormFragment.initalizeElement(usersElement, model.toUsersStrategy(builder.context), true)
        FormFragment.initalizeElement(unitsElement, model.toUnitsStrategy(builder.context), true)
        FormFragment.initalizeElement(applicationsElement, model.toApplicationsStrategy(builder.context), true)

        // Index i of transitions belongs to views[i] because views always lists the same three
        // instances in the same order.
        views.forEachIndexed { index, matchByEditText ->
            matchByEditText.findViewById<LinearLayout>(R.id.item_container).layoutTransition = transitions[index]
        }
    }

    /**
     * The getter builds a new list on each read, but the element instances never change.
     */
    override val views: List<AbstractFilterFeedUsersUnitsElement> get() =
            listOf(usersElement, unitsElement, applicationsElement)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        views.forEach {
            // The first element that returns true ends the search, so later elements never see
            // that result.
            if (it.onActivityResult_2(requestCode, resultCode, data))
                return true
        }
        return false
    }
}
