/*
 * Shared load-and-render flow for voyager data models: a subclass fills result in
 * reloadDataInternal and supplies settings, quick-status items, a period and its cards. Callers
 * must call setVoyagerManager and setActiveProfile, then reloadData, before getPeriod or getCards.
 * Those two check that the last reload succeeded and produced a result before reading subclass
 * data. Load failures are kept in reloadError rather than thrown, and they surface only on the
 * next such read.
 */
package com.talrivo.mobile.DataModels.Voyager

import android.content.Context
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerManager
import com.talrivo.libpipeliner.util.date.EffectivePeriod
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase
import com.talrivo.mobile.Fragments.Voyager.Field.FieldAdapter
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerCardFactory
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerField
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerQuickStatusField
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerQuickStatusModel
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragmentInterface

abstract class VoyagerDataModel<R : Any, S : VoyagerSettingsWrapper<*, *>>
    (context: Context)
    : LookupModelBase(context), VoyagerArenaDataModel {

    private var reloadError: Exception? = null
    private var resultValue: R? = null
    /**
     * Reading result before any successful load throws UninitializedPropertyAccessException. A
     * failed reload leaves the previous value in place.
     */
    var result: R
        get() = resultValue ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
        protected set(value) {
            resultValue = value
        }

    protected lateinit var profile: Profile

    protected lateinit var voyager: VoyagerManager

    abstract var settings: S

    abstract val cardOrderName: Int

    override var arenaCardUsers: Pair<Client, Client>? = null

    protected abstract val periodInternal: EffectivePeriod

    override fun checkEntityData(): Boolean = true

    fun setVoyagerManager(voyager: VoyagerManager) {
        this.voyager = voyager
    }

    fun setActiveProfile(profile: Profile) {
        this.profile = profile
    }

    fun clearState() {
        arenaCardUsers = null
    }

    /**
     * Any Exception from the subclass is reported to Crashlytics, logged and kept. A later
     * successful reload clears it.
     */
    fun reloadData() {
        require(::voyager.isInitialized) { "setVoyagerManager has not been called" }
        try {
            reloadDataInternal()
            reloadError = null
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e);
            reloadError = e
            Log.e("VoyagerDataModel", "Cannot load data", e)
        }
    }

    protected abstract fun reloadDataInternal()

    fun getPeriod(): EffectivePeriod {
        checkResult()
        return periodInternal
    }

    /**
     * Returns true and persists only when the period actually changes. It edits the object read
     * from settings, then assigns it back so the subclass setter can write it through before
     * save().
     */
    fun setSettingsPeriod(type: PeriodType): Boolean {
        val s = settings

        if (s.base.period != type) {
            s.base.period = type
            settings = s
            save()
            return true
        }

        return false
    }

    private fun checkResult() {
        // The reload error is checked first, so a failed reload blocks reads even while an older
        // result is still held.
        reloadError?.let { throw IllegalArgumentException("reload data failed: $it") }
        require (resultValue != null) { "reloadData has not been called" }
    }

    protected abstract val quickStatus: List<VoyagerQuickStatusIconsView.ItemWithValue>

    protected abstract fun getCardsInternal(factory: VoyagerCardFactory, currentUser: Client, fragment: VoyagerFragmentInterface): List<VoyagerField<*>>

    fun getCards(adapter: FieldAdapter, fragment: VoyagerFragmentInterface): List<VoyagerField<*>> {
        checkResult()

        require (::voyager.isInitialized) { "setVoyagerManager has not been called" }
        require (::profile.isInitialized) { "setActiveProfile has not been called" }

        val cards = ArrayList<VoyagerField<*>>()

        // The quick-status field goes first, and only when the subclass returns items.
        val quickStatus = quickStatus
        if (quickStatus.isNotEmpty())
            cards.add(VoyagerQuickStatusField(adapter, VoyagerQuickStatusModel(quickStatus)))

        val currentUser = Initializer.getInstance().getGlobalModel().getCurrentLoggedClientItem().entity
        val factory = VoyagerCardFactory(adapter)

        // The logged-in client's entity must be non-null. Otherwise the !! throws a
        // NullPointerException before any subclass card is built.
        return cards + getCardsInternal(factory, currentUser!!, fragment)
    }
}
