/*
 * Turns the account voyager result into a quick-status icon and a list of cards, and reads and
 * writes the account voyager settings through a wrapper. reloadDataInternal stores the loaded data
 * in result. The period, quickStatus and card builders all read that stored result, so it must be
 * loaded before they are used. Cards come from settings.base.parts: each part maps to a card type
 * and then to one factory call.
 */
package com.talrivo.mobile.DataModels.Voyager

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerResult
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

class VoyagerAccountDataModel(context: Context) : VoyagerDataModel<AccountVoyagerResult, AccountVoyagerSettingsWrapper>(context) {

    override val cardOrderName: Int
        get() = R.string.lng_voyager_settings_account_card_order

    /**
     * Each read builds a new wrapper around the stored settings, so changed settings must be
     * assigned back through the setter, which stores only settings.base.
     */
    override var settings: AccountVoyagerSettingsWrapper
        get() { return AccountVoyagerSettingsWrapper(voyager.accountVoyager.settings) }
        set(settings) {
            voyager.accountVoyager.settings = settings.base
        }

    override fun reloadDataInternal() { result = voyager.accountVoyager.getData(profile) }

    override val periodInternal: EffectivePeriod get() = result.period

    /**
     * Always exactly one icon: winning percentage, taken from the closed-deals percent and status
     * of the main part.
     */
    override val quickStatus: List<VoyagerQuickStatusIconsView.ItemWithValue> get() {
        val part = result.mainPart

        return listOf(
                VoyagerQuickStatusIconsView.ItemWithValue(
                        VoyagerItem.winningPercentage,
                        part.closedDeals.percent,
                        part.closedDeals.percentStatus
                )
        )
    }

    /**
     * Card order follows the order of the parts in the settings. The currency symbol and main part
     * are looked up again for each part.
     */
    override fun getCardsInternal(factory: VoyagerCardFactory, currentUser: Client, fragment: VoyagerFragmentInterface): List<VoyagerField<*>>
            = settings.base.parts.compactMap {
        // A null part throws IllegalStateException with this message instead of reaching the when
        // below.
        checkNotNull(it) { "bug in bridge" }
        val symbol = Initializer.getInstance().globalModel.baseCurrency.symbol
        val part = result.mainPart

        val card = VoyagerCard.fromAccountPart(it)
        val na = R.string.lng_voyager_not_enough_data

        // Because this when is used as a value and has no else, adding a new AccountVoyagerPart
        // entry will not compile until it has a branch here.
        when (it) {
            // Potential value passes its difference where the other metrics pass a percent.
            AccountVoyagerPart.ProfitAnalysis -> factory.getAccountContactAnalysis(
                    card,
                    part.closedDeals.current,
                    part.closedDeals.percent,
                    part.closedDeals.percentStatus,
                    result.potentialValue.current,
                    result.potentialValue.difference,
                    result.potentialValue.percentStatus,
                    result.newlyContacted.current,
                    result.newlyContacted.percent,
                    result.newlyContacted.percentStatus,
                    result.active.current,
                    result.active.percent,
                    result.active.percentStatus,
                    symbol,
                    false
            )
            // The three address-book pagers share the same not-enough-data text. Closed deals and
            // most potential format amounts with the currency symbol.
            AccountVoyagerPart.ClosedDeals -> factory.getAddressBookPager(
                    card,
                    VoyagerAddressbookInfo.fromAccount(symbol, result.closedDealsList),
                    na
            )
            AccountVoyagerPart.MostPotentional -> factory.getAddressBookPager(
                    card,
                    VoyagerAddressbookInfo.fromAccount(symbol, result.potentialValueList),
                    na
            )
            // Activity info is built without the currency symbol.
            AccountVoyagerPart.MostActive -> factory.getAddressBookPager(
                    card,
                    VoyagerAddressbookInfo.fromAccountActivity(result.activeList),
                    na
            )
            AccountVoyagerPart.TopProfitableCities -> factory.getTopCities(
                    card,
                    VoyagerCityInfo.fromAccount(symbol, result.topProfitableCities),
                    false
            )
            // The cast throws ClassCastException at runtime if this object does not implement
            // VoyagerArenaDataModel.
            AccountVoyagerPart.Arena -> factory.getArena(
                    card,
                    currentUser,
                    VoyagerArenaResult.fromAccountResult(result),
                    this as VoyagerArenaDataModel
            )
        }
    }
}
