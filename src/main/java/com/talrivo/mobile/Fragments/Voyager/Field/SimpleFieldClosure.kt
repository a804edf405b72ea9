package com.talrivo.mobile.Fragments.Voyager.Field

import android.view.View

/**
 * Lighter SimpleField. It requires less coding, but holds reference to [closureHolder] closure.
 */
class SimpleFieldClosure<V: View>(adapter: FieldAdapterProtocol, viewClass: Class<V>, private val closureHolder: (V) -> Unit): SimpleField<V>(adapter, viewClass) {

    /**
     * Runs the closure on every bind.
     */
    override fun configureSimpleView(view: V) {
        closureHolder(view)
    }

}
