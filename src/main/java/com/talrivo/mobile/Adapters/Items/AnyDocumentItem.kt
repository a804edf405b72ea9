/*
 * Contract shared by document rows, local or cloud-hosted, for their icon, size, file name, value,
 * link and time group.
 */
package com.talrivo.mobile.Adapters.Items

import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.libpipeliner.services.domain.document.DocumentManager
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException

/**
 * getLink resolves through a DocumentManager and declares RemoteLoadException and
 * SqliteSyncException, so Java callers must handle both.
 */
interface AnyDocumentItem {
    fun getPhotoResourceId(): Int
    fun getFormattedSize(): String?
    fun getFilename(): String?
    fun getValue(): String?
    @Throws(
        RemoteLoadException::class,
        SqliteSyncException::class
    ) fun getLink(documentManager: DocumentManager): String?

    fun isIntegrationDocument(): Boolean
    fun getTimeGroup(): String?
}
