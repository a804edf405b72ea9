/*
 * Adapts a Client entity to the multi-line photo list item. The picture is the entity's raw bytes,
 * and the first line is the client name as formatted by FormatterUtils. No secondary value or
 * not-editable marker is supplied.
 */
package com.talrivo.mobile.DataModels.Preview.Sort

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding
import com.talrivo.mobile.Utils.FormatterUtils

class ClientStandardBind(
        client: Client
) : EntityItemBinding<Client>(client), ItemBinding, MultiLinePhotoListItemBinding {

    override fun getPictureResourceId(): Int = 0

    override fun getPicture(): ByteArray? {
        return entity.picture
    }

    override fun getFirstValue(): String {
        return userName
    }

    override fun getSecondaryValue(): Nothing? {
        return null
    }

    override fun getNotEditableVisibility(): Nothing? {
        return null
    }

    override fun getSecondaryTextColorRes(): Int {
        TODO("not implemented")
    }

    /**
     * Recomputed from the entity on every read.
     */
    val userName: String
        get() = FormatterUtils.formatClientName(entity)
}
