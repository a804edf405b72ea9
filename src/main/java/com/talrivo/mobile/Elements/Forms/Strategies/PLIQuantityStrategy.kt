/*
 * Shows the product's unit symbol to the right of the quantity input. It passes null when the
 * entity is not an OpptyProductRelation or the product is missing.
 */
package com.talrivo.mobile.Elements.Forms.Strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.OpptyProductRelation
import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput

class PLIQuantityStrategy(context: Context?): SimpleStrategy(context) {
    override fun initFill(element: FormElement) {
        super.initFill(element)
        (element as? EnhancedInput)?.run {
            val unitSymbol = (fieldData.entityData as? OpptyProductRelation)?.getProduct()?.unitSymbol
            setRightText(unitSymbol)
        }
    }
}
