package com.talrivo.mobile.Fragments.Voyager.Field

import android.view.View

/**
 * Lighter SimpleField. It requires less coding, but holds reference to [configure] closure.
 */
class SimpleFieldClosure<V: View>(adapter: FieldAdapterProtocol, cls: Class<V>, private val configure: (V) -> Unit): SimpleField<V>(adapter, cls) {

    /**
     * Runs the closure on every bind.
     */
    override fun configureSimpleView(view: V) {
        configure(view)
    }

}
