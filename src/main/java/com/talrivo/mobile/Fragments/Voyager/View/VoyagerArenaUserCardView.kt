/*
 * Shows a client's arena card: progress for a score, the client's name, a points label, an
 * optional crown and a photo. configure fills every part from one score and Client in a single
 * pass. Taps on the card are forwarded to the onClick callback set by the caller.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.VoyagerArenaUserCardBinding
import kotlin.math.roundToInt

class VoyagerArenaUserCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = VoyagerArenaUserCardBinding.inflate(LayoutInflater.from(context), this, true)

    var onClick: (() -> Unit)? = null

    init {
        binding.cardView.setOnClickListener { onClick?.invoke() }
    }

    /**
     * isClickable controls both whether the card reacts to taps and whether the change button is
     * shown, so the two always match.
     */
    fun configure(score: Int?, client: Client, isGreen: Boolean, showCrownIcon: Boolean, isClickable: Boolean) {
        // Passes the progress view, score and flag to the helper and keeps the returned color,
        // whose text field later colors the points.
        val color = VoyagerHelper.setAreaProgressValue(
            binding.progressView,
            score,
            isGreen
        )
        binding.nameText.text = FormatterUtils.formatClientName(client)
        // A null score shows the localized not-available text instead of a number.
        binding.pointsText.text = score?.toString() ?: GetLang.strById(R.string.lng_voyager_na)
        binding.pointsText.setTextColorRes(color.text)
        // The singular label is used only for exactly 1; 0, null and every other value get the
        // plural label.
        binding.pointsInfoText.setText( if (score == 1) R.string.lng_voyager_arena_point else R.string.lng_voyager_arena_points )
        binding.crownIcon.isVisible = showCrownIcon

        // A null picture is passed as an empty array; when setImageData reports false, a 30 dp
        // placeholder icon is shown instead, e.g. 90 px square at density 3.0.
        if (!binding.imageView.setImageData(client.picture ?: byteArrayOf())) {
            val photoSize = (30 * resources.displayMetrics.density).roundToInt()
            binding.imageView.setImageResource(R.drawable.icon_owner_chart, photoSize, photoSize)
        }

        binding.changeButtonView.isVisible = isClickable
        // This runs after setOnClickListener, which turns clickability on, so passing false here
        // disables taps even though the listener stays attached.
        binding.cardView.isClickable = isClickable
    }
}
