/*
 * Frame layout that hands window insets and each layout pass to a SoftKeyboardVisibilityDetector.
 * The detector owns the keyboard listener, and setting the listener here only forwards it.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * Root layout that reports the soft keyboard showing and hiding, checked on every layout pass.
 */
class BaseFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SoftKeyboardListenerLayout {

    private val detector = SoftKeyboardVisibilityDetector(this)

    override fun setOnSoftKeyboardVisibilityChangeListener(softKeyboardListener: SoftKeyboardVisibilityChangeListener?) {
        detector.setOnSoftKeyboardVisibilityChangeListener(softKeyboardListener)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The detector sees the insets first, and the base class applies whatever the detector
        // returns.
        return super.onApplyWindowInsets(detector.onApplyWindowInsets(insets))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The detector is called only after the base layout has finished.
        detector.onLayout()
    }
}
