/*
 * Adapts the product-and-services list element to the overview contract. It holds a data strategy,
 * is always read-only, and titles its header with the products-and-services string. bind casts the
 * strategy to ProductAndServicesOverviewStrategy, takes the opportunity and the checked items from
 * it, and shows the element only when that list has entries.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet

import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ProductAndServicesOverviewStrategy
import com.talrivo.mobile.Elements.Lists.ProductAndServicesListElement
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class ProductAndServicesOverviewElement(context: Context, attrs: AttributeSet?) : ProductAndServicesListElement(context, attrs), OverviewElement<OverviewElementDataStrategy<*>> {

    internal var strategy: OverviewElementDataStrategy<*>? = null

    override fun initializeElements() {
        super.initializeElements()

        header_group?.setText(GetLang.strById(R.string.lng_custom_field_products_services))
    }

    override fun loadStrategyData() {
        strategy?.loadModelData()
    }

    override fun bind() {
        // The cast throws if no strategy was set or if it is another type, so
        // setOverviewDataStrategy must come before bind.
        val strategy = strategy as ProductAndServicesOverviewStrategy
        opportunity = strategy.model.oppty
        items = strategy.items as? MutableList<CheckedItem<*>>
        // The element starts hidden and is shown only for a non-empty list. Null, a
        // non-MutableList result or zero items leave it GONE.
        visibility = GONE

        if (items != null && items!!.size > 0)
            visibility = VISIBLE


        setIsInReadOnlyForm(true)
    }

    override fun isInReadOnlyForm() = true

    override fun isInOverview() = true

    override fun getElementVisibility(): Int = this.visibility

    override fun getOverviewDataStrategy() = strategy
    override fun setOverviewDataStrategy(strategy: OverviewElementDataStrategy<*>?) {
        this.strategy = strategy
    }

    /**
     * Adding and updating values do nothing in this overview form.
     */
    override fun refreshAfterAdd() {
    }

    override fun onUpdateValueClick() {
    }
}
