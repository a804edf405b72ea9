/*
 * Dashboard card that shows the health chart, opens a health lookup screen when the chart is
 * tapped, and switches an empty-state panel on or off. A tap goes to showLookup, which stops if
 * both the activity and oppty series are flagged null. Otherwise it hands WindowManager the
 * parameters that createParams builds from the selected due-time button and those two null flags.
 * The two public empty-screen methods share one private helper and differ only in the message
 * text.
 */
package com.talrivo.mobile.Elements.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.Dashboard.DashboardHealtFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.BarView
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getCompatDrawable
import com.talrivo.mobile.databinding.DashboardOverviewHealthBinding

class HealthOverviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout as a child of this FrameLayout, so the
     * findViewById calls in init and below can find its views.
     */
    private val binding: DashboardOverviewHealthBinding =
        DashboardOverviewHealthBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Looked up by id on first use and handled as nullable everywhere, so a layout without the
     * empty-screen panel just skips the icon and text updates.
     */
    val widgetEmptyScreen by lazy { findViewById<View>(R.id.widgetEmptyScreen) }

    init {
        // Set listeners.
        binding.healthAnalysisView.setOnClickListener { showLookup() }

        // Settings.
        binding.healthAnalysisView.findViewById<BarView>(R.id.barView)?.enableTouches = false

        // Set icon.
        widgetEmptyScreen?.apply {
            findViewById<ImageView>(R.id.icon)?.setImageDrawable(context.getCompatDrawable(R.drawable.icon_health_emptyscreen_placeholder))
        }
    }

    private fun showLookup() {
        // Don't run lookup if both Oppty and Activity series are "nulled".
        val nothingToShow = binding.healthAnalysisView.activitiesNull && binding.healthAnalysisView.opptiesNull
        // When both series are null, the tap does nothing: no screen opens and nothing is
        // reported.
        if (nothingToShow) return

        WindowManager.showLookupScreen(
            context, WindowManager.LookupScreenType.DASHBOARD_HEALT_LOOKUP_FRAGMENT, createParams()
        )
    }

    /**
     * Any due-time button other than Overdue maps to OnTime. Activities are checked before
     * oppties, so activitiesNull true gives Opportunities even if opptiesNull is also true;
     * showLookup blocks that case before this runs. If neither flag is set, both are shown (All).
     */
    private fun createParams(): LookupScreenParams {
        // Health type selected - overdue or on time.
        val healthType =
            if (binding.healthButtonsView.activeButton == HealthDueTime.Overdue) DashboardHealtFragment.Companion.HealthType.Overdue
            else DashboardHealtFragment.Companion.HealthType.OnTime

        // What to show - oppties or activities (or both).
        var healthVisibility = DashboardHealtFragment.Companion.HealthOpptiesActivitiesVisibility.All
        if (binding.healthAnalysisView.activitiesNull) {
            healthVisibility = DashboardHealtFragment.Companion.HealthOpptiesActivitiesVisibility.Opportunities
        }
        else if (binding.healthAnalysisView.opptiesNull) {
            healthVisibility = DashboardHealtFragment.Companion.HealthOpptiesActivitiesVisibility.Activities
        }

        // The only data passed besides the screen type are the two entries in the extras map; the
        // four positional slots are null.
        return LookupScreenParams(
            WindowManager.LookupScreenType.DASHBOARD_HEALT_LOOKUP_FRAGMENT, null, null, null, null, mutableMapOf(
                "HEALTH_TYPE" to healthType,
                "HEALTH_OPPTY_ACTIVITY_VISBILITY" to healthVisibility
            )
        )
    }

    fun showHideEmptyScreenNothingSelected(visible: Boolean) {
        showHideEmptyScreen(visible, R.string.lng_dashboard_health_no_item_for_calculation)
    }

    fun showHideEmptyScreenNoMatch(visible: Boolean) {
        showHideEmptyScreen(visible, R.string.lng_dashboard_no_item_matches_criteria)
    }

    /**
     * When showing, the text is set before the panel becomes visible, so the old message never
     * appears. When hiding, the panel becomes gone, takes no layout space and keeps its last text.
     */
    private fun showHideEmptyScreen(visible: Boolean, @StringRes textId: Int) {
        if (visible) {
            widgetEmptyScreen?.findViewById<TextView>(R.id.infoText)?.text = GetLang.strById(textId)
            widgetEmptyScreen?.isVisible = true
        }
        else {
            widgetEmptyScreen?.isGone = true
        }
    }
}
