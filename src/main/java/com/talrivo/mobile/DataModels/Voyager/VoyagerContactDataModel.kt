/*
 * Builds the contact view of the voyager screen. reloadDataInternal fetches the contact result for
 * the active profile. The inherited getCards then places the winning-percentage quick status
 * first, followed by one card per part listed in the settings, in that order. Each part maps to
 * one factory call that reads a slice of the loaded result. Settings are read through the voyager
 * on every access, so a changed part list applies on the next getCards without a reload.
 */
package com.talrivo.mobile.DataModels.Voyager

import android.content.Context

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerResult
import com.talrivo.libpipeliner.util.date.EffectivePeriod
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerCardFactory
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerField
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerAddressbookInfo
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaResult
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCityInfo
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerItem
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragmentInterface
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.compactMap

class VoyagerContactDataModel(context: Context) : VoyagerDataModel<ContactVoyagerResult, ContactVoyagerSettingsWrapper>(context) {

    override fun reloadDataInternal() {
        // This runs inside the base reloadData try block. A failed fetch, or reading profile
        // before setActiveProfile was called, is stored as the reload error instead of escaping.
        result = voyager.getContactVoyager().getData(profile)
    }

    // Settings are read from and written straight to the voyager, never cached
    override var settings: ContactVoyagerSettingsWrapper
        get() = ContactVoyagerSettingsWrapper(voyager.getContactVoyager().getSettings())
        set(value) {
            // Only the base object is passed on. The base setSettingsPeriod relies on this: it
            // changes the period on a fetched wrapper and assigns that wrapper back here.
            voyager.getContactVoyager().setSettings(value.base)
        }

    override val cardOrderName = R.string.lng_voyager_settings_contact_card_order

    override val quickStatus: List<VoyagerQuickStatusIconsView.ItemWithValue>
        get() {
            val data = result.mainPart
            // The quick status uses only the closed-deals percent and status. The list always has
            // one item, so getCards always adds the quick-status card for this model.
            return listOf(VoyagerQuickStatusIconsView.ItemWithValue(VoyagerItem.winningPercentage, data.closedDeals.percent, data.closedDeals.percentStatus))
        }

    override val periodInternal: EffectivePeriod
        get() = result.period

    override fun getCardsInternal(factory: VoyagerCardFactory, currentUser: Client, fragment: VoyagerFragmentInterface): List<VoyagerField<*>> {
        // The parts are read fresh from the voyager. A null entry fails checkNotNull with an
        // IllegalStateException rather than being skipped. The base currency symbol is looked up
        // again for each part.
        return settings.base.parts.compactMap { part ->
            checkNotNull(part) { "bug in bridge" }
            val currencySymbol = Initializer.getInstance().getGlobalModel().getBaseCurrency().symbol

            // The when is used as a value, so the compiler requires a branch for each
            // ContactVoyagerPart case.
            return@compactMap when(part) {
                // Passes four triples of current value, percent and percent status, in this order:
                // closed deals, potential value, newly contacted and active. The currency symbol
                // comes after them.
                ContactVoyagerPart.ProfitAnalysis -> factory.getAccountContactAnalysis(
                    VoyagerCard.fromContactPart(part),
                    result.mainPart.closedDeals.current,
                    result.mainPart.closedDeals.percent,
                    result.mainPart.closedDeals.percentStatus,
                    result.potentialValue.current,
                    result.potentialValue.percent,
                    result.potentialValue.percentStatus,
                    result.newlyContacted.current,
                    result.newlyContacted.percent,
                    result.newlyContacted.percentStatus,
                    result.active.current,
                    result.active.percent,
                    result.active.percentStatus,
                    currencySymbol,
                    true
                )
                // The three address-book pagers share one not-enough-data message. Only the
                // most-active list is built without the currency symbol.
                ContactVoyagerPart.ClosedDeals -> factory.getAddressBookPager(
                    VoyagerCard.fromContactPart(part),
                    VoyagerAddressbookInfo.fromContact(currencySymbol, result.closedDealsList),
                    R.string.lng_voyager_not_enough_data
                )
                ContactVoyagerPart.MostPotentional -> factory.getAddressBookPager(
                    VoyagerCard.fromContactPart(part),
                    VoyagerAddressbookInfo.fromContact(
                        currencySymbol,
                        result.potentialValueList
                    ),
                    R.string.lng_voyager_not_enough_data
                )
                ContactVoyagerPart.MostActive -> factory.getAddressBookPager(
                    VoyagerCard.fromContactPart(
                        part
                    ),
                    VoyagerAddressbookInfo.fromContactActivity(
                        result.activeList
                    ),
                    R.string.lng_voyager_not_enough_data
                )
                ContactVoyagerPart.TopProfitableCities -> factory.getTopCities(
                    VoyagerCard.fromContactPart(part),
                    VoyagerCityInfo.fromContact(
                        currencySymbol,
                        result.topProfitableCities
                    ),
                    true
                )
                // Passes this model as the arena data model, which gives the card access to
                // arenaCardUsers. clearState resets that pair.
                ContactVoyagerPart.Arena ->factory.getArena(
                    VoyagerCard.fromContactPart(part),
                    currentUser,
                    VoyagerArenaResult.fromContactResult(result),
                    this,
                )
            }
        }
    }

}
