/*
 * A feed card made of one inflated layout. Some child views are public, and setter methods each
 * reveal one section. recycle hides the optional sections so a reused card starts blank. Callers
 * then call setMessage, setStatus, setDate and setDebugInfo for the parts that apply. Most setters
 * only make views visible, so anything they skip keeps whatever state recycle left.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface
import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.Utils.localization.subviews
import com.talrivo.mobile.databinding.ElementListItemFeedMsgBinding

class FeedCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr), RecyclableView {

    /**
     * The layout is inflated with attachToRoot true, so it becomes this FrameLayout's child.
     */
    private val binding = ElementListItemFeedMsgBinding.inflate(LayoutInflater.from(context), this, true)
    val headerView = binding.headerViewKt
    val ownerStatusView = binding.ownerStatusViewKt
    val buttonsView = binding.buttonsViewKt
    val infoView = binding.infoViewKt
    val titleView = binding.titleViewKt
    val emailView = binding.emailViewKt
    /**
     * These two slots set the maximum label count that setStatus accepts.
     */
    private val labelViews = arrayOf(
            binding.label1,
            binding.label2
    )

    override fun recycle() {
        with(binding) {
            // The binding has no isClickable, so this resets the card view itself.
            isClickable = false
            emailView.visibility = View.GONE
            titleView.visibility = View.GONE
            messageView.visibility = View.GONE
            debugInfo.visibility = View.GONE
            // Each child is hidden first because setStatus and setDate reveal children one by one.
            // Without this, children from an earlier item would stay visible.
            statusLayout.subviews().forEach { it.visibility = View.GONE }
            statusLayout.visibility = View.GONE
            dateLayout.subviews().forEach { it.visibility = View.GONE }
            dateLayout.visibility = View.GONE
            emailTrackingButton.visibility = View.GONE
        }
    }

    fun setDebugInfo(text: CharSequence) {
        with(binding) {
            debugInfo.visibility = View.VISIBLE
            debugInfo.text = text
        }
    }

    fun setMessage(message: String, isContentAvailable: Boolean) {
        // A blank or whitespace-only message returns early, so messageView stays hidden as recycle
        // left it.
        val text = message.trim()
        if (text.isEmpty()) {
            return
        }
        binding.messageView.apply {
            visibility = View.VISIBLE
            setText(text)

            // Available content uses the normal black style, and unavailable content uses the
            // private-content style.
            TextViewCompat.setTextAppearance(this, if (isContentAvailable) {
                R.style.text_black800_14
            } else {
                R.style.text_email_private_content
            })
        }
    }

    enum class Reminder(@DrawableRes val iconId: Int) {
        Normal(R.drawable.icon_reminder_feed_green),
        Overdue(R.drawable.icon_reminder_feed_red)
    }

    class Label(@ColorRes val color: Int, val status: String)

    fun setStatus(labels: List<Label>, tags: List<LacoTagItemIterface>?) {
        with(binding) {
            // More than two labels throws. With fewer, each unused slot is left untouched.
            if (labels.size > labelViews.size) {
                throw IllegalArgumentException("not supported")
            }
            labels.forEachIndexed { index, label ->
                with(labelViews[index]) {
                    labelBackgroundColor = ContextCompat.getColor(context, label.color)
                    text = label.status
                    visibility = View.VISIBLE
                }
            }
            // Both null and empty lists give false, and hasTags is true only for a non-null list,
            // so the !! below holds.
            val hasTags = tags?.isNotEmpty() ?: false
            if (hasTags) {
                tagsLayout.addTags(tags!!)
                tagsLayout.visibility = View.VISIBLE
            }

            // The status row is shown even when there are no labels and no tags.
            statusLayout.visibility = View.VISIBLE
            // For example, one label and two tags show the dot, while no labels hide it.
            dotAfterLabels.visibility = if (hasTags && labels.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun setDate(date: String, isDateRed: Boolean, hasRecurrence: Boolean, reminder: Reminder?) {
        with(binding) {
            val dateIsEmpty = date.isEmpty()
            // When there is no date, recurrence or reminder, the row is hidden and the method
            // returns before touching any children.
            if (!dateIsEmpty || hasRecurrence || reminder != null) {
                dateLayout.visibility = View.VISIBLE
            } else {
                dateLayout.visibility = View.GONE
                return
            }

            recurrenceImageView.visibility = if (hasRecurrence) View.VISIBLE else View.GONE
            // The dot shows only when both a reminder and a date text are present.
            dotAfterRecurrence.visibility = if (reminder != null && !dateIsEmpty) View.VISIBLE else View.GONE
            // A null reminder leaves the icon as recycle left it.
            reminder?.let { reminder ->
                reminderImageView.visibility = View.VISIBLE
                reminderImageView.setImageResource(reminder.iconId)
            }

            dateTextView.visibility = if (!dateIsEmpty) View.VISIBLE else View.GONE
            dateTextView.text = date

            val dateColor = if (isDateRed) {
                R.color.colorRed700
            } else {
                R.color.colorBlack800
            }
            // The color filter needs a resolved ARGB int, while setTextColorRes takes the resource
            // id.
            @ColorInt val dateColorResolved = ContextCompat.getColor(context, dateColor)
            dateTextView.setTextColorRes(dateColor)

            if (!dateIsEmpty) {
                var drawable = getContext().getResources().getDrawable(R.drawable.icon_date_overview_gray, null);
                if (isDateRed) {
                    // Drawables loaded from one resource share their constant state, so the icon
                    // is copied and mutated before tinting. Without this, every gray date icon
                    // would turn red.
                    drawable = drawable.constantState?.newDrawable()?.mutate()
                    drawable?.colorFilter = PorterDuffColorFilter(dateColorResolved, PorterDuff.Mode.SRC_IN)
                }
                // The icon goes on the start side of the text at its intrinsic size.
                binding.dateTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }
}
