/*
 * Fill strategy for rollup values whose isEmpty always answers false, so the element never reports
 * itself empty.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.Rollup

import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.NoNeValueStrategy

class RollupFillStrategy : NoNeValueStrategy() {
    override fun isEmpty(): Boolean {
        return false
    }
}
