/*
 * Compares two arena indicators as a pair of circular progress views, with a top performer's
 * points, photo and name below them. configure colors each side against the other side's relative
 * score, then fills the top section from topScore and the client. onClick controls whether the top
 * section is clickable, and recycle clears it so the view can be reused.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaColor
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CircleProgressView
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.VoyagerComparisonProgressBinding
import kotlin.math.roundToInt

class VoyagerComparisonProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {

    private val binding = VoyagerComparisonProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter also toggles clickability of the top section, so that section is clickable only
     * while a callback is present.
     */
    var onClick: (() -> Unit)? = null
        set(value) {
            binding.topInCategoryLayout.isClickable = value != null
            field = value
        }

    init {
        binding.topInCategoryLayout.setOnClickListener { onClick?.invoke() }
        // Assigned after the listener is attached so the setter runs and turns off the
        // clickability that setOnClickListener enabled.
        onClick = null
    }

    override fun recycle() {
        onClick = null
    }

    private fun setCircleProgress(
        circleProgressView: CircleProgressView,
        indicatorProgress: VoyagerArenaIndicator?,
        relativeOpponentScore: Double?
    ) {
        // Both relative scores are rounded before comparing, so 71.4 against 71.6 becomes 71
        // against 72 and counts as lower.
        val rating = indicatorProgress?.relativeScore?.roundToInt()
        val opponentRating = relativeOpponentScore?.roundToInt()
        val color = when (val ratingNotNull = rating) {
            null -> VoyagerArenaColor.NotAvailable
            else -> {
                // Red only when this side is strictly below its opponent; a tie or a missing
                // opponent score gives Green, and a missing own score gives NotAvailable.
                if (opponentRating != null && ratingNotNull < opponentRating) VoyagerArenaColor.Red else VoyagerArenaColor.Green
            }
        }
        VoyagerHelper.setArenaProgress(circleProgressView, rating, color)
        // The label shows the rounded weighted score, not the relative score that drives the ring,
        // and falls back to the not-available text.
        circleProgressView.customText = (
            indicatorProgress?.weightedScore?.roundToInt()?.toString() ?:
                    GetLang.strById(R.string.lng_voyager_na)
        )
    }

    fun configure(
        leftScore: VoyagerArenaIndicator?,
        rightScore: VoyagerArenaIndicator?,
        topScore: VoyagerArenaIndicator?,
        client: Client?
    ) {
        with(binding) {
            // Do "relative" comparison.
            setCircleProgress(leftProgress, leftScore, rightScore?.relativeScore)
            setCircleProgress(rightProgress, rightScore, leftScore?.relativeScore)

            // Empty when the top score or its weighted score is null; otherwise the rounded value
            // picks the plural form and also fills in the count.
            textTopPoints.text = topScore?.weightedScore?.roundToInt()?.let { points ->
                resources.getQuantityString(R.plurals.lng_voyager_points, points, points)
            } ?: ""

            // Set photo and top's name (if any).
            if (client != null) {
                val setImage = imageView.setImageData(client.picture ?: byteArrayOf())
                textName.text = FormatterUtils.formatClientName(client)
                textName.setTextColorRes(R.color.colorBlack800)
                // Returns early only when the photo was set; otherwise execution falls through to
                // the gray placeholder, which is also used when there is no client.
                if (setImage) return
            } else {
                textName.text = GetLang.strById(R.string.lng_voyager_not_available)
                textName.setTextColorRes(R.color.colorBlack500)
            }

            imageView.setImageResource(R.drawable.icon_user_small_gray)
        }
    }
}
