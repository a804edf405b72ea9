/*
 * Base class for switch-like layouts that remembers the checked-change listener, so code can
 * change the checked state without firing it. Subclasses supply the real switch through setChecked
 * and setOnCheckedChangeListenerInternal.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout

abstract class AbstractSwitchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract fun setChecked(checked: Boolean)
    protected abstract fun setOnCheckedChangeListenerInternal(listener: CompoundButton.OnCheckedChangeListener?)
    /**
     * Holds the last listener given to setOnCheckedChangeListener, so it can be restored after a
     * silent setCheckedWithoutListener.
     */
    private var listener: CompoundButton.OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
        setOnCheckedChangeListenerInternal(listener)
    }

    fun setOnCheckedChangeListenerKt(listener: (CompoundButton, Boolean) -> Unit) {
        setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            listener.invoke(buttonView, isChecked)
        })
    }

    /**
     * Sets checked state without notifying the OnCheckedChangeListener
     */
    fun setCheckedWithoutListener(checked: Boolean) {
        // Detach, set, then reattach the remembered listener; reattaching the stored listener
        // rather than null keeps the earlier registration working.
        setOnCheckedChangeListenerInternal(null)
        setChecked(checked)
        setOnCheckedChangeListenerInternal(listener)
    }
}
