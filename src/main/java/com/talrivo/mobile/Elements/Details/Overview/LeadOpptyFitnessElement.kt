/*
 * Shows a collapsible fitness card for the FitnessStrategy passed to setOverviewDataStrategy,
 * which must be set before bind runs. bind hides the whole element when the strategy or its
 * fitnessProps is null. Otherwise it picks a title and icon, rebuilds one FitnessActionView row
 * per indicator in fitnessContainer, and leaves the card collapsed. Tapping the take-action row
 * flips isExpanded, shows or hides the rows, and remeasures the element to find its new height. It
 * then rotates the arrow and animates the height from the current value to that target.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone

import com.talrivo.mobile.Elements.Details.Overview.Strategies.FitnessStrategy
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnimatorHelper
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.ElementLeadopptyFitnessBinding

class LeadOpptyFitnessElement @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OverviewElement<FitnessStrategy> {

	private val binding = ElementLeadopptyFitnessBinding.inflate(LayoutInflater.from(context), this, true)
	private var strategy: FitnessStrategy? = null
	/**
	 * Shared by the click listener and bind; bind resets it to false because it also hides the
	 * rows and zeroes the arrow rotation.
	 */
	private var isExpanded = false

	init {
		with(binding) {
			takeActionLayout.setOnClickListener {
				isExpanded = !isExpanded

				// The width stays exact and the height is unconstrained, so measuredHeight becomes
				// the natural height for the new expanded or collapsed state.
				val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
				val measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

				// The visibility change must come before measure, or the target height would
				// reflect the old state.
				fitnessContainer.isGone = !isExpanded

				this@LeadOpptyFitnessElement.measure(measuredWidth, measuredHeight)

				val rotation = if (isExpanded) 180f else 0f

				arrowText.animate()
					.setDuration(animDuration.toLong())
					.rotation(rotation)

				// Animates from the height currently laid out to the freshly measured height, in
				// either direction.
				AnimatorHelper.animateHeightInOut(
					this@LeadOpptyFitnessElement,
					this@LeadOpptyFitnessElement.height, this@LeadOpptyFitnessElement.measuredHeight,
					animDuration
				)
			}
		}
	}

	override fun getOverviewDataStrategy() = strategy
	override fun setOverviewDataStrategy(strategy: FitnessStrategy?) {
		this.strategy = strategy
	}

	override fun loadStrategyData() {}
	override fun getElementVisibility(): Int = visibility

	override fun bind() = with(binding) {
		isExpanded = false
		val fitnessProps = strategy?.fitnessProps

		if (fitnessProps == null) {
			visibility = GONE
			return@with
		}

		visibility = View.VISIBLE

		// The !! cannot fail here, because a non-null fitnessProps was read from strategy.
		val isWon = strategy!!.isWon
		val isArchived = strategy!!.isLost

		FontIconHelper.setMaterialDesignIcon(arrowText, R.string.icon_expand_more)
		arrowText.animate().cancel()
		arrowText.rotation = 0f
		arrowText.visibility = if (isWon) GONE else VISIBLE
		// Won takes priority over lost, so a strategy with both flags set gets the won title;
		// otherwise fitnessProps.first supplies the title string id and fitnessProps.second the
		// icon.
		val actionTitleStrId = when {
			isWon -> R.string.lng_fitness_oppty_is_won
			isArchived -> R.string.lng_fitness_when_is_archived
			else -> fitnessProps.first
		}
		takeActionText.text = GetLang.strById(actionTitleStrId)
		// A won card cannot be tapped and has no arrow, so it never expands.
		takeActionLayout.isEnabled = !isWon

		fitnessIcon.setImageResource(fitnessProps.second)

		// bind can run repeatedly, so old rows are removed first; the container is hidden to match
		// isExpanded = false.
		fitnessContainer.removeAllViews()
		fitnessContainer.visibility = GONE
		strategy?.fitnessIndicators?.forEach {
			val fitnessActionView = FitnessActionView(context)
			fitnessActionView.layoutParams = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
			)
			fitnessActionView.hasActionButton = false
			fitnessActionView.setIconFrom(it.value)
			fitnessActionView.findViewById<TextView>(R.id.actionTitle).text = it.indicator.name
			fitnessContainer.addView(fitnessActionView)
		}
	}
}

/**
 * Used for both the arrow rotation (milliseconds) and the height animation.
 */
private const val animDuration = 300
