/*
 * Sets up a preview card for a task. At construction it hides the second text line, shows the
 * avatar, sets a gray linked-items image and a 42 dp minimum height for the first text, and
 * registers four attribute icons keyed by enum id. Callers then show or hide each icon by that id
 * and fill the avatar from a Task.
 */
package com.talrivo.mobile.UI.PreviewCards

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.constants.PriorityEnum
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

class TaskPreviewCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PreviewCardView(context, attrs, defStyleAttr) {

    init {
        binding.apply {
            secondTextContainer.visibility = View.GONE
            avatar.visibility = View.VISIBLE

            entityImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.icon_linked_items_small_gray
                )
            )

            setFirstTextMinHeight(Utility.dpToPixels(42))

            // Maps each enum iconId to its drawable; the ids 0 to 3 are distinct, so no entry
            // overwrites another.
            val attrsIcons = SparseIntArray()
            TaskAttributesIcons.values().forEach {
                attrsIcons.put(it.iconId, it.drawableRes)
            }
            addEntityAttributesImages(attrsIcons)

        }
    }

    fun setAvatar(task: Task) {
        binding.avatar?.fill(task)
    }

    fun setNotOwnerVisible(visible: Boolean) {
        changeVisibilityAttributeImage(TaskAttributesIcons.IconNotOwnerGray.iconId, visible)
    }

    fun setHasRecurrence(visible: Boolean) {
        changeVisibilityAttributeImage(TaskAttributesIcons.IconRecurrenceBlue.iconId, visible)
    }

    /**
     * Both icons are set on every call. High shows only the high icon, Low shows only the low
     * icon, and null or any other value hides both.
     */
    fun setPriority(priority: PriorityEnum?) {
        changeVisibilityAttributeImage(
            TaskAttributesIcons.IconHighPriority.iconId,
            priority == PriorityEnum.High
        )

        changeVisibilityAttributeImage(
            TaskAttributesIcons.IconLowPriority.iconId,
            priority == PriorityEnum.Low
        )
    }

    /**
     * iconId is the key later passed to changeVisibilityAttributeImage, so it must stay unique
     * across entries or two icons would share one slot.
     */
    enum class TaskAttributesIcons(val iconId: Int, val drawableRes: Int) {
        IconHighPriority(0, R.drawable.icon_high_priority_small),
        IconLowPriority(1, R.drawable.icon_low_priority_small),
        IconRecurrenceBlue(2, R.drawable.icon_recurrence_blue),
        IconNotOwnerGray(3, R.drawable.icon_not_owner_gray)
    }
}
