/*
 * Binds one VoyagerAddressbookInfo to a pager item. It creates a VoyagerAddressBookItemImageView
 * and fills it with the item's image, name and two extra items.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import android.view.View

import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerAddressbookInfo
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerAddressBookItemImageView

class VoyagerAddressbookViewBinder(private val item: VoyagerAddressbookInfo): VoyagerEntityPagerViewBinder<AddressbookBase> {
    override val entity: AddressbookBase
        get() = item.entity

    override fun createView(context: Context) = VoyagerAddressBookItemImageView(context)

    override fun configureView(view: View) {
        // Any other view type throws IllegalArgumentException here; canUseView makes the same test
        // without throwing.
        require(view is VoyagerAddressBookItemImageView)
        view.configure(item.image, item.name, item.item1, item.item2)
    }

    override fun canUseView(view: View) = view is VoyagerAddressBookItemImageView

}
