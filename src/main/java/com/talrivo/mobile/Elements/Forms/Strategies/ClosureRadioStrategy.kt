/*
 * Reads the checked state from the closure on each refreshData and caches it. Before the first
 * refresh, getIsChecked returns false.
 */
package com.talrivo.mobile.Elements.Forms.Strategies

import android.content.Context
import com.talrivo.mobile.Elements.Forms.RadioStrategy

class ClosureRadioStrategy(context: Context, private val isChecked: () -> Boolean): SimpleStrategy(context),
    RadioStrategy {
    private var value :Boolean = false

    override fun refreshData(): Boolean {
        value = isChecked.invoke()
        return true
    }

    override fun getIsChecked(): Boolean = value

}
