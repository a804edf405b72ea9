/*
 * Wraps one subview, built by the subclass, in a middle card section with 16 dp side padding, and
 * passes recycle on to that subview when it is a RecyclableView.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.view.View

abstract class CardMiddleBackgroundWrapperView<V : View>(context: Context) :
        CardBackgroundView(context), RecyclableView {

    /**
     * createSubview runs during construction, before subclass properties are initialized, so
     * implementations must not read their own fields.
     */
    val subview: V = createSubview()

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()

        super.setPadding(padding, 0, padding, 0)
        super.addView(subview)
    }

    protected abstract fun createSubview(): V

    final override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
    }

    final override fun addView(child: View?) {
        super.addView(child)
    }

    override fun recycle() {
        subview.let { if (it is RecyclableView) it.recycle() }
    }
}
