/*
 * Row for an in-app notification. After the parent binds, an InAppNotificationBinding fills the
 * avatar, read styling, formatted title and a timestamp in the device time zone. updateReadStatus
 * refreshes only the read styling without rebinding the row.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.ViewGroup
import android.widget.TextView

import com.talrivo.libpipeliner.SqliteSyncException
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.DataModels.Preview.ApplicationNotifications.InAppNotificationBinding
import com.talrivo.mobile.DataModels.Preview.DisplayableNotificationItem
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.Elements.Lists.ListItems.InAppNotificationViewItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.TimeUtils

import java.util.TimeZone

class InAppViewHolder(parent: ViewGroup) : PreviewViewHolder<DisplayableNotificationItem,
        InAppNotificationViewItem>(R.layout.in_app_view_item, parent) {

    @Throws(SqliteSyncException::class)
    override fun bindView() {
        super.bindView()
        // A local copy of the property allows the smart cast to InAppNotificationBinding below,
        // which Kotlin does not perform on a property with a custom getter.
        val binding = binding
        if (binding is InAppNotificationBinding) {
            val wrapper = item.item
            val pic = view.findViewById(R.id.entityPhoto) as AvatarPhoto
            binding.setPic(pic)
            view.updateReadStatus(wrapper.wasRead)
            (view.findViewById(R.id.title) as TextView).text = binding.getFormatedTitle()
            (view.findViewById(R.id.timestamp) as TextView).text = TimeUtils.getFormattedTime(wrapper.time, TimeZone.getDefault())
        }
    }

    override fun getBinding(): ItemBinding = InAppNotificationBinding(context, item)

    fun updateReadStatus() {
        view.updateReadStatus(item.item.wasRead)
    }

    private fun getBindingByEntity(entity: AbstractEntity?): ItemBinding? {
        return null
    }
}
