/*
 * Draws one dashboard card that compares opportunities across four groupings, each as a ring
 * chart, or shows a single empty notice when none of the four bridges holds any items. The public
 * bind stores the state tab and bridges, then either reveals the rings and fills each from its
 * bridge or switches to the empty notice. Each ring gets a title, an icon and one segment per
 * item, sized by that item's absolute sum over the bridge's total. Two colour counters live on the
 * view and keep advancing across wheels and rebinds, so colours depend on what was bound earlier.
 * Tapping a ring that has items opens a lookup screen for that grouping.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.WheelView.WheelSegment
import com.talrivo.mobile.UI.WheelView.WheelView
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getComparisonColor
import com.talrivo.mobile.Utils.getCompatDrawable
import com.talrivo.mobile.databinding.DashboardOpptiesComparisonBinding
import kotlin.math.abs
import kotlin.math.absoluteValue

class OpportunitiesComparisonItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Each constant carries the ring's title string, its placeholder icon and the lookup
         * screen to open; UnDefined holds zeros and null, so its name is empty text and showLookup
         * opens nothing for it.
         */
        enum class ComparisonType(
            @StringRes private val itemType: Int,
            @DrawableRes val emptyScreenDrawableRes: Int,
            val screenIdValue: WindowManager.Screen?
        ) {
            AccountItem(
                R.string.lng_entity_plural_Account_one,
                R.drawable.icon_account_emptyscreen_placeholder,
                WindowManager.ScreenType.OPPTY_COMPARISON_BY_ACCOUNT
            ),
            AccountClassItem(
                R.string.lng_filter_account_class,
                R.drawable.icon_accounts_class_emptyscreen_placeholder,
                WindowManager.ScreenType.OPPTY_COMPARISON_BY_ACCOUNT_CLASS
            ),
            OwnerItem(
                R.string.lng_filter_owner,
                R.drawable.icon_owner_emptyscreen_placeholder,
                WindowManager.ScreenType.OPPTY_COMPARISON_BY_OWNER
            ),
            SalesUnitItem(
                R.string.lng_filter_sales_unit,
                R.drawable.icon_salesunit_emptyscreen_placeholder,
                WindowManager.ScreenType.OPPTY_COMPARISON_BY_SALES_UNIT
            ),
            UnDefined(0, 0, null);


            /**
             * A zero id marks UnDefined, so only non-zero ids are passed to GetLang.
             */
            fun getName() = if (itemType == 0) {
                ""
            } else {
                GetLang.strById(itemType)
            }
        }


        /**
         * Keys under which showLookup stores the report status and comparison type in the lookup
         * screen's map.
         */
        const val OPPORTUNITY_REPORT_STATUS = "OpportunityReportStatus"
        const val COMPARISON_TYPE = "OpportunitiesComparisonType"

    }

    var byAccount: ComparisonModelBridge? = null
    var byAccountClass: ComparisonModelBridge? = null
    var byOwner: ComparisonModelBridge? = null
    var bySu: ComparisonModelBridge? = null
    /**
     * Index into the comparison colours; it is never reset, so the next wheel's colours start
     * where the previous wheel's ended, including across rebinds.
     */
    private var colorPosition = 0

    /**
     * Assigned first in bind; showEmptyLayout and the ring click listeners read it, so bind must
     * run before either.
     */
    lateinit var comparisonOpptyStateTab: ComparisonOpptyStateTab

    private val binding = DashboardOpptiesComparisonBinding.inflate(LayoutInflater.from(context), this, true)
    val disabledColors = arrayOf(R.color.colorBlack300, R.color.colorBlack200, R.color.colorBlack100)

    /**
     * Advances only for empty wheels, three steps each, so every empty wheel gets the same shades
     * in order: positions 0, 1, 2 give Black300, Black200, Black100, and then 3 % 3 = 0 starts
     * over.
     */
    var disabledColorPosition = 0

    fun bind(
        comparisonOpptyStateTab: ComparisonOpptyStateTab,
        byAccount: ComparisonModelBridge?,
        byAccountClass: ComparisonModelBridge?,
        byOwner: ComparisonModelBridge?,
        bySu: ComparisonModelBridge?
    ) {
        this.comparisonOpptyStateTab = comparisonOpptyStateTab
        this.byAccount = byAccount
        this.byAccountClass = byAccountClass
        this.byOwner = byOwner
        this.bySu = bySu

        // A null bridge counts as 0; for example, sizes 0, 0, null and 2 total 2, so the rings are
        // shown.
        if (arrayOf(byAccount, byAccountClass, byOwner, bySu).map { it?.allSize?.invoke() ?: 0 }.sum() > 0) {

            // A rebind with data undoes an earlier empty layout.
            findViewById<View>(R.id.widgetEmptyScreen).visibility = View.GONE
            with (binding) {
                arrayOf(accountOpptyComparisonLayout, accountClassOpptyComparisonLayout, ownerOpptyComparisonLayout, salesUnitOpptyComparisonLayout)
                    .forEach { it.root.visibility = View.VISIBLE }
                // A null bridge leaves its layout visible but unchanged, since the private bind
                // does nothing for null.
                bind(accountOpptyComparisonLayout.root, byAccount)
                bind(accountClassOpptyComparisonLayout.root, byAccountClass)
                bind(ownerOpptyComparisonLayout.root, byOwner)
                bind(salesUnitOpptyComparisonLayout.root, bySu)
            }
        } else {
            showEmptyLayout()
        }
    }

    private fun bind(
        layout: View,
        bridge: ComparisonModelBridge?
    ) {
        bridge?.let {
            bindWheelView(layout, it)

            layout.setOnClickListener {
                // The size is read when the ring is tapped, so a wheel whose bridge has no items
                // ignores taps.
                if (bridge.allSize() != 0) {
                    showLookup(bridge)
                }
            }
        }

    }

    private fun bindWheelView(
        layout: View,
        bridge: ComparisonModelBridge
    ) {
        layout.findViewById<TextView>(R.id.wheelTitle)?.apply {
            text = bridge.comparisonType.getName()
        }

        layout.findViewById<ImageView>(R.id.wheelIcon)?.apply {
            setImageDrawable(context.getCompatDrawable(bridge.comparisonType.emptyScreenDrawableRes))
        }

        layout.findViewById<WheelView>(R.id.wheelView)?.apply {
            setSelectorColor(ContextCompat.getColor(context, R.color.colorBlackAlpha50))
        }

        layout.findViewById<WheelView>(R.id.wheelView)?.apply {
            setRingThickness(Utility.spToPx(context, 30))
        }

        layout.findViewById<WheelView>(R.id.wheelView)?.apply {
            setEnabled(false)
        }

        val segments = ArrayList<WheelSegment>()

        createCorrectedPercentageList(bridge)

        // An empty bridge still draws a full grey ring made of three equal segments of 0.3333333
        // each.
        if (bridge.allSize.invoke() == 0) {
            (0..2).forEach {
               segments.add(createSegment(it, bridge))
            }
        } else {
            (0..bridge.allLastIndex.invoke()).forEach {
                segments.add(createSegment(it, bridge))
            }
        }

        layout.findViewById<WheelView>(R.id.wheelView)?.apply {
            setSegments(segments)
        }

    }

    private fun showEmptyLayout() {
        // The empty layout shows instead of the four wheels, which would otherwise draw unbound
        // grey rings under it.
        with (binding) {
            arrayOf(accountOpptyComparisonLayout, accountClassOpptyComparisonLayout, ownerOpptyComparisonLayout, salesUnitOpptyComparisonLayout)
                .forEach { it.root.visibility = View.GONE }
        }
        // Inside apply, findViewById searches within the empty-screen view, so icon and infoText
        // are looked up among its children.
        findViewById<View>(R.id.widgetEmptyScreen).apply {
            visibility = View.VISIBLE
            findViewById<ImageView>(R.id.icon).setImageDrawable(context.getCompatDrawable(R.drawable.icon_opportunity_comparison_gray))
            // The tab's state name fills the placeholder in the localised no-matches message.
            findViewById<TextView>(R.id.infoText).text =
                String.format(
                    GetLang.strById(R.string.lng_dashboard_top_no_oppty_matches),
                    comparisonOpptyStateTab.opptyState.getName()
                )

        }
    }


    private fun createSegment(index: Int, bridge: ComparisonModelBridge): WheelSegment {
        return WheelSegment(getSegmentRatio(index, bridge), getSegmentColor(bridge), "", index.toString())
    }

    private fun getSegmentColor(bridge: ComparisonModelBridge) : Int{
        return if (bridge.allSize.invoke() == 0) {
                // A colour is taken on each call, so the counter advances in the same order the
                // segments are created.
                ContextCompat.getColor(context, disabledColors[disabledColorPosition++ % disabledColors.size])
        } else {
            context.getComparisonColor(colorPosition++)
        }
    }

    /**
     * Three cases: an empty bridge gives a third; a zero total gives equal shares, for example 4
     * items give 0.25 each; otherwise the absolute item sum is divided by the total, so 30 of 100
     * gives 0.3, and a NaN result becomes 0.
     */
    private fun getSegmentRatio(index: Int, bridge: ComparisonModelBridge) =
        if (bridge.allSize.invoke() == 0) 0.3333333f
        else if ( bridge.allSum == 0.toDouble()) {
            1f / bridge.allSize.invoke()
        } else {
            (bridge.opptySumByIndex(index).absoluteValue / bridge.allSum).also {
                Log.d("ratio", it.toString())
            }.takeIf {
                !it.isNaN()
            }?.toFloat() ?: 0f
        }

    private fun showLookup(bridge: ComparisonModelBridge) {
        // UnDefined has no screen, so nothing opens for it.
        val screen = bridge.comparisonType.screenIdValue ?: return

        WindowManager.showCustomScreen(
            Utility.scanForContextActivity(context),
            screen,
            LookupScreenParams(
                screen,
                keyValueMap = mutableMapOf(
                    Pair(COMPARISON_TYPE, bridge.comparisonType),
                    Pair(
                        OPPORTUNITY_REPORT_STATUS, bridge.
                        opportunityReportStatus
                    ),
                    Pair("PRESELECTED_TAB", comparisonOpptyStateTab.getReportStatus().ordinal)
                )
            ),
            screen.id
        )
    }

    // Rounds the segment ratios to whole percentages and nudges the largest ones until they add up to 100.
    private fun createCorrectedPercentageList(bridge: ComparisonModelBridge) {
        val indexList = (0..bridge.allLastIndex.invoke()).map { it to getSegmentRatio(it, bridge) }
        val resultList = indexList.map { Math.round(it.second * 100) }.toMutableList()

        fun isZero() = resultList.sum() == 0
        fun isEqual() = resultList.sum() == 100
        fun isGreater() = resultList.sum() > 100

        // If every ratio rounds to 0, the shares are split by integer division; for example, 3
        // items get 33 each.
        if (isZero()) {
            indexList.indices.forEach {
                resultList[it] = 100 / indexList.size
            }
        } else if (!isEqual()) {
            // The largest ratios are adjusted first, one point each; for example, 33, 33, 33
            // becomes 34, 33, 33.
            indexList.sortedByDescending { abs(it.second) }.forEach {
                if (isEqual()) {
                    // This return leaves the whole function as soon as the total reaches 100.
                    return
                }
                resultList[it.first] = resultList[it.first] + if (isGreater()) -1 else 1
            }
        }
    }

}
