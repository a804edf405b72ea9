/*
 * Generic form element that shows a list model as a column of child views, one per model item,
 * together with an optional action button. Assigning vModel subscribes to the model's change
 * closure and rebuilds the children. remove and removeView keep the container and the model's item
 * list in step by index.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children
import androidx.core.view.isVisible
import com.talrivo.mobile.DataModels.Common.VBasicListModel
import com.talrivo.mobile.DataModels.Common.VModel
import com.talrivo.mobile.DataModels.Common.VModelView
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy
import com.talrivo.mobile.Elements.Forms.Strategies.VModelStrategy
import com.talrivo.mobile.R
import java.lang.ref.WeakReference

abstract class BasicListElement<CHM : VModel, CH : VModelView<CHM>, M : VBasicListModel<CHM>>(
        context: Context,
        attrs: AttributeSet?
) :
BaseElement(context, attrs),
VModelView<M> {

    override var vModel: M? = null

    set(vModel) {
        // Registered before reload, so any later model notification rebuilds this list too.
        vModel?.notifyClosure = { this.reload() }
        field = vModel
        reload()
    }

    override fun reload() {
        val actionButton = findViewById<LinearLayout>(R.id.action_button)
        val itemList = findViewById<LinearLayout>(R.id.item_container)
        val itemButton = findViewById<AppCompatButton>(R.id.itemButton)

        itemButton.text = vModel?.buttonName
        // The button is hidden when buttonName is null or empty, since a null text is shown as
        // empty.
        actionButton.isVisible = itemButton.text.isNotEmpty()

        // Each reload discards all child views and creates fresh ones, each linked to its item and
        // back to this list through weak references.
        itemList.removeAllViews()
        vModel?.items?.forEachIndexed { _, innerVModel ->
            val item = getInstance().also {
                (it as View).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            itemList.addView(item as View)
            innerVModel.parent = WeakReference(vModel!!)
            item.vModel = innerVModel as CHM
            item.setParent(WeakReference(this))
        }
    }

    override fun setDataStrategy(strategy: Strategy?) {
        super.setDataStrategy(strategy)
        (strategy as? VModelStrategy<*>)?.bondVModelAndVModelView(this)
    }

    open fun remove(view: View) {
        val itemList = findViewById<LinearLayout>(R.id.item_container)
        // Relies on child order matching item order, which reload sets up; a view that is not in
        // the container changes nothing.
        val index = itemList.children.indexOf(view)
        if (index < 0) {
            return
        } else {
            itemList.removeView(view)
        }
        vModel?.remove(index)
    }

    open fun removeView(position: Int) {
        val itemList = findViewById<LinearLayout>(R.id.item_container)
        itemList.removeViewAt(position)
        vModel?.remove(position)
    }

    protected abstract fun getInstance(): CH

    override fun getViewResources() = intArrayOf(R.layout.element_basic_list)
    override fun inflateLayout(resource: Int) {
        orientation = VERTICAL
        inflater.inflate(resource, this, true)
    }

}
