/*
 * Configures the shared preview card for opportunities: init hides the type text and avatar, shows
 * the second text, sets an account icon and drops the first text's minimum height. It registers
 * three attribute icons whose iconId values become view ids, and the setters toggle them by id.
 * recycle resets state before reuse.
 */
package com.talrivo.mobile.UI.PreviewCards

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.setTextColorRes

class OpportunityPreviewCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewCardView(context, attrs, defStyleAttr) {
    /**
     * iconId is used as the view id, so values must stay distinct; SparseIntArray keeps keys
     * ascending, so icons appear in iconId order.
     */
    enum class OpptyAttributesIcons(val iconId: Int, val drawableRes: Int) {
        IconRecurrenceBlue(0, R.drawable.icon_recurrence_blue),
        IconVelocityOverdueRed(1, R.drawable.icon_velocity_overdue_red),
        IconNotOwnerGray(2, R.drawable.icon_not_owner_gray)
    }

    init {
        binding.typeText?.isVisible = false
        binding.secondText?.isVisible = true
        binding.avatar?.isVisible = false
        binding.entityImage?.run {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_account_small_gray))
        }
        super.setFirstTextMinHeight(0)

        val sparseIntArray = SparseIntArray()
        for (icons in OpptyAttributesIcons.values()) {
            sparseIntArray.put(icons.iconId, icons.drawableRes)
        }
        // The new ImageViews start visible, so all three icons show until a setter hides them.
        addEntityAttributesImages(sparseIntArray)
    }

    /**
     * Only the overdue icon and entity colour are reset; recurrence and not-owner flags keep their
     * last state.
     */
    fun recycle() {
        setOverDueByVelocityVisible(false)
        binding.entityText.setTextColorRes(R.color.colorBlack700)
    }

    fun setPrimaryAccountVisible(visible: Boolean) {
        binding.entityImage?.isVisible = visible
    }

    fun setNotOwnerVisible(visible: Boolean) {
        changeVisibilityAttributeImage(OpptyAttributesIcons.IconNotOwnerGray.iconId, visible)
    }

    fun setOverDueByVelocityVisible(visible: Boolean) {
        changeVisibilityAttributeImage(OpptyAttributesIcons.IconVelocityOverdueRed.iconId, visible)
    }

    fun setRecurrenceVisible(visible: Boolean) {
        changeVisibilityAttributeImage(OpptyAttributesIcons.IconRecurrenceBlue.iconId, visible)
    }

    fun setTags(tags: List<LacoTagItemIterface>) {
        binding.tagsLayout.addTags(tags)
    }
}
