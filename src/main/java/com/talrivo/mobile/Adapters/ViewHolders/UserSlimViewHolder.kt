/*
 * Binds a Client into the slim photo-text row by wrapping it in a ClientItem, which supplies the
 * row text.
 */
package com.talrivo.mobile.Adapters.ViewHolders

import android.view.ViewGroup
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Adapters.Items.ClientItem

class UserSlimViewHolder(parent: ViewGroup): PhotoTextSlimViewHolder<Client>(parent) {
	override fun getCheckedItem(entity: Client): CheckedItem<*> {
		return ClientItem(item)
	}
}
