/*
 * Presents a wrapped document template as a checkable list row with an icon. It answers the
 * document-item queries from the template's filename and icon, and gives no formatted size or time
 * group.
 */
package com.talrivo.mobile.DataModels.Lookups

import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.libpipeliner.services.domain.document.DocumentManager
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Adapters.Items.AnyDocumentItem
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.Utils.FileUtils

class DocTemplateItem(entityData: DocTemplateEntity) : CheckedItemWithPhoto<DocTemplateEntity>(entityData), AnyDocumentItem {

    override fun getFilename(): String =
        getValue()

    /**
     * The template filename is the shown value, so getFilename and getValue always return the same
     * text.
     */
    override fun getValue(): String =
        getEntity().docTemplate.filename

    override fun getPhotoResourceId(): Int =
        FileUtils.getDocumentIconRes(getEntity().docTemplate.icon)

    override fun getFormattedSize(): String? = null

    override fun getTimeGroup(): String? = null

    @Throws(RemoteLoadException::class, SqliteSyncException::class)
    override fun getLink(documentManager: DocumentManager): String = ""

    override fun isIntegrationDocument(): Boolean = false
}
