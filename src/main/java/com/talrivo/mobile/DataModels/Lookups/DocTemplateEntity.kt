/*
 * Wraps a document template so it can be shown as a displayable item, taking its id from the
 * template.
 */
package com.talrivo.mobile.DataModels.Lookups

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.services.domain.document.DocumentTemplate

data class DocTemplateEntity(
    val docTemplate: DocumentTemplate
) : DisplayableItem {
    override fun getId(): Uuid =
        docTemplate.id
}
