/*
 * Shows a popup, anchored to a source view, that lists the tracking entries of one email inside an
 * elevated card. The constructor builds a padded container holding the card, an empty screen and a
 * loading screen, and leaves only the loading screen visible. The first show() sizes and places
 * the popup, then calls loadItems(). loadItems() fetches the entries on mSerialDispatcher, adds a
 * RecyclerView with them and calls show() again, so the popup is re-placed at the size of the
 * loaded list. Coroutines run on the main dispatcher under one SupervisorJob, which dismiss()
 * cancels.
 */
package com.talrivo.mobile.UI.Feed

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Adapters.Feed.FeedEmailTrackingCreator
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FeedEmailTrackingWindow(val emailId: Uuid, val sourceView: View) : PopupWindow(sourceView), CoroutineScope {

    /**
     * Parent of every coroutine started by loadItems(); cancelling it in dismiss() stops a pending
     * load from touching views after the popup closes.
     */
    private val job: CompletableJob = SupervisorJob()

    private val cardPadding = Utility.dpToPixels(12)
    private val elevation5 = Utility.dpToPixels(5)
    private val topPadding = 2
    /**
     * The bottom padding leaves room for the card's 5dp shadow plus 10px; show() also uses it as
     * the top margin when the popup is squeezed above the source view.
     */
    private val bottomPadding = elevation5 + 10

    private lateinit var emptyScreen: ViewGroup
    private lateinit var loadingScreen: ViewGroup
    private var recyclerView: RecyclerView? = null
    private val cardView: CardView

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val container = FrameLayout(sourceView.context).apply {
            // Turning clipping off lets the card's shadow draw into the container padding instead
            // of being cut off.
            clipToPadding = false
            setPadding(elevation5, topPadding, elevation5, bottomPadding)
        }
        cardView = CardView(container.context).apply {
            elevation = elevation5.toFloat()
            radius = elevation
            setContentPadding(0, cardPadding, 0, 0)
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER)
        }
        container.addView(cardView)
        contentView = container
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        createControls()
        // The popup starts in the loading state; loadItems() sets the final empty or list state
        // once data arrives.
        emptyScreen(false)
        loadingScreen(true)
    }

    private fun loadItems() {
        async {
            loadingScreen(true)
            // Any exception from the repository becomes null, and emptyScreen() later turns null
            // into the "unavailable" text rather than "no data".
            val items = withContext(mSerialDispatcher) {
                try {
                    Initializer.getInstance().globalModel.serviceContainer.feedRepository.loadEmailTracking(emailId)
                } catch (_: Exception) {
                    null
                }
            }
            val context = cardView.context
            // The list is built only after loading, so a null recyclerView means "not loaded yet";
            // show() relies on this to load only once.
            recyclerView = RecyclerView(context).also { recyclerView ->
                recyclerView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                recyclerView.layoutManager = LinearLayoutManager(context)
                cardView.addView(recyclerView)
                recyclerView.adapter = CommonRecyclerViewAdapter(context, FeedEmailTrackingCreator(), items?.toList() ?: emptyList())
            }
            // A null result shows the empty screen with the unavailable text, an empty result
            // shows it with the no-data text, and a non-empty result hides it.
            emptyScreen(items == null || items.size == 0, items == null)
            // Showing again re-measures with the list's scroll range and re-places the popup at
            // its loaded size; recyclerView is now set, so this does not load again.
            show()
            loadingScreen(false)
        }

    }

    private fun createControls() {
        val context = cardView.context
        emptyScreen = LayoutInflater.from(context).inflate(R.layout.empty_email_tracking_layout, cardView, false) as ViewGroup
        emptyScreen.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        emptyScreen.setBackgroundColor(Color.WHITE)
        cardView.addView(emptyScreen)
        loadingScreen = LayoutInflater.from(context).inflate(R.layout.progress_email_tracking_layer, cardView, false) as ViewGroup
        loadingScreen.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        cardView.addView(loadingScreen)
    }

    private fun loadingScreen(special: Boolean) {
        loadingScreen.visibility = if (special) View.VISIBLE else View.GONE
    }

    /**
     * The flag named special sets only visibility, and error picks the message; the placeholder
     * image is the same in both cases.
     */
    private fun emptyScreen(special: Boolean, error: Boolean = false) {
        val image = emptyScreen.findViewById<ImageView>(R.id.image_empty_list)
        val text = emptyScreen.findViewById<TextView>(R.id.text_empty_list)
        image.setImageResource(R.drawable.error_screen_placeholder)
        text.setText(if (error) R.string.lng_email_tracking_unavailable else R.string.lng_email_tracking_no_data)
        emptyScreen.visibility = if (special) View.VISIBLE else View.GONE
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * With no width given, the content is measured at its natural width. Height is always capped
     * at half the display height.
     */
    private fun fastMeasurement(displayRect: Rect, width: Int? = null): Size {
        val widthSpec = if (width != null) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                        else View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(displayRect.height() / 2, MeasureSpec.AT_MOST))
        val cW = contentView.measuredWidth
        // The container padding plus the list's scroll range count, or the measured height when
        // that is larger, which covers the empty and loading screens.
        val cH = maxOf(contentView.measuredHeight, contentView.paddingTop + (recyclerView?.computeVerticalScrollRange() ?: 0) + contentView.paddingBottom)
        return Size(cW, cH)
    }

    override fun dismiss() {
        job.cancel()
        super.dismiss()
    }

    fun show() {
        (contentView.context as? Activity)?.apply {
            val displayRect = Rect().also {
                windowManager.defaultDisplay.getRectSize(it)
            }
            val viewLocation = IntArray(2).also {
                sourceView.getLocationInWindow(it)
            }
            val windowPoint = Point()
            findViewById<ViewGroup>(R.id.appRoot).getGlobalVisibleRect(Rect(), windowPoint)

            var measured = fastMeasurement(displayRect)
            // The width is capped at 80% of the display. For example, a 1000px display and a 900px
            // measured width give maxWidth 800, and the content is measured again at exactly
            // 800px.
            val maxWidth = measured.width.coerceAtMost((displayRect.width() * .8).toInt())
            if (maxWidth != measured.width) {
                measured = fastMeasurement(displayRect, width = maxWidth)
            }

            val fixedSourceHeight = (sourceView.height * .5).toInt()
            // Puts the popup's right edge at the source view's horizontal centre. For example, x
            // 600, view width 100 and maxWidth 400 give 600 - 400 + 50 = 250, and 250 + 400 = 650,
            // which is the view's centre.
            val xOffset: Int = (viewLocation[0] - maxWidth + sourceView.width * .5).toInt()
            val yOffset: Int = viewLocation[1] + fixedSourceHeight

            // In the lower half of the screen the popup opens above the source view
            if (viewLocation[1] > (displayRect.height() * .5)) {
                showAtLocation(sourceView, Gravity.TOP or Gravity.START, xOffset, yOffset)

                // This is the room between the app root's top and the source view's centre. If the
                // content fits, the popup's bottom sits at that centre. Otherwise it starts at
                // bottomPadding and its height is clipped to that room. A height of -1 tells
                // update() to keep the current height.
                val yFixed = yOffset - topPadding - windowPoint.y
                if (measured.height < yFixed) {
                    update(xOffset, yOffset - (measured.height + topPadding), maxWidth, -1)
                } else {
                    update(xOffset, bottomPadding, maxWidth, yFixed)
                }
            } else {
                showAtLocation(sourceView, Gravity.TOP or Gravity.START, xOffset, yOffset)

                // This is the room from the source view's centre down to the display bottom. The
                // height is clipped to it only when the content is at least that tall.
                val yFixed = displayRect.height() - yOffset
                update(xOffset, yOffset, maxWidth, if (measured.height >= yFixed) yFixed else -1)
            }
            if (recyclerView == null) loadItems()
        }
    }
}
