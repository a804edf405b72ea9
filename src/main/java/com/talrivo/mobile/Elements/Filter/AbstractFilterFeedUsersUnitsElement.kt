/*
 * A base for feed filter lists on ProfileOwnersListElement that always shows the add button and
 * turns down every request code through isRequestCodeAllowed.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.Elements.Lists.ProfileOwnersListElement

abstract class AbstractFilterFeedUsersUnitsElement(context: Context, attrs: AttributeSet?) :
    ProfileOwnersListElement(context, attrs) {

    override fun setAddButtonVisibility() {
        addButton.visibility = View.VISIBLE
    }

    override fun isRequestCodeAllowed(requestCode: Int) = false
}
