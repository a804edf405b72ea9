/*
 * Base preview card that inflates a shared layout into itself and maps each setter onto one part
 * of it. Subclasses add attribute icons with addEntityAttributesImages, keyed by view id, and
 * switch them with changeVisibilityAttributeImage. Owner and editors go to the embedded client
 * view, editors through a posted call.
 */
package com.talrivo.mobile.UI.PreviewCards

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talrivo.libpipeliner.constants.WarningLevelEnum
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Adapters.Items.SharingItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FitnessHelper
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.PreviewCardViewLayoutBinding
import java.util.Date

abstract class PreviewCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val binding = PreviewCardViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val mainContainer: View get() = binding.mainContainer

    fun setOwner(client: Client?) {
        binding.clientView.setOwner(client)
    }

    fun setFirstText(text: String?) {
        binding.firstText.text = text
    }

    fun setFitness(fitness: WarningLevelEnum?) {
        // A null fitness only hides the view; the previous image stays set.
        binding.fitnessView.isVisible = fitness != null
        if (fitness != null) {
            binding.fitnessView.setImageResource(FitnessHelper.getFitnessImage(fitness))
        }
    }

    fun setSecondText(text: String?) {
        binding.secondText.text = text
    }

    fun setTypeText(text: String?) {
        binding.typeText.text = text
    }

    fun setDateText(text: String?, isOverdue: Boolean) {
        // Null or empty text hides the whole date row, but colour and icon are still picked from
        // isOverdue.
        binding.dateTextContainer.isVisible = !text.isNullOrEmpty()
        binding.dateText.text = text
        binding.dateText.setTextColor(
            ContextCompat.getColor(
                context, if (isOverdue) R.color.colorRed700 else R.color.colorBlack700
            )
        )
        binding.dateImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isOverdue) R.drawable.icon_closing_date_overdue_red
                else R.drawable.icon_closing_date_overdue_small_gray
            )
        )
    }

    fun setEntityText(text: CharSequence?) {
        binding.entityText.text = text
        // Visibility follows the text: null or empty hides the container.
        setEntityTextVisibility(!text.isNullOrEmpty())
    }

    fun setEntityTextVisibility(visible: Boolean) {
        binding.entityTextContainer.isVisible = visible
    }

    protected fun changeVisibilityAttributeImage(idRes: Int, visible: Boolean) {
        // An id with no matching view is ignored, so toggling an unregistered icon does nothing.
        val view = binding.attributesContainer.findViewById<View?>(idRes) ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected fun addEntityAttributesImages(images: SparseIntArray) {
        // Each call appends new ImageViews, one per key, without removing earlier ones; the key
        // becomes the view id and 4dp left padding spaces the icons.
        for (index in 0 until images.size()) {
            val id = images.keyAt(index)
            val drawableRes = images.valueAt(index)
            val imageView = ImageView(context).apply {
                setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
                setId(id)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(Utility.dpToPixels(4), 0, 0, 0)
            }
            binding.attributesContainer.addView(imageView)
        }
    }

    fun setEditors(editors: List<SharingItem>?) {
        // Runs later on the UI thread queue; posted calls run in order, so the last list wins. A
        // null list becomes empty, which hides the editor divider. Each entity is cast to
        // AbstractEntity, which throws if an item holds another type.
        post {
            val entities = editors?.map { it.entity as AbstractEntity }
                ?: emptyList()
            binding.clientView.setEditors(entities)
        }
    }

    protected fun setFirstTextMinHeight(minHeight: Int) {
        // TextView keeps its own minimum height apart from View's, so both are set to let 0 really
        // remove the limit.
        binding.firstText.minimumHeight = minHeight
        binding.firstText.minHeight = minHeight
    }

    fun setProgressBar(fromDate: Date?, toDate: Date?, visible: Boolean) {
        binding.progressWaveView.setDates(fromDate, toDate, visible)
    }
}
