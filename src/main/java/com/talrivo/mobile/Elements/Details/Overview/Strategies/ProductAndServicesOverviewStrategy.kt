/*
 * Takes the product and service items from an opportunity detail model when its data loads. items
 * stays null until loadModelData runs.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

import android.content.Context
import com.talrivo.mobile.Adapters.Items.ProductAndServicesItem
import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel

class ProductAndServicesOverviewStrategy(context: Context, model: OpptyDetailModel) : OverviewElementStrategy<OpptyDetailModel>(context, model) {
    var items :List<ProductAndServicesItem>? = null
    override fun loadModelData() {
        super.loadModelData()
        // The model's list is kept by reference, not copied.
        items = model.productAndServicesItems
    }
}
