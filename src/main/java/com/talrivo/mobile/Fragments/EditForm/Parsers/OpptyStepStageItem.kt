/*
 * Stage item for step pickers whose displayed value is prefixed with its stage order; for example,
 * order 2 shows as "2. " plus the base value.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import com.talrivo.libpipeliner.entity.Step
import com.talrivo.mobile.Adapters.Items.StageItem

class OpptyStepStageItem internal constructor(step: Step) : StageItem(step) {
    override fun getValue(): String = "${stageOrder}. ${super.getValue()}"
}
