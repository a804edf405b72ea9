/*
 * Pairs a wheel chart with a panel of info rows. configure stores the segments and callback, turns
 * each segment's wheelValue into a share of the total for the wheel, and shows the active
 * segment's title and values. When the wheel listener reports a selection, the callback runs first
 * and then the segment found through the reported tag is shown. Info row views are created lazily
 * and reused across segments, with surplus rows hidden. recycle drops the callback.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.UI.WheelView.WheelSegment
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getComparisonColor
import com.talrivo.mobile.databinding.VoyagerWheelInfoLayoutBinding

class VoyagerWheelInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {

    class Segment(
        val title: String,
        val values: List<Value>,
        val wheelValue: Int
    )

    class Value(
        val name: String,
        val value: Int,
        val previous: Int,
        val status: VoyagerQuickStatus
    )

    /**
     * Replaced wholesale by configure; the wheel listener indexes into this list by segment tag.
     */
    private var segments = listOf<Segment>()
    private val infoViews = ArrayList<VoyagerShortInfoView>()
    private val binding = VoyagerWheelInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var onChange: ((WheelSegment?) -> Unit)? = null

    init {
        binding.wheelView.setRingThickness(Utility.dpToPx(context, 30).toFloat())
        binding.wheelView.setWheelViewListener { segment ->
            onChange?.invoke(segment)
            if (segment != null) {
                // segment.tag is the index assigned in configure, so this relies on the wheel only
                // reporting segments built from the current list.
                showSegment(segments[segment.tag])
            }
        }
    }

    /**
     * Grows the pool up to count and never shrinks it; e.g. with 4 pooled views and count 2, views
     * 2 and 3 become GONE and are kept for a later segment with more values.
     */
    private fun createAndShowInfoViews(count: Int) {
        if (infoViews.size < count) {
            repeat(count - infoViews.size) {
                val view = VoyagerShortInfoView(context)
                binding.infoLayout.addView(view)
                infoViews.add(view)
            }
        }
        infoViews.forEachIndexed { index, view ->
            view.visibility = if (index < count) View.VISIBLE else View.GONE
        }
    }

    private fun showSegment(segment: Segment) {
        // Must run before the loop below, since infoViews[index] needs at least values.size views.
        createAndShowInfoViews(segment.values.size)
        binding.titleText.text = segment.title
        segment.values.forEachIndexed { index, value ->
            infoViews[index].configure(value.name, value.value, value.previous, value.status)
        }
    }

    fun configure(segments: List<Segment>, active: Int, onChange: (WheelSegment?) -> Unit) {
        // At least one segment is required because the panel shows a segment right away.
        if (segments.isEmpty()) throw IllegalArgumentException("not supported yet")
        this.segments = segments
        this.onChange = onChange

        // e.g. wheelValues 1 and 3 give a total of 4 and shares 0.25 and 0.75; if every wheelValue
        // is 0, every share becomes 0 instead of dividing by zero.
        val total = segments.sumOf { it.wheelValue }.toFloat()
        val context = context
        val wheelSegments = segments.mapIndexed { index, segment ->
            val normalizedValue = if (total > 0f) segment.wheelValue / total else 0f
            val color = context.getComparisonColor(index)
            // tag = index lets the listener map a selected wheel segment back to its entry in
            // segments.
            WheelSegment(normalizedValue, color, "", "").apply { tag = index }
        }
        binding.wheelView.setSegments(wheelSegments, active)
        // An out-of-range active index falls back to the first segment for the panel, while the
        // wheel still receives the raw active value.
        showSegment(segments.getOrElse(active) { segments.first() })
    }

    /**
     * Clears only the callback; the wheel listener set in init stays and still updates the panel
     * on selection.
     */
    override fun recycle() {
        this.onChange = null
    }
}
