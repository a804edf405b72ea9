/*
 * Builds and fills one email tracking row for the common recycler adapter. createItem inflates the
 * row layout and stores its title, subtitle, link button and track view in fields. bind then
 * writes to whatever views the latest createItem call on this same instance stored, so createItem
 * must run first. getItemViewType marks the final position as lastRow, and bind reads that view
 * type to decide whether the track view draws its line. newInstance returns a fresh creator with
 * its own unset fields.
 */
package com.talrivo.mobile.Adapters.Feed

import android.app.Activity
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.TextView
import com.talrivo.libpipeliner.services.domain.feed.EmailTrackingItem
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Feed.FeedEmailTrackingView
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.getSpannable
import java.text.DateFormat
import java.text.SimpleDateFormat

class FeedEmailTrackingCreator: CommonRecyclerViewAdapter.AdapterCreator<EmailTrackingItem>() {
    /**
     * Resolved once, when the creator is constructed.
     */
    private val at: String = GetLang.strById(R.string.lng_email_tracking_at)
    private lateinit var trackView_: FeedEmailTrackingView
    private lateinit var title_: TextView
    private lateinit var subTitle_: TextView
    private lateinit var link_: Button

    override fun bind(view: View, item: EmailTrackingItem, position: Int, viewType: Int) {
        title_.text = item.type.toString()
        val date = item.modified
        val dateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        val timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.MEDIUM).format(date)
        // The text reads as the feed-relative time, the localized "at" word, then the medium-style
        // date and time joined by a comma.
        subTitle_.text = "${TimeUtils.getFeedTime(date)} $at $dateFormat, $timeFormat"
        val url = item.url
        // The listener is cleared and the button hidden for an empty URL, so a reused view keeps
        // no link from an earlier item.
        if (url.isNotEmpty()) {
            link_.setOnClickListener {
                (title_.context as? Activity)?.let { activity ->
                    IntentActionHelper.intentActionBrowser(activity, url)
                }
            }
            // The URL is wrapped in u tags, and getSpannable is given an UnderlineSpan factory for
            // that tag.
            link_.text = "<u>$url</u>".getSpannable("u") { UnderlineSpan() }
            link_.visibility = View.VISIBLE
        } else {
            link_.setOnClickListener(null)
            link_.visibility = View.GONE
        }
        // The line is drawn for every row except the last.
        trackView_.setDrawLine(viewType == EmailTrackingType.row.ordinal)
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        val view = inflater.inflate(R.layout.feed_email_tracking_item, parent, false) as FeedEmailTrackingView
        title_ = view.findViewById(R.id.title)
        subTitle_ = view.findViewById(R.id.subtitle)
        link_ = view.findViewById(R.id.link)
        trackView_ = view.findViewById(R.id.trackView)
        return view
    }

    override fun getItemViewType(item: EmailTrackingItem, position: Int, itemsCount: Int): Int {
        // With itemsCount 3, positions 0 and 1 give row (0) and position 2 gives lastRow (1); a
        // single item is always lastRow.
        return if (position == itemsCount - 1) EmailTrackingType.lastRow.ordinal else EmailTrackingType.row.ordinal
    }

    override fun newInstance() = FeedEmailTrackingCreator()
    override fun getFilter(): Filter? = null
}
