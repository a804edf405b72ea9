/*
 * Tracks whether the soft keyboard is showing by comparing the window's visible display frame with
 * the parent's height, and calls the listener only when that state flips. The state changes only
 * when onLayout runs, either directly or through updateIsKeyboardShown, and only while a listener
 * is set.
 */
package com.talrivo.mobile.UI

import android.graphics.Rect
import android.view.View
import android.view.WindowInsets

class SoftKeyboardVisibilityDetector(private val view: View) {
    private var isKeyboardShown: Boolean = false
    private var listener: SoftKeyboardVisibilityChangeListener? = null
    private val rect: Rect = Rect()

    /**
     * Returns the state after a fresh check. Without a listener no check runs, and the last state
     * is returned.
     */
    fun updateIsKeyboardShown(): Boolean {
        onLayout()
        return isKeyboardShown
    }

    fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Keeps only the top and bottom system window insets.
        return insets.replaceSystemWindowInsets(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
    }

    fun onLayout() {
        if (listener == null) return

        // The view must have a parent that is a View, or this cast throws.
        val parentView = view.parent as View

        view.getWindowVisibleDisplayFrame(rect)

        // This reduces to parent height minus the frame bottom. A 2000 px parent with the frame
        // ending at 1200 gives 800, which counts as the keyboard being shown.
        val keyboardHeight = parentView.height - rect.top - (rect.bottom - rect.top)
        // Zero or less counts as hidden. Each callback fires only on a change of state, so
        // repeated layouts in the same state report nothing.
        if (keyboardHeight <= 0) {
            if (isKeyboardShown) {
                isKeyboardShown = false
                listener!!.onSoftKeyboardHide(keyboardHeight)
            }
        } else if (!isKeyboardShown) {
            isKeyboardShown = true
            listener!!.onSoftKeyboardShow(keyboardHeight)
        }
    }

    fun setOnSoftKeyboardVisibilityChangeListener(listener: SoftKeyboardVisibilityChangeListener?) {
        this.listener = listener
    }
}
