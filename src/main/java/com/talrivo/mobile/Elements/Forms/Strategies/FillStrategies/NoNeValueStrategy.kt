package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.BaseElement

/**
 * Both closures are no-ops, so filling and value changes do nothing.
 */
open class NoNeValueStrategy : ClosureElementFillStrategy<BaseElement>({
    // Do nothing on fill
}, {
    // Do nothing when changed
})
