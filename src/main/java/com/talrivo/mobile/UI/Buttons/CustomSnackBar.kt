/*
 * A CoordinatorLayout holding an indefinite Snackbar with a fixed sync title, whose view is added
 * as this layout's own child.
 */
package com.talrivo.mobile.UI.Buttons

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.talrivo.mobile.R

class CustomSnackBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    private val snackbar = Snackbar.make(this, R.string.lng_doc_template_sync_request_title, Snackbar.LENGTH_INDEFINITE)
    init {
        addView(snackbar.view)
    }

    /**
     * Attaches the fixed sync-now action label with the given listener.
     */
    fun setAction(listener: OnClickListener) {
        snackbar.setAction(R.string.lng_sync_button_sync_now, listener)
    }
}
