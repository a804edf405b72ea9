/*
 * Shows a calendar (month and week views) above a scrolling agenda list of activities, and keeps
 * the list, the selected date and the loaded months in step. A reload runs beforeAsyncLoading,
 * which cancels pending loaders, then doAsyncLoading, which picks the target date from scrollTo
 * and fetches that month, then afterAsyncFinish, which rebuilds the shared CalendarAgenda and
 * scrolls to the target. Earlier or later months are fetched by CalendarLoader tasks, started when
 * the calendar shows months outside the loaded range or when the adapter asks for more. Those
 * tasks merge results into the same agenda on the main thread. scrollTo carries the scroll target
 * across reloads, configuration changes and saved instance state.
 */
package com.talrivo.mobile.Fragments.Calendar

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.libpipeliner.services.domain.activity.calendar.CalendarResultData
import com.talrivo.mobile.R
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.MainActivity
import com.talrivo.mobile.Activities.MainPreviewFragment
import com.talrivo.mobile.Adapters.CalendarAgendaAdapter
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgenda
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaEventItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaNoActivityItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarPreviewModel
import com.talrivo.mobile.DataModels.Preview.Calendar.VirtualCalendarAgendaEventItem
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment
import com.talrivo.mobile.Fragments.BaseFragments.PreviewInScreenFragment
import com.talrivo.mobile.Fragments.Voyager.VoyagerCalendarFragment
import com.talrivo.mobile.UI.Calendar.CalendarRecyclerView
import com.talrivo.mobile.UI.Calendar.Decoration.CalendarMonthDayDecoration
import com.talrivo.mobile.UI.Calendar.Decoration.CalendarWeekDayDecoration
import com.talrivo.mobile.UI.CustomToolbar
import com.talrivo.mobile.UI.StickyHeaderItemDecoration
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties
import com.talrivo.mobile.Utils.CommonTask
import com.talrivo.mobile.Utils.CommonTaskLoader
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getActivityNn
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.toDateMonth
import com.talrivo.mobile.databinding.FragmentCalendarBinding

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * calendarAdapter, calendarList and binding are only set in onCreateView, so members that touch
 * them need a created view.
 */
class CalendarFragment : PreviewInScreenFragment<CalendarPreviewModel>(), MainPreviewFragment {

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_calendar)

    /**
     * The unchecked cast throws ClassCastException if the active profile's entity is not a
     * Profile.
     */
    override fun getSelectedProfile(): Profile = dataModel.activeProfile.entity as Profile

    override fun getModelClass(): Class<CalendarPreviewModel> = CalendarPreviewModel::class.java
    override fun getVoyagerFragmentClass(): Class<VoyagerCalendarFragment> = VoyagerCalendarFragment::class.java

    /**
     * Records the top visible day into scrollTo before tearing down, so the reload posted
     * afterwards returns to the same day. Clearing the agenda and detaching the adapter stops the
     * old list from binding stale rows while the views are removed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        setScrollDate()
        agenda.clear()
        calendarList.adapter = null

        (view as ViewGroup).removeAllViewsInLayout()

        super.onConfigurationChanged(newConfig)
        view?.post {
            reload(true)
        }
    }

    override fun restartRelayoutOnConfigChange(): Boolean = true

    /**
     * Back first collapses the month view; the base class handles back only when hideMonthView
     * returns false.
     */
    override fun onBackPressed(): Boolean = binding.calendar.hideMonthView() || super.onBackPressed()

    /**
     * Assigned in doAsyncLoading and read in afterAsyncFinish; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var result:CalendarResultData

    override fun onToolbarProfileClick(tb: CustomToolbar) {
        // Makes the next doAsyncLoading clear the stored scroll target instead of restoring it
        // after the profile changes.
        scrollTo.ignore = true
        super.onToolbarProfileClick(tb)
    }

    override fun onDestroyView() {
        // Posted scroll callbacks check this flag, so they skip the view once it is destroyed.
        viewCreated = false
        super.onDestroyView()
    }

    /**
     * Set by ScrollRecyclerViewLoader after the initial scroll and reset in beforeAsyncLoading.
     * List-triggered CalendarLoader results move the calendar pager only when it is true.
     */
    private var firstLoadFinished: Boolean = false

    /**
     * Does no background work. Its post-execute step marks the first load finished and posts a
     * second scroll to the saved date and target. The weak reference keeps a pending task from
     * holding the fragment.
     */
    private class ScrollRecyclerViewLoader(private val dateToLoad: Calendar, private val scrollTo: CalendarScrollTo, var fragment:WeakReference<CalendarFragment>?):CommonTaskLoader<Unit, Unit, Unit>(){
        override fun onTaskPreExecute() { }

        override fun doTaskInBackground(vararg params: Unit?) { }

        override fun onTaskPostExecute(result: Unit?) {
            // beforeAsyncLoading cancels this task on reload, so a stale scroll is dropped here.
            if (isCancelled) return

            fragment?.get()?.let { fr ->
                fr.firstLoadFinished = true
                fr.binding.calendar.post {
                    // The view may be destroyed between posting and running, hence the viewCreated
                    // check.
                    if (fr.viewCreated) fr.scrollToItemOrDay(dateToLoad, scrollTo)
                }
            }
        }
    }

    /**
     * Each loader is tracked weakly in loaders so that the next reload can cancel it.
     */
    private fun loadMore(direction: CalendarPreviewModel.Direction, isFromList: Boolean){
        val loader = CalendarLoader(direction, isFromList, WeakReference(this))
        loader.setLockingActivity(baseLayoutActivity as BaseActivity)
        loader.execute()
        loaders.add(WeakReference(loader))
    }

    /**
     * Fetches months before and/or after the loaded range in the background and appends them to
     * the agenda on the main thread.
     */
    private class CalendarLoader(
        private val direction:CalendarPreviewModel.Direction,
        private val isFromList:Boolean,
        var fragment:WeakReference<CalendarFragment>?)
        : CommonTaskLoader<Unit, Unit, List<CalendarResultData>>(){
        /**
         * The agenda item at the top of the list, captured before earlier months are prepended, so
         * the list can be scrolled back to it once positions shift.
         */
        private var topItem:CalendarAgendaItem? = null
        override fun onCancelled() {
            super.onCancelled()
            // Dropping the fragment makes the remaining callbacks of a cancelled task do nothing.
            fragment = null
        }

        override fun onTaskPreExecute() {
            fragment?.get()?.let { fr ->
                if (isFromList && direction is CalendarPreviewModel.Direction.Previous){
                    fr.calendarList.getChildAt(0)?.let {
                        val pos = fr.calendarAdapter.itemIndexFromListPosition(fr.calendarList.getChildAdapterPosition(it))
                        // A negative index means the top row is not an agenda item, so there is
                        // nothing to restore.
                        topItem = if (pos >= 0) fr.agenda.getAgenda(pos) else null
                    }
                }
                // The loading flag is cleared again in onTaskPostExecute.
                fr.binding.calendar.isLoading = true
            }
        }

        /**
         * Both matches neither the Previous nor the Next cast, so until and endAt stay null and
         * both fetches are unbounded. The previous result is added before the next one. Each fetch
         * gets a lambda that reports isCancelled, so the data model can observe cancellation.
         */
        override fun doTaskInBackground(vararg params: Unit?): List<CalendarResultData> {
            val result = ArrayList<CalendarResultData>()
            fragment?.get()?.let { fr ->
                val dataModel = fr.dataModel
                val agenda = fr.agenda
                val until = (direction as? CalendarPreviewModel.Direction.Previous)?.atLeastUntil
                val endAt = (direction as? CalendarPreviewModel.Direction.Next)?.atLeastUntil
                if (direction == CalendarPreviewModel.Direction.Both ||
                    direction is CalendarPreviewModel.Direction.Previous) {
                    result.add(dataModel.getPreviousCalendar(agenda.getFirstAgendaMonth(), until){ isCancelled })
                }
                if (direction == CalendarPreviewModel.Direction.Both ||
                    direction is CalendarPreviewModel.Direction.Next) {
                    result.add(dataModel.getNextCalendar(agenda.getLastAgendaMonth(), endAt){ isCancelled })
                }
            }
            return result
        }

        /**
         * Adds the results in order, applying adapter changes after each one. It then redraws the
         * month view, restores the captured top item and, for list-triggered loads after the first
         * load, re-centres the pager.
         */
        override fun onTaskPostExecute(result: List<CalendarResultData>?) {
            fragment?.get()?.let { fr ->
                val local = fr.binding
                local.calendar?.let { monthview ->
                    monthview.isLoading = false
                    if (result != null && !isCancelled) {
                        val agenda = fr.agenda
                        val adapter = fr.calendarAdapter
                        val list = fr.calendarList
                        for (i in result) {
                            agenda.addCalendarResult(i)
                            adapter.applyItemChanges()
                        }
                        list.disableNextTargetViewScrolling()
                        monthview.invalidate()
                        topItem?.let {
                            val location = fr.agenda.getPositionForItemReference(it)
                            // A null location means the captured item is no longer in the agenda,
                            // so the list is left where it is.
                            if (location != null) fr.scrollListToItem(location)
                        }
                        if (isFromList && fr.firstLoadFinished) {
                            list.post {
                                fr.moveCalendarPagerToSelected()
                            }
                        }
                        val canLoadNext = agenda.canLoadNext()
                        val canLoadPrevious = agenda.canLoadPrevious()
                        // A full data-set refresh happens only when the hasNext or hasPrevious
                        // flag actually changes, not on every load.
                        if (adapter.hasNext != canLoadNext || adapter.hasPrevious != canLoadPrevious) {
                            adapter.hasNext = canLoadNext
                            adapter.hasPrevious = canLoadPrevious
                            adapter.notifyDataSetChangedEx()
                        }
                    }
                }
            }
        }
    }

    override fun beforeAsyncLoading() {
        // Cancelling without interrupting lets running background work finish. The post-execute
        // steps then do nothing, because CalendarLoader has dropped its fragment and
        // ScrollRecyclerViewLoader checks isCancelled.
        loaders.forEach { it.get()?.cancel(false) }; 
        loaders.clear()

        // Until the new initial scroll completes, list-triggered loads must not move the pager.
        firstLoadFinished = false
        calendarList.showToolbar()
        binding.calendar.hideMonthView(false)
        super.beforeAsyncLoading()
    }


    @Suppress("unchecked_cast")
    override fun doAsyncLoading(): Boolean {
        val dataModel = dataModel
        dataModel.flush()
        // a scroll target handed over statically is taken once
        if (TODO_staticScrollTo != null)
        { scrollTo = TODO_staticScrollTo as CalendarScrollTo; TODO_staticScrollTo = null}

        if (scrollTo.ignore) {
            scrollTo.clear()
        }
        // Falls back to the current time when scrollTo yields no date.
        dateToLoad.time = scrollTo.getScrollDate(dataModel) ?: Date()

        // Only the month containing dateToLoad is fetched here; neighbouring months come later
        // through loadMore.
        result = dataModel.getCalendar(dateToLoad.toDateMonth())

        // The data model's isSeamlessUpgradeNeeded flag is handed back to the base class as the
        // result.
        return dataModel.isSeamlessUpgradeNeeded
    }

    /**
     * Shared by the UI callbacks and the loaders; CalendarLoader reads its first and last month
     * from the background step.
     */
    private val agenda = CalendarAgenda()

    override fun afterAsyncFinish() {
        super.afterAsyncFinish()

        // Rebuilds from the single loaded month and inserts an empty day for the target date, so
        // there is always a row to scroll to. Both load flags are set to true so the adapter can
        // request more months in either direction.
        agenda.clear()
        agenda.addCalendarResult(result)
        agenda.addEmptyAgendaDay(TimeUtils.getDateNoTimeFromDate(dateToLoad.time))
        calendarAdapter.hasPrevious = true
        calendarAdapter.hasNext = true
        calendarAdapter.notifyDataSetChangedEx()
        if (binding.calendar == null) return

        // The list is scrolled now and again after ScrollRecyclerViewLoader runs. scrollTo is
        // cloned before clearing so the deferred scroll still sees the searchId. dateToLoad is
        // cloned because the next doAsyncLoading overwrites it.
        scrollToItemOrDay(dateToLoad, scrollTo)
        val scroll = scrollTo.clone()
        scrollTo.clear()
        ScrollRecyclerViewLoader(dateToLoad.clone() as Calendar, scroll, WeakReference(this)).let {
            binding.calendar.post { it.execute() }
            loaders.add(WeakReference(it))
        }

        binding.calendar.invokeDateChangedCallback()
        setEmptyListVisible(dataModel.activeProfile.isUnavailable)
    }

    private lateinit var calendarAdapter: CalendarAgendaAdapter

    private lateinit var calendarList: CalendarRecyclerView

    /**
     * Holds the activity searchId and the last visible date. Event clicks set the searchId so a
     * later reload lands on that activity. It is saved in onSaveInstanceState and restored in
     * onCreate.
     */
    var scrollTo = CalendarScrollTo()

    private var viewCreated = false
    /**
     * Weak references let finished tasks be collected; the list is cancelled and emptied on each
     * reload.
     */
    private val loaders = ArrayList<WeakReference<CommonTask>>()
    private var dateToLoad: Calendar = Calendar.getInstance()

    /**
     * Selects and displays the date first, then scrolls the list. If the searchId's activity is
     * found, the list scrolls to the position one before its index; an index of 7 scrolls to 6.
     * Otherwise it scrolls to the selected day.
     */
    private fun scrollToItemOrDay(dateToLoad: Calendar, scrollTo: CalendarScrollTo) {
        binding.calendar.apply {
            setSelectedDate(dateToLoad)
            changeDisplayedDate(dateToLoad, false)
            invalidate()

        }

        var scrolled = false
        scrollTo.searchId?.let { searchId ->
            agenda.getPositionForActivity(searchId)?.let {
                scrollListToItem(it - 1)
                scrolled = true
            }
        }
        if (!scrolled) { scrollListToDisplayedDay() }
    }

    override fun refresh(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The arguments are ignored. Scrolling is stopped and the swipe-to-refresh listener, which
        // showActivities adds, is removed before reloading.
        calendarList.stopScroll()
        calendarList.removeOnScrollListener(swipeToRefreshScrollListener)
        reload(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            // Reads the same "scrollTo" key written in onSaveInstanceState.
            getParcelable<CalendarScrollTo>("scrollTo")?.let { scrollTo = it }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance?.logChangeView(AnalyticsProperties.Screen.Calendar)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Captures the current top row into lastVisible before scrollTo is saved.
        setScrollDate()
        outState.putParcelable("scrollTo", scrollTo)
    }

    override fun setupCustomToolBar() {
        super.setupCustomToolBar()
        customToolbar.setSearchButtonVisibility(false)
    }

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        toolbarHelper.clearMenuItemsOnly()
        toolbarHelper.addMenuButton(R.string.lng_entry_refresh) {
            // Records the top visible day first, so the refresh returns to it.
            setScrollDate()
            refresh(0, 1, null)
        }
    }

    private fun showActivities() {
        calendarList.addOnScrollListener(swipeToRefreshScrollListener)
        showProgressLayer(false)
    }

    override fun setupView(view: View?) {
        if (view != null) {
            // Activities are shown after the short animation time, and skipped if the fragment has
            // exited, detached, is removing or is no longer resumed by then.
            view.postDelayed({
                if (isActivityExited || isDetached || isRemoving || !isResumed) return@postDelayed
                showActivities()
            }, resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        } else {
            showActivities()
        }
        setupFAButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        showProgressLayer(true)
    }

    /**
     * Inflates and binds the layout and creates the adapter and list before wiring the calendar
     * callbacks that use them. Portrait mode also links the calendar header to the toolbar and the
     * list scroll.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_calendar, container, false)
        _binding = FragmentCalendarBinding.bind(v)
        prepareEmptyScreen(v)
        progressLayout = binding.progressLayout.root
        customToolbar = binding.customToolbarLayoutBinding?.toolbar?.customToolbar
        addNewEntityButton = getActivityNn().findViewById(R.id.fab_add_button)

        binding.calendar.apply {
            val months = binding.monthView.localized.months
            calendarAdapter = CalendarAgendaAdapter(agenda, months)
            calendarList = this@CalendarFragment.binding.calendarList
            // Sticky headers are added only when the layout provides a toolbar.
            if (customToolbar != null) calendarList.addItemDecoration(StickyHeaderItemDecoration(calendarAdapter, customToolbar))
            calendarList.adapter = calendarAdapter

            onDateSelected = {
                hideMonthView()
                scrollListToDisplayedDay()
            }

            // Returns true after starting a full reload when the current month is not in the
            // agenda; otherwise returns false.
            onNowPressed = setOnNowPressed@{
                val cal = Calendar.getInstance()
                val month = cal.toDateMonth()
                if (!agenda.isMonthLoaded(month)) {
                    scrollTo.clear()
                    refresh(0, 0, null)
                    return@setOnNowPressed true
                }
                return@setOnNowPressed false
            }
            // Compares the displayed range with the loaded months. For example, if the display
            // starts at month 3 of year Y and the agenda starts at month 5 of year Y, needPrev is
            // true and Previous(month 3) is requested. When both ends are missing, Both is loaded
            // without bounds.
            onDateChanged = setOnDateChanged@{ callback, reason, displayed ->
                if (agenda.getAgendaSize() == 0) return@setOnDateChanged
                calendarList.isDragging = !reason && !callback.alwaysExpanded;

                val firstAgendaMonth = agenda.getFirstAgendaMonth()
                val displayedFirstYear = displayed.first.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based; adding 1 matches the one-based months the
                // comparison expects from the agenda.
                val displayedFirstMonth = displayed.first.get(Calendar.MONTH) + 1
                var needPrev = displayedFirstYear < firstAgendaMonth.year || (displayedFirstYear == firstAgendaMonth.year && displayedFirstMonth < firstAgendaMonth.month)
                val lastAgendaMonth = agenda.getLastAgendaMonth()
                val displayedLastYear = displayed.second.get(Calendar.YEAR)
                val displayedLastMonth = displayed.second.get(Calendar.MONTH) + 1
                var needNext = displayedLastYear > lastAgendaMonth.year || (displayedLastYear == lastAgendaMonth.year && displayedLastMonth > lastAgendaMonth.month)

                if (needPrev || needNext) {
                    val atLeastUntil = displayed.first.toDateMonth()
                    val endAt = displayed.second.toDateMonth()
                    loadMore(when {
                        needPrev && needNext -> CalendarPreviewModel.Direction.Both
                        needPrev -> CalendarPreviewModel.Direction.Previous(atLeastUntil)
                        else -> CalendarPreviewModel.Direction.Next(endAt)
                    }, false)
                }
            }

            calendarList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Swipe-to-refresh is enabled only while the list is idle.
                    isSwipeEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                    // When scrolling settles, the calendar pager follows the selected date, unless
                    // the activity has events disabled.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !baseLayoutActivity.isDisableEvents) {
                        moveCalendarPagerToSelected()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // While the list scrolls, the calendar selection tracks the day of the top
                    // row.
                    topDisplayedItem()?.let {
                        setSelectedDate(it.day)
                    }
                }
            })

            calendarAdapter.setOnEventClick {
                // Storing the searchId makes the next reload return to this activity. Virtual
                // items open with their own created context; other items open with the full
                // activity list.
                scrollTo.searchId = it.getSearchId()

                if(it is VirtualCalendarAgendaEventItem)
                {
                    WindowHelper.openEntityDetailWithContext(this@CalendarFragment.getContextNn(), it.activity, it.createContext())
                }
                else
                {
                    WindowHelper.openEntityDetail(this@CalendarFragment.getContextNn(), it.activity, agenda.getActivities())
                }
            }
            calendarAdapter.setOnEventLongClick {
                showActivityExtracts(it)
                true
            }

            calendarAdapter.setOnLoadNeeded { isNext ->
                loadMore(if (isNext) CalendarPreviewModel.Direction.Next() else CalendarPreviewModel.Direction.Previous(), true)
            }
            calendarAdapter.setOnEmptyClick { item: CalendarAgendaNoActivityItem ->
                (lifecycleActivity as MainActivity?)?.let { activity ->
                    val time = Calendar.getInstance().apply { set(item.day.year,item.day.month-1, item.day.day)}.time
                    activity.shakeCreator.showDialog(time) {
                    scrollTo.searchId = it.id.uuid
                }
                }
            }

            val orientation = this@CalendarFragment.resources.configuration.orientation

            // The collapsing header setup below runs only outside landscape.
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                calendarList.setTargetView(customToolbar)
                calendarList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        this@CalendarFragment.binding.calendarView?.let {
                            // The calendar view moves with the toolbar's vertical translation.
                            it.translationY = customToolbar.translationY
                        }
                    }
                })

                // On the first layout the list gets top padding equal to the calendar view height.
                // Later height changes shift the list by the difference instead: with a first
                // height of 300 and a later one of 900, translationY becomes 600 and any fling is
                // stopped.
                v.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    private var padding:Int? = null;
                    override fun onGlobalLayout() {
                        view?.findViewById<LinearLayout>(R.id.calendarView)?.let {
                            val padding = this.padding;
                            val height = it.height
                            if (padding == null) {
                                calendarList.setPadding(0, height, 0, 0)
                                this.padding = height;
                            } else {
                                val translationY: Float = height - padding.toFloat()
                                if (calendarList.translationY != translationY) {
                                    calendarList.translationY = translationY
                                    calendarList.stopScroll()
                                }
                            }
                        }
                    }
                })
                connectScrollGestureDetector(calendarList.scrollDetector)
            }

            addDecorationForMonthView(CalendarMonthDayDecoration(this@CalendarFragment.getContextNn(), agenda))

            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // The week-day decoration is added only outside landscape; the month decoration is
                // added in both orientations.
                addDecorationForWeekView(CalendarWeekDayDecoration(this@CalendarFragment.getContextNn(), agenda))
            }

            setViewGroupParentInterceptor(this)
        }

        return v
    }

    /**
     * Casts the base class's _binding, so it is valid only between onCreateView and the view's
     * destruction.
     */
    private val binding: FragmentCalendarBinding
        get() = _binding as FragmentCalendarBinding

    private fun prepareEmptyScreen(v: View) {
        emptyLayout = v.findViewById(R.id.empty_list_layout)
        emptyLayout.apply {
            // The empty layout is disabled and given a white background.
            isEnabled = false
            setBackgroundColor(Color.WHITE)
        }
        emptyListImage = v.findViewById(R.id.image_empty_list)
        emptyListText = v.findViewById(R.id.text_empty_list)
    }

    override fun getEmptyListVisibility(): Boolean {
        return dataModel.activeProfile.isUnavailable
    }

    /**
     * Maps the top adapter position to an agenda index; a negative index means a non-agenda row
     * and gives null.
     */
    internal fun topDisplayedItem(): CalendarAgendaItem? {
        val position = calendarList.getChildAdapterTopPosition()
        val index = calendarAdapter.itemIndexFromListPosition(position)
        return if (index >= 0) agenda.getAgenda(index) else null
    }

    /**
     * Moves the calendar's displayed page to the currently selected date, passing true.
     */
    internal fun moveCalendarPagerToSelected() = binding.calendar.changeDisplayedDate(Calendar.getInstance().apply { time = binding.calendar.getSelectedTime() }, true)

    /**
     * Converts the agenda index to an adapter position and scrolls there with the toolbar's
     * translationY as the offset. No scroll happens when there is no toolbar.
     */
    private fun scrollListToItem(itemPosition:Int)
    {
        val listPosition = calendarAdapter.listPositionFromItemIndex(itemPosition)
        calendarList.apply {
            stopScroll()
            disableNextTargetViewScrolling()
            customToolbar?.let {
                val layoutManager = layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(listPosition, it.translationY.toInt())
            }
        }
    }

    internal fun scrollListToDisplayedDay() {
        val date = TimeUtils.getDateNoTimeFromDate(binding.calendar.getSelectedTime())
        // Empty-day removal is turned off while a placeholder day for the selected date is
        // inserted, so the row exists to scroll to. It is turned back on in a post after the
        // scroll.
        calendarAdapter.isEnabledRemovingEmpty = false
        agenda.addEmptyAgendaDay(date)
        calendarAdapter.applyItemChanges()
        val position = agenda.getIndexForAgendaDay(date)
        if (position != null) {
            scrollListToItem(position)
        } else {
            Log.d("CalendarView", "Position not found")
        }

        calendarList.post {
            calendarAdapter.isEnabledRemovingEmpty = true
        }
    }

    private fun setScrollDate() {
        // lastVisible becomes null when no agenda row is at the top.
        val date = topDisplayedItem()?.day?.let { TimeUtils.getDateFromDateNoTime(it, true) }
        scrollTo.lastVisible = date
    }

    private fun showActivityExtracts(item:CalendarAgendaEventItem)
    {
        // As with a click, the searchId is stored so a reload returns to this activity before the
        // extract dialog opens.
        scrollTo.searchId = item.getSearchId()
        val fragment = ExtractDialogFragment()
        val context = if(item is VirtualCalendarAgendaEventItem) item.createContext() else null
        fragment.setEntity(item.activity, context)
        Utility.scanForContextActivity(this@CalendarFragment.context).supportFragmentManager.let {
            fragment.show(it, BaseDialogFragment.TAG)
        }
    }


    companion object {
        /**
         * Being in the companion object, this value is shared by all instances. doAsyncLoading
         * copies it into scrollTo and resets it.
         */
        @Deprecated("add to CalendarFragment->newInstance()")
        var TODO_staticScrollTo:CalendarScrollTo? = null;
    }
}

private const val SCROLL_TO = "scrollTo"
