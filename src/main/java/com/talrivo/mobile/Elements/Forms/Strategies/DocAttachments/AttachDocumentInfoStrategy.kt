/*
 * Sets up a document-attachment form element. It initializes the base strategy, then the strategy
 * of the nested file-name input, and then links that input's fill strategy to this one as its
 * child. refreshData adds nothing beyond the parent.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.DocAttachments

import android.content.Context

import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.mobile.Elements.DocAttachments.AttachDocumentInfoElement
import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.SimpleFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy

class AttachDocumentInfoStrategy(context: Context?, val fileInputStrategy: SimpleStrategy) : SimpleStrategy(context) {

    @Throws(SqliteSyncException::class)
    override fun initFill(element: FormElement?) {
        super.initFill(element)
        (element as? AttachDocumentInfoElement)?.let {
            fileInputStrategy.initFill(it.fileNameInput)
        }
        // Requires valueStrategy to be a SimpleFillStrategy, or the cast throws
        // ClassCastException.
        fileInputStrategy.valueStrategy.setChildStrategy(valueStrategy as SimpleFillStrategy)
    }

    override fun refreshData(): Boolean {
        return super.refreshData()
    }
}
