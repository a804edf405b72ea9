/*
 * Extends the closure-based fill strategy for document-attachment elements. Each lifecycle step it
 * overrides runs first on itself and then on the fill strategy of the nested file input. The two
 * strategies therefore go through pull, fill, emptiness checks, start and end of internal fill,
 * and after-save work together. The parent's step always finishes before the child's begins.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.DocAttachments.AttachDocumentInfoElement

class AttachDocumentInfoFillStrategy(set: (AttachDocumentInfoElement?) -> Unit,
                                     get: (AttachDocumentInfoElement?) -> Unit,
                                     private val fileInputStrategy: FillStrategy) : ClosureElementFillStrategy<AttachDocumentInfoElement>(set,get) {

    override fun pullElementValue() {
        super.pullElementValue()

        fileInputStrategy.pullElementValue()
    }

    override fun fillDataEmptiness() {
        super.fillDataEmptiness()

        fileInputStrategy.fillDataEmptiness()
    }

    /**
     * withPull is passed on unchanged, so both strategies fill in the same mode.
     */
    override fun fillValueWithInternalMode(withPull: Boolean) {
        super.fillValueWithInternalMode(withPull)

        fileInputStrategy.fillValueWithInternalMode(withPull)
    }

    override fun runAfterSave() {
        super.runAfterSave()

        fileInputStrategy.runAfterSave()
    }

    override fun fillElementValue() {
        super.fillElementValue()

        fileInputStrategy.fillElementValue()
    }

    override fun endInternalFill() {
        super.endInternalFill()

        fileInputStrategy.endInternalFill()
    }

    override fun startInternalFill() {
        super.startInternalFill()

        fileInputStrategy.startInternalFill()
    }

    override fun doAfterPull() {
        super.doAfterPull()

        fileInputStrategy.doAfterPull()
    }
}
