/*
 * A SwipeRefreshLayout that, when attached to a window, offsets itself by the status bar insets.
 * It does this by writing them into its own margin layout params. Insets are read once per attach,
 * and later inset changes are not reapplied.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class TextMessagingRootLayout : SwipeRefreshLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    // Applies the status bar insets as margins of this layout.
    private fun adjustTopMargin() {
        // Without root insets, for example before the window dispatches them, the margins are left
        // as they are.
        val insets =
            ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.statusBars()) ?: return

        val currentView = this

        // Requires the parent to have given MarginLayoutParams, otherwise the cast throws.
        // Reassigning layoutParams requests a new layout with the margins.
        currentView.layoutParams = (currentView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The super call comes first so the view is attached before root insets are queried.
        adjustTopMargin()


    }


}
