/*
 * Renders a feed item's owner row: a photo, a line of text, and a small button describing what the
 * item is linked to. Callers build a Linked value, often through fromStandardBind, and pass it
 * with the photo data to configure, which sets the link button, text and photo.
 * configureLinkedButton picks the button's text, visibility, enabled state and click target, then
 * configureButton applies colour, size, padding and background. The click target lives in onClick,
 * which the single listener set in init reads at tap time, and recycle clears it.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrivo.libpipeliner.profile.result.data.FeedLinkedEntity_val
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedStandardBind
import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.EntityType
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.FeedOwnerStatusLayoutBinding
import kotlin.math.roundToInt

class FeedOwnerStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    RecyclableView {

    /**
     * The link button's possible states: one entity that may or may not open, one entity that is
     * unavailable, or a count of linked entities.
     */
    sealed class Linked {

        class Entity(
            val name: String,
            val isSupported: Boolean,
            val onClick: () -> Unit
        ) : Linked()

        object Unavailable : Linked()

        class Multiple(val count: Int) : Linked()

        companion object {

            fun fromStandardBind(
                bind: FeedStandardBind,
                onEntityClick: (FeedLinkedEntity_val) -> Unit
            ) : Linked {
                val linked = bind.linkedEntities

                // Any size other than one becomes Multiple, zero included; two links give
                // Multiple(2), shown as a count, and zero hides the button.
                if (linked.size != 1) return Multiple(linked.size)

                val entity = linked[0]

                // A single link that is not available becomes Unavailable, so its label and click
                // handler are dropped.
                return if (entity.isAvailable) {
                    // The click lambda captures this entity, so the caller's handler receives it
                    // when tapped.
                    Entity(
                        name = entity.label,
                        // Linked projects, quotes and custom entities are shown but can't be opened
                        isSupported = EntityType.fromSimpleName(entity.entity) !is EntityType.Project
                                && EntityType.fromSimpleName(entity.entity) !is EntityType.Quote
                                && EntityType.fromSimpleName(entity.entity) !is EntityType.CustomEntity,
                        onClick = { onEntityClick(entity) }
                    )
                } else {
                    Unavailable
                }

            }

        }

    }

    /**
     * Passing true attaches the inflated layout as this FrameLayout's child.
     */
    private val binding = FeedOwnerStatusLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var onClick: (() -> Unit)? = null

    init {
        // Installed once for the view's lifetime; because onClick is read on each tap, reassigning
        // it retargets or silences the button.
        binding.buttonLayout.setOnClickListener { onClick?.invoke() }
    }

    override fun recycle() {
        onClick = null
    }

    fun configure(
        imageData: ByteArray?,
        imagePlaceholderId: Int,
        text: CharSequence,
        linked: Linked
    ) {
        // The link button is set first, then the text, then the photo.
        configureLinkedButton(linked)

        binding.userTextView.text = text

        // A null imageData, or a false result from setImageData, means no custom photo. The
        // placeholder then gets a 1 dp border, for example 3 px at density 3.0, and a custom photo
        // gets none.
        val hasCustomPhoto = imageData?.let { binding.photoView.setImageData(it) } ?: false

        if (!hasCustomPhoto) {
            binding.photoView.setImageResource(imagePlaceholderId)
            binding.photoView.borderWidth = context.resources.displayMetrics.density
        } else {
            binding.photoView.borderWidth = 0f
        }
    }

    private fun configureLinkedButton(linked: Linked) {
        when (linked) {
            is Linked.Entity -> {
                // Unsupported entities stay visible but disabled. onClick is also set to null for
                // them, so a tap does nothing.
                binding.buttonLayout.isEnabled = linked.isSupported
                binding.buttonLayout.visibility = View.VISIBLE
                binding.entityText.text = "@${linked.name}"
                onClick = if (linked.isSupported) linked.onClick else null
                configureButton(hasBackground = true)
            }
            is Linked.Unavailable -> {
                // Disabled, and shown without a background in the default small style.
                binding.buttonLayout.isEnabled = false
                binding.buttonLayout.visibility = View.VISIBLE
                binding.entityText.text = "@${GetLang.strById(R.string.lng_entity_unavailable)}"
                configureButton(hasBackground = false)
            }
            is Linked.Multiple -> {
                binding.buttonLayout.isEnabled = false
                // A count of zero hides the button. A positive count shows a localized count
                // string in the larger style.
                if (linked.count > 0) {
                    binding.buttonLayout.visibility = View.VISIBLE
                    binding.entityText.text = GetLang.strById(
                        R.string.lng_feed_linked_entities,
                        linked.count
                    )
                    configureButton(hasBackground = false, isLarge = true)
                } else {
                    binding.buttonLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun configureButton(
        hasBackground: Boolean,
        isRed: Boolean = false,
        isLarge: Boolean = false
    ) {
        // Red takes precedence over large. With isLarge alone the text is colorBlack700 at 14sp,
        // and with the defaults it is colorBlack900 at 12sp.
        val color = when {
            isRed   -> R.color.colorRed600
            isLarge -> R.color.colorBlack700
            else    -> R.color.colorBlack900
        }

        binding.entityText.setTextColorRes(color)
        binding.entityText.textSize = if(isLarge) 14f else 12f

        if (hasBackground) {
            binding.buttonLayout.setBackgroundResource(R.drawable.button_gray_rounded)
            val density = context.resources.displayMetrics.density
            // At density 2.0 this gives 10 px on each side, 2 px on top and 6 px at the bottom.
            val horizontalPadding = (5f * density).roundToInt()
            val top = (1f * density).roundToInt()
            val bottom = (3f * density).roundToInt()
            binding.buttonLayout.setPadding(horizontalPadding, top, horizontalPadding, bottom)
        } else {
            // Padding and background are both cleared, so a reused view does not keep the rounded
            // style from an earlier Entity bind.
            binding.buttonLayout.setPadding(0, 0, 0, 0)
            binding.buttonLayout.background = null
        }
    }
}
