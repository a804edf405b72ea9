/*
 * Turns voyager results for accounts and contacts into display models, each pairing the entity
 * with one or two icon rows for the address book item view. The companion factories map each input
 * list one to one, in order: opportunity results get one row from itemFromValue, activity results
 * get a task row and an appointment row.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountActivityVoyagerInfo
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerInfo
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactActivityVoyagerInfo
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerInfo
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerAddressBookItemImageView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerAddressBookItemView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormatterUtils

class VoyagerAddressbookInfo(
        val entity: AddressbookBase,
        val item1: VoyagerAddressBookItemView.Row,
        val item2: VoyagerAddressBookItemView.Row? = null
) {
    /**
     * Accounts show their stored name, while contacts get a name formatted by FormatterUtils from
     * the whole contact.
     */
    val name: String get() = when(entity) {
        is Account -> entity.name
        is Contact -> FormatterUtils.formatContactName(entity)
        else -> TODO("unknown entity - $entity")
    }

    /**
     * Both types use their own picture, with a different drawable per type passed alongside it.
     */
    val image: VoyagerAddressBookItemImageView.Image get() = when(entity) {
        is Account -> VoyagerAddressBookItemImageView.Image(entity.picture, R.drawable.icon_account_chart)
        is Contact -> VoyagerAddressBookItemImageView.Image(entity.picture, R.drawable.icon_owner_chart)
        else -> TODO("unknown entity - $entity")
    }

    companion object {
        /**
         * item2 stays null here, so the view gets only the opportunity row; fromContact does the
         * same for contacts.
         */
        fun fromAccount(symbol: String, items: List<AccountVoyagerInfo>): List<VoyagerAddressbookInfo> =
                items.map { VoyagerAddressbookInfo(
                        entity = it.account,
                        item1 = itemFromValue(it.opportunityCount, it.opportunityValue, symbol)
                ) }

        fun fromContact(symbol: String, items: List<ContactVoyagerInfo>): List<VoyagerAddressbookInfo> =
                items.map { VoyagerAddressbookInfo(
                        entity = it.contact,
                        item1 = itemFromValue(it.opportunityCount, it.opportunityValue, symbol)
                ) }

        /**
         * Rows carry only an icon and a count, with no money text; item1 is always tasks and item2
         * always appointments.
         */
        fun fromAccountActivity(items: List<AccountActivityVoyagerInfo>): List<VoyagerAddressbookInfo> =
                items.map { VoyagerAddressbookInfo(
                        entity = it.account,
                        item1 = VoyagerAddressBookItemView.Row(R.drawable.icon_task_black, it.taskCount),
                        item2 = VoyagerAddressBookItemView.Row(R.drawable.icon_appointment_black, it.appointmentCount)
                ) }

        fun fromContactActivity(items: List<ContactActivityVoyagerInfo>): List<VoyagerAddressbookInfo> =
                items.map { VoyagerAddressbookInfo(
                        entity = it.contact,
                        item1 = VoyagerAddressBookItemView.Row(R.drawable.icon_task_black, it.taskCount),
                        item2 = VoyagerAddressBookItemView.Row(R.drawable.icon_appointment_black, it.appointmentCount)
                ) }

        fun itemFromValue(
                count: Int,
                value: Double,
                symbol: String
        ) : VoyagerAddressBookItemView.Row {
            // The raw value and symbol go to the formatter together, so count 3 and value 1500.0
            // give a row of the opportunity icon, 3 and that formatted string.
            val formattedMoney = FormatterUtils.getLocalizedCurrencyValueString(value, symbol)
            return VoyagerAddressBookItemView.Row(
                    R.drawable.icon_opportunity_black,
                    count,
                    formattedMoney
            )
        }
    }
}
