/*
 * Adapts a DocTemplateEntity to the multi-line photo list binding. The picture resource and
 * filename come from a DocTemplateItem wrapper. The binding supplies no picture bytes and no
 * secondary line, never shows the not-editable marker, and returns 0 as the secondary text colour
 * resource.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import androidx.annotation.ColorRes

import com.talrivo.mobile.Adapters.Items.AnyDocumentItem
import com.talrivo.mobile.DataModels.Lookups.DocTemplateEntity
import com.talrivo.mobile.DataModels.Lookups.DocTemplateItem
import com.talrivo.mobile.DataModels.Preview.Sort.EntityItemBinding
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding

internal class DocTemplateBinding(item: DocTemplateEntity) : EntityItemBinding<DocTemplateEntity>(item),
        MultiLinePhotoListItemBinding {
    private val documentItem = DocTemplateItem(item) as AnyDocumentItem

    override fun getPictureResourceId(): Int = documentItem.getPhotoResourceId()

    override fun getPicture(): ByteArray = byteArrayOf()

    override fun getFirstValue(): String? = documentItem.getFilename()

    override fun getSecondaryValue(): String? = null

    override fun getNotEditableVisibility(): Boolean = false

    @ColorRes
    override fun getSecondaryTextColorRes(): Int = 0
}
