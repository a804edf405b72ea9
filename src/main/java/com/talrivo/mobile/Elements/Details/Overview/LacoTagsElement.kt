/*
 * An overview element that lists an entity's tags as coloured, rounded spans in one text view, or
 * shows a grey placeholder when there are none. bind reads the editable flag and the tags from a
 * LacoTagsStrategy, wraps each tag in a LacoTagItem, and rebuilds the text and its spacing. The
 * header's edit button opens the tags lookup screen for the model's entity id and class. A
 * strategy must therefore be set before bind, loadStrategyData or a click.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.LacoTagItem
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LacoTagsStrategy
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy
import com.talrivo.mobile.Elements.Forms.Inputs.RoundedBackgroundColorSpan
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.ElementLacoTagsBinding

class LacoTagsElement @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs), OverviewElement<OverviewElementDataStrategy<*>> {

    private val binding = ElementLacoTagsBinding.inflate(LayoutInflater.from(context), this, true)
    private val textView: AppCompatTextView = findViewById(R.id.tagsTextView)
    /**
     * The text view's original paddings are captured once, so each refresh can restore them and
     * replace only the bottom value.
     */
    private val ps = textView.paddingStart
    private val pe = textView.paddingEnd
    private val pt = textView.paddingTop
    private val pb = textView.paddingBottom

    private var isEditable: Boolean = false

    private var overviewDataStrategy: OverviewElementDataStrategy<*>? = null
    override fun getOverviewDataStrategy() = overviewDataStrategy!!
    override fun setOverviewDataStrategy(strategy: OverviewElementDataStrategy<*>?) { overviewDataStrategy = strategy }

    init {
        binding.elementHeader.onEditButtonClick(onEditButtonClick())
    }

    private fun onEditButtonClick() = View.OnClickListener {
        val type = WindowManager.LookupScreenType.LACO_TAGS_LOOKUP
        // Opens the tags lookup screen with the model's entity id and class as its params.
        overviewDataStrategy!!.model.let { model ->
            data class Temp(val id: String, val clazz: Class<out DisplayableItem>)

            val (id, clazz) = Temp(model.entityId, model.curEntity())
            WindowManager.showLookupScreen(
                context,
                type,
                LookupScreenParams(type, id, null, clazz),
                null
            )
        }
    }

    override fun loadStrategyData() {
        overviewDataStrategy!!.loadModelData()
    }

    override fun bind() {
        // Only a LacoTagsStrategy is accepted here; with any other type, or with no strategy, the
        // !! throws.
        val strategy = (overviewDataStrategy as? LacoTagsStrategy)!!
        isEditable = strategy.isEditable
        val tags = strategy.tags.map { LacoTagItem(it) }
        refreshControls(tags)
    }

    override fun getElementVisibility(): Int {
        return this.visibility
    }

    private fun refreshControls(tags: List<LacoTagItemIterface>) {
        binding.elementHeader.canEdit(isEditable)

        with(SpannableStringBuilder()) {
            var bottomPadding = pb
            var lineSpacing = 0f
            // Each tag becomes a span followed by two spaces as a separator. lineSpacing and
            // bottomPadding are overwritten on every tag, so the last tag's span padding sets
            // both; for example, pb 8 and a span padding of 4 give 16 for each.
            tags.forEach { dto ->
                val tag = dto.getValue()
                val lineSpan = RoundedBackgroundColorSpan.lacoTagPrototype(dto.getColor())

                // Extra room so the rounded tag backgrounds don't overlap between lines
                lineSpacing = pb + lineSpan.padding * 2f

                this.append(tag, lineSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.append("  ")
                bottomPadding = lineSpacing.toInt()
            }

            // With no tags, both loop values keep their starting points: the original bottom
            // padding and zero extra line spacing.
            textView.setPadding(ps, pt, pe, bottomPadding)
            textView.setLineSpacing(lineSpacing, 1f)

            if (tags.isEmpty()) {
                // The builder is already empty here, and both calls reset it before the
                // placeholder is added.
                this.clear()
                this.clearSpans()
                this.append(
                    GetLang.strById(R.string.lng_tags_add_tags_placeholder),
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBlack600)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = this
        }
    }
}
