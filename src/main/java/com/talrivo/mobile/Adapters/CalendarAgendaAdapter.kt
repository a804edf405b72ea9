/*
 * Shows a CalendarAgenda in a RecyclerView. When hasPrevious or hasNext is set, a load-more row
 * (view type 4) is added before or after the agenda rows, and hasPrevious shifts every agenda
 * index up by one raw position. Binding a load-more row asks for more data once, and asks again
 * only after applyItemChanges or notifyDataSetChangedEx has cleared the loading flag. Changes
 * queued by the agenda are replayed as shifted notify calls, and each structural change raises
 * shouldResetStickyItemDecoration.
 */
package com.talrivo.mobile.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Adapters.ViewHolders.CalendarAgendaViewHolder
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgenda
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaEventItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaItem
import com.talrivo.mobile.DataModels.Preview.Calendar.CalendarAgendaNoActivityItem
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.StickyRecyclerViewAdapter
import com.talrivo.mobile.Utils.TimeUtils

import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class CalendarAgendaAdapter(private val agenda: CalendarAgenda, months: Array<String>): RecyclerView.Adapter<CalendarAgendaViewHolder>(), StickyRecyclerViewAdapter<CalendarAgendaViewHolder> {
	companion object
	{
		private var debugId = 0
	}

	/**
	 * Every construction increments the shared counter, so instances are numbered 1, 2, 3 in
	 * creation order.
	 */
	private val instanceDebugId = ++debugId

	var formatter = CalendarAgendaAdapter.Formatter(months)
	/**
	 * When true, recycling a non-permanent create-new empty row removes the empty agenda days.
	 */
	var isEnabledRemovingEmpty = true

	/**
	 * Set when onLoadNeeded fires so that only one load request is open at a time.
	 */
	private var isLoading = false
	/**
	 * Each of these flags adds one load-more row at its end of the list, but only while the agenda
	 * is not empty.
	 */
	var hasPrevious = true
	var hasNext = true

	private var onLoadNeeded: ((Boolean) -> Unit)? = null
	private var onEmptyClick: ((CalendarAgendaNoActivityItem) -> Unit)? = null
	private var onEventLongClick: ((CalendarAgendaEventItem) -> Boolean)? = null
	private var onEventClick: ((CalendarAgendaEventItem) -> Unit)? = null

	/**
	 * Held weakly so the adapter does not keep the view alive, and cleared on detach; lookups then
	 * return null.
	 */
	private var recyclerView: WeakReference<RecyclerView>? = null

	override var shouldResetStickyItemDecoration = false

	class Formatter(private val months: Array<String>): CalendarAgendaViewHolder.Formatter
	{
		// With an English locale this gives a day title such as "Monday 3, March".
		private val dayFormatter = SimpleDateFormat("EEEE d, MMMM")
		private val timeFormatter = DateFormat.getTimeInstance(SimpleDateFormat.SHORT)

		override fun getCurrentDate(): DateNoTime
		{
			return TimeUtils.getDateNoTimeFromDate(Date())
		}

		override fun getMonths(): Array<String>
		{
			return months
		}

		override fun getDayFormatter(): SimpleDateFormat
		{
			return dayFormatter
		}

		override fun getTimeFormatter(): DateFormat
		{
			return timeFormatter
		}
	}

	/**
	 * Drains the agenda's queued changes and shifts each one past the top load-more row. For
	 * example, Inserted at index 2 with hasPrevious set becomes notifyItemInserted(3).
	 */
	fun applyItemChanges()
	{
		isLoading = false
		val itemChanges = agenda.getAndClearItemChanges()
		val offset = if (hasPrevious) 1 else 0

		for (item in itemChanges)
			when (item)
			{
				is CalendarAgenda.ItemChange.Changed -> notifyItemChanged(item.position + offset)
				is CalendarAgenda.ItemChange.Inserted -> notifyItemInserted(item.position + offset)
				is CalendarAgenda.ItemChange.Removed -> notifyItemRemoved(item.position + offset)
				is CalendarAgenda.ItemChange.RangeInserted -> notifyItemRangeInserted(item.positionStart + offset, item.itemCount)
			}

		if (itemChanges.isNotEmpty())
			shouldResetStickyItemDecoration = true
	}

	/**
	 * The queued changes are thrown away because the full refresh already covers them; otherwise a
	 * later applyItemChanges would replay stale positions.
	 */
	fun notifyDataSetChangedEx()
	{
		isLoading = false
		shouldResetStickyItemDecoration = true
		agenda.getAndClearItemChanges()
		notifyDataSetChanged()
	}

	/**
	 * Maps a raw position to an agenda index, or to null for a load-more row. With hasPrevious set
	 * and 5 items, raw 0 gives -1 and so null, raw 1 gives 0, and raw 6 gives 5 and so null.
	 */
	private fun itemPosition(rawPosition: Int): Int?
	{
		var position = rawPosition
		if (hasPrevious)
			position--

		if (position in 0 until agenda.getAgendaSize())
			return position

		return null
	}

	private fun getRawPositionForView(view: View): Int?
	{
		// Off-screen views give NO_POSITION (-1), which itemPosition then turns into null.
		return recyclerView?.get()?.getChildAdapterPosition(view)
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView)
	{
		super.onAttachedToRecyclerView(recyclerView)
		this.recyclerView = WeakReference(recyclerView)
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView)
	{
		super.onDetachedFromRecyclerView(recyclerView)
		this.recyclerView = null
	}

	override fun onViewRecycled(holder: CalendarAgendaViewHolder)
	{
		super.onViewRecycled(holder)

		val position = getRawPositionForView(holder.itemView)?.let { itemPosition(it) }
		if (position != null)
		{
			if (isEnabledRemovingEmpty)
			{
				val item = agenda.getAgenda(position)
				if (item is CalendarAgendaNoActivityItem)
				{
					val type = item.itemType
					if (type is CalendarAgendaNoActivityItem.Type.CreateNew && !type.permanent)
						// Posted so that the agenda and the notify calls change only after
						// RecyclerView has finished recycling this view.
						recyclerView?.get()?.post {
							// Checked again because the flag may have been turned off between
							// posting and running.
							if (isEnabledRemovingEmpty)
							{
								agenda.removeEmptyAgendaDays()
								applyItemChanges()
							}
						}
				}
			}
		}
	}

	override fun isStickyHeaderAt(rawPosition: Int): Boolean
	{
		return itemPosition(rawPosition)?.let { agenda.getAgenda(it).isHeader } ?: false
	}

	override fun getItemViewType(rawPosition: Int): Int
	{
		// Positions outside the agenda show the load-more row (type 4)
		return itemPosition(rawPosition)?.let { agenda.getAgenda(it).type } ?: 4
	}

	/**
	 * An empty agenda gives 0 rows, so no load-more row exists to trigger loading. An agenda of 5
	 * items with both flags set gives 7 rows.
	 */
	override fun getItemCount(): Int
	{
		val agendaSize = agenda.getAgendaSize()
		return if (agendaSize > 0)
		{
			var itemCount = agendaSize
			if (hasPrevious)
				itemCount++
			if (hasNext)
				itemCount++
			itemCount
		}
		else
			0
	}

	override fun onBindViewHolder(viewHolder: CalendarAgendaViewHolder, rawPosition: Int)
	{
		val position = itemPosition(rawPosition)
		if (position == null)
		{
			if (!isLoading)
			{
				// The argument is true for the bottom row and false for the top row, since only
				// the top row can sit at raw 0.
				onLoadNeeded?.invoke(rawPosition > 0)
				isLoading = true
			}

			return
		}

		viewHolder.bind(agenda.getAgenda(position), formatter)
	}

	/**
	 * Looks up the item when the click happens, not at bind time, so rows that have shifted since
	 * binding still get their current item. The cast is not checked, so T must match the row's
	 * view type.
	 */
	private fun <T: CalendarAgendaItem>itemForView(v: View): T?
	{
		@Suppress("UNCHECKED_CAST")
		return getRawPositionForView(v)?.let { itemPosition(it) }?.let { agenda.getAgenda(it) as T }
	}

	override fun onCreateViewHolder(parent: ViewGroup, type: Int): CalendarAgendaViewHolder
	{
		// View types: 0 month header, 1 day header, 2 event, 3 no activity, 4 load more
		val res = when (type)
		{
			0 -> R.layout.calendar_month_group
			1 -> R.layout.calendar_day_group
			2 -> R.layout.calendar_event_item
			3 -> R.layout.calendar_empty_item
			4 -> R.layout.preview_list_load_more
			else -> throw NotImplementedError()
		}
		val root = LayoutInflater.from(parent.context).inflate(res, parent, false)
		// Listeners are attached once when the holder is created and resolve their item through
		// itemForView.
		when (type)
		{
			2 ->
			{
				root.setOnClickListener {
					itemForView<CalendarAgendaEventItem>(root)?.let { onEventClick?.invoke(it) }
				}

				root.setOnLongClickListener {
					val item = itemForView<CalendarAgendaEventItem>(root)
					// The long click is consumed only when a callback exists and returns true.
					item != null && onEventLongClick?.invoke(item) == true
				}
			}
			3 ->
			{
				root.setOnClickListener {
					itemForView<CalendarAgendaNoActivityItem>(root)?.let { onEmptyClick?.invoke(it) }
				}
			}
		}

		return CalendarAgendaViewHolder(root)
	}

	fun getOnEmptyClick(): ((CalendarAgendaNoActivityItem) -> Unit)?
	{
		return onEmptyClick
	}

	fun getOnEventClick(): ((CalendarAgendaEventItem) -> Unit)?
	{
		return onEventClick
	}

	fun getOnEventLongClick(): ((CalendarAgendaEventItem) -> Boolean)?
	{
		return onEventLongClick
	}

	fun getOnLoadNeeded(): ((Boolean) -> Unit)?
	{
		return onLoadNeeded
	}

	fun setOnEmptyClick(onEmptyClick: ((CalendarAgendaNoActivityItem) -> Unit)?)
	{
		this.onEmptyClick = onEmptyClick
	}

	fun setOnEventClick(onEventClick: ((CalendarAgendaEventItem) -> Unit)?)
	{
		this.onEventClick = onEventClick
	}

	fun setOnEventLongClick(onEventLongClick: ((CalendarAgendaEventItem) -> Boolean)?)
	{
		this.onEventLongClick = onEventLongClick
	}

	fun setOnLoadNeeded(onLoadNeeded: ((Boolean) -> Unit)?)
	{
		this.onLoadNeeded = onLoadNeeded
	}

	/**
	 * Unlike itemPosition there is no range check, so raw 0 with hasPrevious set gives -1.
	 */
	fun itemIndexFromListPosition(position: Int): Int
	{
		return position + (if (hasPrevious) -1 else 0)
	}

	fun listPositionFromItemIndex(itemIndex: Int): Int
	{
		return itemIndex + (if (hasPrevious) 1 else 0)
	}
}
