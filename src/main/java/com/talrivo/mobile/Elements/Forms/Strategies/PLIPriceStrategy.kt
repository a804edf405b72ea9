/*
 * Shows the currency symbol of the product line's opportunity to the right of the price input. The
 * text is null when the entity is not an OpptyProductRelation or the opportunity or currency is
 * missing.
 */
package com.talrivo.mobile.Elements.Forms.Strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.OpptyProductRelation
import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput

class PLIPriceStrategy(context: Context?): SimpleStrategy(context) {
    override fun initFill(element: FormElement) {
        super.initFill(element)
        (element as? EnhancedInput)?.run {
            val productCurrency = (fieldData.entityData as? OpptyProductRelation)?.getOpportunity()?.productCurrency
            setRightText(productCurrency?.symbol)
        }
    }
}
