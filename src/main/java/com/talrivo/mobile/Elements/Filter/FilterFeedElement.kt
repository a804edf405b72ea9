/*
 * A vertical base element whose children come from a view controller: initializeElements builds it
 * with a FilterViewBuilder and adds its views in order, and activity results go to it. Subclasses
 * pick the controller in createViewController.
 */
package com.talrivo.mobile.Elements.Filter

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.talrivo.mobile.Elements.BaseElement

abstract class FilterFeedElement<T : ViewController>(context: Context, attrs: AttributeSet?) :
    BaseElement(context, attrs) {
    protected lateinit var viewController: T

    override fun initializeElements() {
        super.initializeElements()
        orientation = VERTICAL
        viewController = createViewController(FilterViewBuilder(context))
        for (view in viewController.views) {
            addView(view)
        }
    }

    override fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // viewController is lateinit, so this throws if it is called before initializeElements has
        // run.
        return viewController.onActivityResult(requestCode, resultCode, data)
    }

    protected abstract fun createViewController(builder: FilterViewBuilder): T
}
