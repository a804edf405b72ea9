/*
 * LinearLayout that can block all touch and key input to its children while isLocked is set. It
 * also catches IllegalArgumentException thrown during dispatch instead of letting it propagate.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.LinearLayout

class LifeCycleLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // Когда true, события касаний и клавиш поглощаются и не передаются дочерним view
    var isLocked = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            // When locked, the super call is skipped and true reports the event as consumed;
            // otherwise the children's result is returned as is.
            if (!isLocked && !super.dispatchTouchEvent(ev)) {
                false
            }
            else true
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return try {
            if (!isLocked && !super.dispatchKeyEvent(event)) {
                false
            }
            else true
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            true
        }
    }
}
