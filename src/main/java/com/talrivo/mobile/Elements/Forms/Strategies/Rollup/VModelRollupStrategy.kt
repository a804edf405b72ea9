/*
 * Rollup view-model strategy that replaces the value strategy with RollupFillStrategy at
 * construction, so rollup fields never read as empty.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.Rollup

import com.talrivo.mobile.DataModels.Rollup.RollupVModel
import com.talrivo.mobile.Elements.Forms.Strategies.VModelStrategy

class VModelRollupStrategy (vmodel: RollupVModel) : VModelStrategy<RollupVModel>(vmodel) {
    init {
        valueStrategy = RollupFillStrategy()
    }
}
