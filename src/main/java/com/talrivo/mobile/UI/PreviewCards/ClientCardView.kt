/*
 * Draws an owner avatar and a row of overlapping editor avatars sized to the container width, with
 * a badge for editors that don't fit. setEditors stores the list and lays the row out, and the
 * container's width callback lays it out again on resize. Avatar views are created on demand, kept
 * for reuse and hidden between passes; each one fills itself only once until setEditors clears its
 * configured flag.
 */
package com.talrivo.mobile.UI.PreviewCards

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailItemWithPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ElementClientViewBinding
import com.talrivo.mobile.databinding.EntityDetailItemWithPhotoBinding
import kotlin.math.min

class ClientCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val editorAvatarSize = Utility.dpToPixels(26)
    private val editorAvatarSizeReduced = Utility.dpToPixels(22)

    /**
     * Reusable avatar views; index i always shows entities[i], and views are never removed.
     */
    private val views = ArrayList<ClientPhoto>()
    private val binding: ElementClientViewBinding
    /**
     * Added to the container before any avatar, so photos brought to front draw over it.
     */
    private val othersCountControl: EntityDetailItemWithPhoto = EntityDetailItemWithPhoto(context).apply {
        EntityDetailItemWithPhotoBinding.bind(this).apply {
            itemPhoto.layoutParams = LinearLayout.LayoutParams(editorAvatarSize, editorAvatarSize)
            itemPhoto.setCircleBorderWidth(Utility.dpToPixels(1))
            itemPhoto.setCircleBorderColor(ContextCompat.getColor(context, R.color.colorBlack300))
        }
    }


    private var entities: List<AbstractEntity> = emptyList()

    init {
        binding = ElementClientViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.avatarContainer.addView(othersCountControl)
        binding.avatarContainer.onSizeChanged = {
            updatePhotos()
        }
    }

    fun setOwner(client: Client?) {
        binding.ownerAvatar.fill(client)
    }

    fun setEditors(editors: List<AbstractEntity>) {
        entities = editors
        // Forces every reused view to refill from the new list on the next pass.
        for (v in views) v.configured = false
        binding.avatarDivider.visibility = if (editors.isEmpty()) View.GONE else View.VISIBLE
        updatePhotos()
    }

    private fun createAvatarViews(count: Int) {
        if (views.size < count)
            for (i in views.size until count) {
                val view = ClientPhoto(context, editorAvatarSize)
                views.add(view)
                binding.avatarContainer.addView(view)
            }
        for (v in views) {
            v.visibility = View.GONE
        }
    }

    private fun updatePhotos() {
        // Rounds to the nearest slot, capped at the list size: 110px content and 22px spacing give
        // 5 slots.
        val photosPerSize = min(
            Math.round(binding.avatarContainer.contentWidth.toDouble() / editorAvatarSizeReduced).toInt(),
            entities.size
        )
        createAvatarViews(photosPerSize)
        var othersCount = entities.size - photosPerSize
        var displayPhotosCount = photosPerSize
        // When not all editors fit, the last slot is taken by the others-count badge
        if (entities.size > photosPerSize) {
            // Example: 8 editors and 5 slots give 4 photos at x 0, 22, 44, 66 and a badge reading
            // 4 at x 88; 3 editors show 3 photos and no badge.
            othersCount++
            displayPhotosCount--
        }
        var x: Float = 0f
        for (i in 0 until displayPhotosCount) {
            views[i].run {
                fillCardEditor(entities[i])
                visibility = View.VISIBLE
                this.x = x
                // Steps by the 22dp reduced size while each view is 26dp wide, so neighbours
                // overlap.
                x += editorAvatarSizeReduced
            }
        }
        if (othersCount > 0) {
            othersCountControl.visibility = View.VISIBLE
            othersCountControl.x = x
            othersCountControl.fillOthersCount(othersCount)
        } else {
            othersCountControl.visibility = View.GONE
        }
        // Raising the last photo first and the first photo last leaves earlier avatars drawn above
        // later ones.
        for (i in displayPhotosCount - 1 downTo 0) views[i].bringToFront()
    }

    private class ClientPhoto(context: Context, size: Int) : AvatarPhoto(context) {
        var configured = false

        init {
            FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.CENTER_VERTICAL
                setCircleBorderWidth(Utility.dpToPixels(1))
                setCircleBackgroundColor(Color.WHITE)
                layoutParams = this
            }
        }

        /**
         * Skips refilling once configured, so width-only relayouts don't fill the same view again.
         */
        override fun fillCardEditor(entity: AbstractEntity?) {
            if (configured) return
            configured = true
            super.fillCardEditor(entity)
        }
    }
}
