/*
 * Shows a scrolling list of voyager cards for one profile, with a period dropdown and a header and
 * toolbar entry that open a settings screen. The profile must be given once through setProfile
 * before setDataModel, which connects the model to the shared voyager service and that profile,
 * clears its state and builds a fresh card adapter. Loading calls reloadData in doAsyncLoading;
 * afterAsyncFinish then hides the loader, fills the adapter with cards and redraws the date range
 * and the dropdown. Picking a new period or returning from the settings screen calls reload(true),
 * and every refresh sets the flag that isChanged reports.
 */
package com.talrivo.mobile.Fragments.Voyager

import android.content.Intent
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.Activities.MainOverlayFragment
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Voyager.VoyagerDataModel
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.Fragments.Voyager.Field.FieldAdapter
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.databinding.VoyagerLayoutBinding
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

abstract class VoyagerFragment<M : VoyagerDataModel<*, *>> : BaseFragment<M>(), MainOverlayFragment, VoyagerFragmentInterface {
    /**
     * Set once through setProfile and read in setDataModel and doAsyncLoading, so setProfile has
     * to be called before the model is attached, or reading it throws.
     */
    private lateinit var profile: Profile
    /**
     * Built in createAdapter, which setDataModel calls, so afterAsyncFinish and refresh rely on
     * setDataModel having run first.
     */
    protected lateinit var adapter: FieldAdapter
    /**
     * Set to true by refresh and never cleared in this class; isChanged returns it.
     */
    protected var refreshMainFragment = false
    /**
     * Runs on the main dispatcher under a SupervisorJob, so one failed child does not cancel the
     * others; the adapter receives this context and onDestroy cancels the job.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
    fun setProfile(profile: Profile) {
        // A second call throws IllegalArgumentException instead of replacing the profile.
        require(!this::profile.isInitialized) { "profile is already set" }
        this.profile = profile
    }

    override fun showCalendarWithDay(day: DateNoTime) {
        Log.e(VoyagerFragment::class.java.simpleName, "not implemented") // todo
    }

    override fun getOverlayAnimation(): MainOverlayFragment.Animation = MainOverlayFragment.Animation.BottomTop
    override fun getMainScrollViewContainer(): View = binding!!.recyclerView
    override fun getMainScrollView(): View = binding!!.recyclerView

    private fun settingsPressed() {
        val screen = settingsScreen
        val ctx = getContextNn()
        // Uses the subclass's settings screen id as the request code, which refresh later compares
        // with requestCode.
        WindowHelper.openCustomEntityEdit(ctx, screen, ScreenParams(screen), screen.id)
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)
        toolbarHelper.addSettingsButton { settingsPressed() }
        // A tap on the header does the same as the toolbar settings button.
        binding!!.header.setOnClickListener { v: View? -> settingsPressed() }
    }

    protected val binding: VoyagerLayoutBinding
        get() = _binding as VoyagerLayoutBinding

    override fun getViewBinding(): VoyagerLayoutBinding {
        return VoyagerLayoutBinding.inflate(layoutInflater)
    }

    override fun setDataModel(model: M) {
        super.setDataModel(model)
        val services = Initializer.getInstance().globalModel.serviceContainer
        val voyager = services.voyager
        model.setVoyagerManager(voyager)
        model.setActiveProfile(profile)
        // Manager and profile are set on the model before its state is cleared.
        model.clearState()
        // A new adapter is made each time a model is attached and replaces any earlier one on the
        // recycler view.
        createAdapter()
    }

    override fun reload(afterFirstInit: Boolean) {
        super.reload(afterFirstInit)
        val loader = binding!!.progressLayout.root
        // The loader stays visible until afterAsyncFinish hides it.
        loader.visibility = View.VISIBLE
    }

    override fun doAsyncLoading(): Boolean {
        // Throws IllegalArgumentException if setProfile was never called.
        require(this::profile.isInitialized) { "profile was not set" }
        dataModel!!.reloadData()
        return super.doAsyncLoading()
    }

    override fun afterAsyncFinish() {
        super.afterAsyncFinish()
        val loader = binding!!.progressLayout.root
        loader.visibility = View.GONE
        // Passes this fragment as the VoyagerFragmentInterface callback that the cards can use.
        val fields = dataModel!!.getCards(adapter, this)
        adapter.setFields(fields)
        refreshPeriod()
        refreshDropdown()
    }

    private fun changePeriodType(newPeriodType: PeriodType) {
        // Reloads only when setSettingsPeriod returns true.
        if (dataModel!!.setSettingsPeriod(newPeriodType)) {
            reload(true)
        }
    }

    private fun showPeriodPopup() {
        val popup = PopupMenu(getContextNn(), binding!!.periodView)
        val types = VoyagerHelper.availablePeriodTypes
        var i = 0
        val count = types.size
        while (i < count) {
            val type = types[i]
            val name = VoyagerHelper.getShortPeriodType(getContextNn(), type)
            // Uses the enum ordinal as the item id so the click handler can map the item back with
            // PeriodType.getItem.
            popup.menu.add(0, type.ordinal, 0, name)
            ++i
        }
        popup.setOnMenuItemClickListener { item: MenuItem ->
            val type = PeriodType.getItem(item.itemId)
            // The !! throws if the id does not map back to a PeriodType.
            changePeriodType(type!!)
            true
        }
        popup.show()
    }

    private fun refreshDropdown() {
        val period = dataModel!!.settings!!.base.period
        val name = VoyagerHelper.getShortPeriodType(getContextNn(), period)
        binding!!.periodView.configure(name)
        // Sets the listener again on every refresh, replacing the earlier one.
        binding!!.periodView.setOnClickListener { v: View? -> showPeriodPopup() }
    }

    private fun refreshPeriod() {
        val voyagerPeriod = dataModel!!.getPeriod()
        val timeZone = TimeZone.getDefault()
        val toStr = { date: DateNoTime? -> if (date != null) TimeUtils.getFormattedDate(date, timeZone) else null }
        // The !! throws if the model has no period.
        val dateFrom = toStr(voyagerPeriod!!.from)
        val dateTo = toStr(voyagerPeriod.to)
        // -666 marks a period without an end date, so no remaining days are shown
        val days = if (voyagerPeriod.to != null) TimeUtils.getNumberOfOverdueDays(voyagerPeriod.to).toInt() else -666
        // With from and to set this gives "from - to", with only one set it gives that date, and
        // with neither it gives an empty string.
        val range = if (dateFrom != null && dateTo != null) "$dateFrom - $dateTo" else if (dateFrom != null) dateFrom else dateTo ?: ""
        // Any negative count, including the -666 marker, gives an empty string; for example, days
        // = 3 passes 3 as both the quantity and the format argument.
        val strDays = if (days >= 0) resources.getQuantityString(R.plurals.lng_Status_Days, days, days) else ""
        binding!!.textPeriod.text = range
        // The "ends" line stays empty when there is no day count.
        binding!!.textEnds.text = if (strDays.isNotEmpty()) GetLang.strById(R.string.lng_voyager_ends, strDays) else ""
    }

    private fun createAdapter() {
        adapter = FieldAdapter(coroutineContext)
        binding!!.recyclerView.adapter = adapter
    }

    override fun refresh(requestCode: Int, resultCode: Int, data: Intent?) {
        super.refresh(requestCode, resultCode, data)
        refreshMainFragment = true
        val settingsScreen = settingsScreen.id
        // Example: a result from the settings screen with resultCode 0 makes isSettingsResult and
        // isOtherTypeResult both false, so no reload; with resultCode 1, as
        // VoyagerSettingsFragment sends after a change, it reloads.
        val isProfileResult = WindowManager.LookupScreenType.VOYAGER_AREA_USER_LOOKUP.id == requestCode
        val isSettingsResult = settingsScreen == requestCode && resultCode == 1
        val isOtherTypeResult = settingsScreen != requestCode
        // reload unless the result came from the profile lookup or the settings were left unchanged
        if (!isProfileResult && (isSettingsResult || isOtherTypeResult)) {
            reload(true)
        }
        // The result goes to the adapter whether or not a reload was started.
        adapter.refresh(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the SupervisorJob stops any coroutine still running in this context.
        coroutineContext[Job]?.cancel()
    }

    /**
     * Each subclass supplies this screen; its id also serves as the request code for the settings
     * result.
     */
    abstract val settingsScreen: WindowManager.LookupScreenType

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Always reports busy.
     */
    override fun isBusy(): Boolean = true

    /**
     * True after any refresh call, because the flag is never reset.
     */
    override fun isChanged(): Boolean {
        return refreshMainFragment
    }
}
