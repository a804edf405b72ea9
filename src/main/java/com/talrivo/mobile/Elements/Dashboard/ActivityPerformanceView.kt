/*
 * Shows two chart pages, an overview and a comparison, in a tab-linked pager whose height follows
 * the current page. Each height change makes the enclosing flip card re-measure. configure feeds
 * both pages, either with data or with an empty-state message, and then calls startChartAnimation.
 * That method plays each page's reveal animation only the first time the page is current. Pages
 * that have not played it yet are held at zero progress.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings
import com.talrivo.mobile.DataModels.Preview.isEmpty
import com.talrivo.mobile.UI.Dashboard.FlipCardMainLayout
import com.talrivo.mobile.UI.Dashboard.Strategies.DashboardGraphData
import com.talrivo.mobile.UI.TabPager.CustomViewPager
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.databinding.DashboardActivityPerformanceBinding
import com.talrivo.mobile.R

class ActivityPerformanceView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	private val overviewView = ActivityPerformanceOverviewView(context)
	private val compareView = ActivityPerformanceCompareView(context)
	private val pages = arrayOf<ActivityPerformancePageView>(
		overviewView, compareView
	)
	/**
	 * Per-page flag, indexed like pages, set once that page's animation has started. Nothing here
	 * clears it, so each page animates at most once per view instance.
	 */
	private val pageAnimated = BooleanArray(pages.size)
	/**
	 * Looked up on first use rather than during construction, and may be null, so every use goes
	 * through a safe call.
	 */
	private val flipCardMainLayout by lazy {
		DashboardsViewHelper.getFlipCardMainLayout(this)
	}

	private val binding = DashboardActivityPerformanceBinding.inflate(
		LayoutInflater.from(context), this, true
	)

	init {
		binding.viewPager.onHeightChanged = {
			flipCardMainLayout?.refreshHeight(false)
		}
		binding.viewPager.heightMeasurement = CustomViewPager.HeightMeasurement.FromCurrentPage
		binding.viewPager.adapter = object : PagerAdapter() {
			override fun instantiateItem(container: ViewGroup, position: Int): Any {
				return pages[position].also { container.addView(it) }
			}

			override fun isViewFromObject(view: View, obj: Any): Boolean {
				// Accepts either a page index or the page view itself as the key; instantiateItem
				// returns the view.
				return if (obj is Int) pages[obj] == view else view == obj
			}

			override fun getCount(): Int = pages.size

			// Only two pages exist, so any position other than 0 gets the comparison title.
			override fun getPageTitle(position: Int): CharSequence? {
				return GetLang.strById(
					if (position == 0) R.string.lng_dashboard_performance_overview
					else R.string.lng_dashboard_performance_compare
				)
			}
		}

		binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) = Unit

			override fun onPageSelected(position: Int) {
				startChartAnimation()
			}

			override fun onPageScrolled(
				position: Int, positionOffset: Float, positionOffsetPixels: Int
			) = Unit
		})

		binding.tabLayout.setupWithViewPager(binding.viewPager)
	}

	private fun startChartAnimation() {
		val pageToAnimate = binding.viewPager.currentItem
		if (!pageAnimated[pageToAnimate]) {
			pageAnimated[pageToAnimate] = true
			pages[pageToAnimate].startAnimation()
		}
		// Pages not yet shown are set to zero progress, so their curves start hidden and animate
		// in when first selected.
		pageAnimated.forEachIndexed { index, animated ->
			if (!animated) pages[index].setProgress(0f)
		}
	}

	fun configure(
		settings: DashboardActivityPerformanceSettings,
		overviewGraphData: DashboardGraphData,
		compareGraphData: DashboardGraphData
	) {
		val isPreview = settings.isEmpty()
		overviewView.configure(if (isPreview) null else overviewGraphData)
		// For example, with isTimeComparison false, compareClients true and clientIDs empty, the
		// comparison page shows the no-user message; time comparisons never need a client or
		// sales-unit list.
		val errorStringId = when {
			isPreview -> R.string.lng_dashboard_performance_no_item_for_calculation
			!settings.isTimeComparison && (
				settings.compareClients && settings.clientIDs.isEmpty() ||
					!settings.compareClients && settings.salesUnitIDs.isEmpty()
				) ->
				R.string.lng_dashboard_performance_no_user_for_comparison
			else -> null
		}
		if (errorStringId != null) {
			compareView.setAsEmpty(GetLang.strById(errorStringId))
		} else {
			compareView.configure(compareGraphData)
		}
		flipCardMainLayout?.refreshHeight(false)
		startChartAnimation()
	}
}
