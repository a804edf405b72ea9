/*
 * Parent-account overview section that reuses the account rows of AccountsOverviewElement and
 * reads its items from a ParentAccountRelationCardViewStrategy. Each row's second text line shows
 * the item's relation name. With any other strategy type, loadItems yields null, so bind adds no
 * rows and hides the section.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.talrivo.mobile.Adapters.Items.ParentAccountItem
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ParentAccountRelationCardViewStrategy
import com.talrivo.mobile.R

class ParentAccountOverviewElement : AccountsOverviewElement {

    /**
     * Both shorter constructors delegate with defStyleAttr 0.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getHeaderTextRes() = R.string.lng_parent_account_add_account_title

    override val headerImageSrc: Int
        get() = R.drawable.icon_parrent_account_overview_gray

    // A new creator is returned on every access; the stored value is only kept by the setter.
    override fun getItemViewCreator(): ItemViewCreator = ParentAccountItemViewCreator(context)


    override fun loadItems(): MutableList<*>? = (strategy as? ParentAccountRelationCardViewStrategy)?.items

    inner class ParentAccountItemViewCreator(context: Context) : AccountItemViewCreator(context) {

        /**
         * The parent row is filled first, then its second text is replaced by the relation name.
         * That line is hidden when the name is missing or blank.
         */
        override fun bindView(view: View?, index: Int, item: Any?): View? {
            super.bindView(view, index, item)

            val parentAccountItem = item as? ParentAccountItem
            secondText?.let { textView ->
                textView.text = parentAccountItem?.relationName?.toString()
            }

            setTextViewVisibility(secondText, secondText?.text)

            return view
        }
    }
}
