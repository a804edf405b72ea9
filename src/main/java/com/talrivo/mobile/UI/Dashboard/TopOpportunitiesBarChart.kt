/*
 * Top opportunities widget built on OpenWonLostViewPager. After the base class sets up its tabs,
 * bind fills each TopOpptyStateTab container with up to getItemsToShow horizontal bars of
 * opportunity values in the state's color, or with a no-matches layout when the list is empty.
 * Bars in a container are scaled against that container's largest value, and tapping one opens the
 * opportunity detail. Once all tabs are filled, the empty-screen views of the tabs are resized to
 * a common height after layout.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboards.BarView
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getCompatDrawable

class TopOpportunitiesBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OpenWonLostViewPager(
    context, attrs, defStyleAttr
) {

    /**
     * super.bind runs first; the loop then reads opptyStateTabs and skips tabs that are not
     * TopOpptyStateTab as well as states other than Open, Won and Lost.
     */
    override fun bind(opptyStateTabs: Array<OpptyStateTab>) {
        super.bind(opptyStateTabs)
        for (tab in this.opptyStateTabs) {
            if (tab !is TopOpptyStateTab) {
                continue
            }

            when (tab.opptyState) {
                OpptyState.Open -> {
                    setOpenTopOppties(tab.oppties, tab.getItemsToShow())
                }

                OpptyState.Won -> {
                    setWonTopOppties(tab.oppties, tab.getItemsToShow())
                }

                OpptyState.Lost -> {
                    setLostTopOppties(tab.oppties, tab.getItemsToShow())
                }
                else -> {}
            }
        }
        uglyMagicFixToSetSameHeightToEmptyLayout()
    }

    /**
     * Each container is measured and gets a one-shot layout listener. When that container lays
     * out, a post sets every tab's widgetEmptyScreen height to the container's height, so the
     * container that lays out last decides the final height.
     */
    private fun uglyMagicFixToSetSameHeightToEmptyLayout() {
        //dirty hack for same empty layout height
        for (tab in opptyStateTabs) {
            tab.container.apply {
                measure(
                    MeasureSpec.UNSPECIFIED,
                    MeasureSpec.UNSPECIFIED
                )
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        tab.container.removeOnLayoutChangeListener(this)
                        opptyStateTabs.forEach {
                            // Tabs without a widgetEmptyScreen view are skipped by the safe call.
                            it.container.findViewById<View?>(R.id.widgetEmptyScreen)?.apply {
                                tab.container.post {
                                    // If the listener's view is null, the height falls back to
                                    // WRAP_CONTENT.
                                    layoutParams.height = v?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                                    requestLayout()
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Takes the first count items, or the whole array when it is shorter. For example, 10 items
     * with count 5 give indices 0 to 4, 3 items with count 5 give all 3, and a count of zero or
     * less gives an empty list. The inner call resolves to the standard library slice that takes
     * an IntRange, so it does not recurse.
     */
    private fun Array<Opportunity>.slice(count: Int): List<Opportunity> {
        return this.slice(
            0 until if (this.size < count) this.size else count
        )
    }

    private fun setWonTopOppties(oppties: Array<Opportunity>, count: Int) {
        val topActivities = oppties.slice(count = count)
        // first throws if no tab has this state; the call comes from bind while it iterates a tab
        // in that state, so one is found.
        val wonTab = opptyStateTabs.first { it.opptyState == OpptyState.Won }
        bindOppties(topActivities, wonTab.container, ContextCompat.getColor(context, R.color.green400), OpptyState.Won)
    }

    private fun setOpenTopOppties(oppties: Array<Opportunity>, count: Int) {
        val topActivities = oppties.slice(count = count)
        val openTab = opptyStateTabs.first { it.opptyState == OpptyState.Open }
        bindOppties(topActivities, openTab.container, ContextCompat.getColor(context, R.color.colorPrimary400),
            OpptyState.Open
        )
    }

    private fun setLostTopOppties(oppties: Array<Opportunity>, count: Int) {
        val topActivities = oppties.slice(count = count)
        val openTab = opptyStateTabs.first { it.opptyState == OpptyState.Lost }
        bindOppties(topActivities, openTab.container, ContextCompat.getColor(context, R.color.colorRed400),
            OpptyState.Lost
        )
    }

    private fun bindOppties(
        oppties: List<Opportunity>,
        container: ViewGroup?,
        @ColorInt barColor: Int,
        opptyState: OpptyState
    ) {
        // max throws NoSuchElementException on an empty list, and the catch turns that into 0. For
        // example, values 200 and 50 give 200, so the 50 bar is configured against 200.
        val biggestValue = try {
            oppties.map { it.opportunityValue.foreignCurrencyValue.toFloat() }.max()
        } catch (e: NoSuchElementException) {
            0.0f
        }

        // A null container makes these calls no-ops, so nothing is drawn for that tab.
        container?.removeAllViews()

        if (oppties.isEmpty()) {
            container?.addView(
                createNoOpptiesLayout(opptyState.getName())
            )
        } else {
            oppties.forEach {
                container?.addView(
                    createBarChartView(it, barColor, biggestValue)
                )
            }
        }
    }

    /**
     * Builds the placeholder shown when a state has no opportunities, formatting the state name
     * into the localized no-matches template.
     */
    fun createNoOpptiesLayout(text: String): View {
        return LayoutInflater.from(context).inflate(
            R.layout.dashboard_widget_no_data_layout,
            null
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            // The view is inflated without a parent, so layout params are set explicitly, and the
            // height is then fixed to the default dashboard widget height.
            layoutParams?.height = resources.getDimension(com.talrivo.mobile.R.dimen.default_dashboard_widget_height).toInt()

            val template = GetLang.strById(R.string.lng_dashboard_top_no_oppty_matches)
            findViewById<TextView>(R.id.infoText).text = String.format(template, text)

        }
    }

    private fun createBarChartView(
        oppty: Opportunity,
        @ColorInt barColor: Int,
        biggestValue: Float
    ): HorizontalBarChart {
        // The left text is the opportunity name and the right text its formatted value; the single
        // solid bar uses the same foreign currency value that biggestValue was computed from.
        return HorizontalBarChart(context).apply {
            leftText = oppty.name
            rightText = Utility.getOpptyValue(oppty)
            setLeftTextAppearance(com.talrivo.mobile.R.style.text_black900_14)
            setRightTextAppearance(com.talrivo.mobile.R.style.text_black900_14)
            configureBarView(
                arrayListOf(
                    BarView.Value.solid(
                        oppty.opportunityValue.foreignCurrencyValue.toFloat(),
                        barColor
                    )
                ),
                biggestValue
            )

            onClick {
                showOpptyDetail(oppty)
            }

            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun showOpptyDetail(oppty: Opportunity) {
        WindowHelper.openEntityDetail(
            context, oppty, null,
            BaseActivity.DETAIL_OPPORTUNITY_REQUEST
        )
    }

    /**
     * Supplies the text, and below it the icon, for the base class's empty screen.
     */
    override fun getEmptyScreenText(): String {
        return GetLang.strById(com.talrivo.mobile.R.string.lng_dashboard_top_nothing_selected)
    }

    override fun getEmptyScreenIcon(): Drawable? {
        return context.getCompatDrawable(R.drawable.icon_top_opportunities_gray)
    }
}
