/*
 * Abstract base for a dashboard screen that shows how opportunity sums split across result items
 * as a wheel chart, with tabs for open, won and lost. Subclasses supply the data through the
 * abstract accessors, and preloadData fills it during async loading. setupView then shows either
 * the empty layout or the wheel. bindWheel computes whole-number percentages and colors, builds
 * one segment per item, and rotates to the remembered or the largest segment. The wheel's active
 * callback binds the texts and logo for the chosen index; that index is saved with the state and
 * passed to the lookup screen, and returning from the lookup reloads everything.
 */
package com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.services.domain.report.OpportunityReportStatus
import com.talrivo.mobile.Activities.CustomActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Fragments.BaseFragments.CommonLayoutFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.OpportunitiesComparisonItem.Companion.ComparisonType
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.WheelView.WheelSegment
import com.talrivo.mobile.UI.WheelView.WheelView
import com.talrivo.mobile.UI.WheelView.WheelViewListener
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.getComparisonColor
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Utils.localization.getDrawableCompat
import me.grantland.widget.AutofitTextView
import kotlin.math.abs

/**
 * T is the type returned by getResultItem; subclasses also provide counts, names, sums, segment
 * texts and logos per index.
 */
abstract class ComparisionFragment<T> : CommonLayoutFragment<DashboardPreviewModel>(), WheelViewListener {

    override fun restartRelayoutOnConfigChange(): Boolean = true

    /**
     * Bundle key under which the selected segment index is saved and restored.
     */
    val SELECTED_SEGMENT = "SELECTED_SEGMENT"

    private var button_show_opportunities: Button? = null
    private var name_text: TextView? = null
    private var number_of_opportunities_text: TextView? = null
    private var opportunity_value_text: AutofitTextView? = null
    private var opportunity_average_text: AutofitTextView? = null
    private var wheelView: WheelView? = null

    protected var logo: AvatarPhoto? = null
    protected var logo_avatar: ImageView? = null

    /**
     * Cached total behind allOpportunitiesSum. It is cleared in beforeAsyncLoading and onDestroy
     * so the total is recomputed for fresh data.
     */
    private var _allOpportunitiesSum: Double? = null

    var comparisonType: ComparisonType = ComparisonType.UnDefined

    private var currentSegment: WheelSegment? = null
    private var currentIndex: Int? = null

    /**
     * Index of the next comparison color, advanced by each created segment. It is reset to 0
     * before each rebuild so colors restart from the first one.
     */
    private var colorPosition: Int = 0

    /**
     * Whole-number percentage per item, filled by createCorrectedPercentageList and read by
     * getPercentageText.
     */
    var listOfPercentage: MutableList<Int> = mutableListOf()

    private val customActivity: CustomActivity?
        get() = (lifecycleActivity as? CustomActivity)

    fun getOpportunityReportStatus(): OpportunityReportStatus {
        // The tab index selects the report status; a null index falls back to the first status.
        return OpportunityReportStatus.getItem(fragmentTabIndex ?: 0)
    }

    protected val allOpportunitiesSum: Double
        get() {
            // Absolute values are summed so negative sums do not cancel, e.g. 30 and -10 give 40.
            // An empty range (last index -1) gives 0, which getSegmentRatio treats as an even
            // split.
            _allOpportunitiesSum = _allOpportunitiesSum ?: (0..getResultItemsLastIndex()).sumByDouble { abs(getOpportunitiesSum(it)) }
            return _allOpportunitiesSum!!
        }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_title).format(this.comparisonType.getName())
    }

    override fun getTabTitle(tabPosition: Int): String {
        return when (tabPosition) {
            0 -> {
                GetLang.strById(R.string.lng_Bussiness_Overview_Field_Open)
            }
            1 -> {
                GetLang.strById(R.string.lng_Bussiness_Overview_Field_Won)
            }
            2 -> {
                GetLang.strById(R.string.lng_Bussiness_Overview_Field_Lost)
            }
            else -> {
                ""
            }
        }
    }

    override fun getModelClass(): Class<DashboardPreviewModel> = DashboardPreviewModel::class.java

    private fun extractComparisonType() {
        // Read from the host activity's intent, defaulting to UnDefined. It runs in onCreateView
        // before the empty-screen image is chosen, because that image depends on it.
        this.comparisonType = LookupScreenParams.extractValue("OpportunitiesComparisonType", this.customActivity?.intent, ComparisonType.UnDefined)
    }

    private fun extractOpptyReportStatus(): OpportunityReportStatus {
        return LookupScreenParams.extractValue("OpportunityReportStatus", this.customActivity?.intent, OpportunityReportStatus.Open)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.opportunity_comparison_layout, container, false)

        this.button_show_opportunities = view?.findViewById(R.id.button_show_opportunities)
        this.button_show_opportunities?.text = GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_show_oppties)

        this.name_text = view?.findViewById(R.id.name_text)
        this.number_of_opportunities_text = view?.findViewById(R.id.number_of_opportunities_text)

        this.opportunity_value_text = view?.findViewById(R.id.opportunity_value_text)
        this.opportunity_average_text = view?.findViewById(R.id.opportunity_average_text)

        this.wheelView = view?.findViewById(R.id.wheelView)

        this.logo = view?.findViewById(R.id.logo)
        this.logo_avatar = view?.findViewById(R.id.logo_avatar)

        this.extractComparisonType()

        view?.findViewById<ImageView>(R.id.image_empty_list)?.setImageDrawable(context?.getDrawableCompat(getEmptyScreenImageRes()))
        view?.findViewById<TextView>(R.id.text_empty_list)?.setText(GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_empty_screen))

        return view
    }

    override fun setupView(view: View?) {
        super.setupView(view)
        this.button_show_opportunities?.setOnClickListener { showLookup() }

        // Value text color follows the tab: open, won, lost, and black for any other position.
        this.opportunity_value_text?.setTextColor(
                when (this.tabPosition) {
                    0 -> {
                        ContextCompat.getColor(this.getContextNn(), R.color.colorPrimary600)
                    }
                    1 -> {
                        ContextCompat.getColor(this.getContextNn(), R.color.colorGreen600)
                    }
                    2 -> {
                        ContextCompat.getColor(this.getContextNn(), R.color.colorRed600)
                    }
                    else -> {
                        ContextCompat.getColor(this.getContextNn(), R.color.colorBlack900)
                    }
                }
        )

        // With no items the wheel is never bound, so no segments or percentages are built.
        if (this.getResultItemsCount() == 0) {
            view?.findViewById<View>(R.id.empty_list_layout)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.main_content)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.empty_list_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.main_content)?.visibility = View.VISIBLE
            this.bindWheel()
        }
    }

    override fun beforeAsyncLoading() {
        // Dropping the cached total before loading keeps old data out of the new ratios.
        this._allOpportunitiesSum = null
        this.dataModel.dispose()
    }

    override fun doAsyncLoading(): Boolean {
        this.preloadData()
        return false
    }

    private fun bindWheel() {
        this.wheelView?.setLabelColor(Color.WHITE)
        this.wheelView?.setSelectorColor(ContextCompat.getColor(this.getContextNn(), R.color.colorBlackAlpha50))
        this.wheelView?.setRefreshAngle(90.0f)

        this.wheelView?.setLabelSize(Utility.spToPx(this.context, 12))
        this.wheelView?.setRingThickness(Utility.spToPx(this.context, 66))
        // This fragment receives the wheel's active callbacks, which bind the selected item's
        // details.
        this.wheelView?.setWheelViewListener(this)

        val segments: MutableList<WheelSegment> = mutableListOf()

        // getPercentageText reads this list, so it is filled before any segment text is requested.
        this.createCorrectedPercentageList()

        (0..this.getResultItemsLastIndex()).forEach {
            // Each segment's description holds its index as a string, which active parses back.
            segments.add(this.createSegment(it))
        }

        this.wheelView?.setSegments(segments)

        // currentIndex comes from restored state or an earlier selection. An index outside the new
        // segment list falls back to the segment with the largest ratio.
        val restoredSegment = this.currentIndex?.let { segments.getOrNull(it) }
        if (restoredSegment != null) {
            this.wheelView?.autoRotate(restoredSegment, false)
        } else {
            this.wheelView?.autoRotate(segments.maxBy { it.ratio }, false)
        }
    }

    private fun getSegmentColor(context: Context): Int {
        // Post-increment: each call returns the current color and moves to the next one.
        return context.getComparisonColor(this.colorPosition++)
    }

    private fun createSegment(index: Int): WheelSegment {
        return WheelSegment(
                this.getSegmentRatio(index),
                this.getSegmentColor(this.getContextNn()),
                this.getSegmentText(index),
                index.toString()
        )
    }

    protected fun getSegmentRatio(index: Int): Float {
        // When every sum is zero, items share the wheel equally, e.g. four items get 0.25 each.
        return if (this.allOpportunitiesSum == 0.0) {
            1F / this.getResultItemsCount()
        } else {
            val ratio = abs(this.getOpportunitiesSum(index)) / this.allOpportunitiesSum
            Log.d("ratio", ratio.toString())
            // A NaN ratio becomes 0 so the segment gets no share.
            ratio.takeIf { !it.isNaN() }?.toFloat() ?: 0F
        }
    }

    fun getEmptyScreenImageRes(): Int {
        return this.comparisonType.emptyScreenDrawableRes
    }

    private fun bindTexts(name: String, opptyCount: Int, opptiesSum: Double, average: Double) {
        // All amounts are shown in the global model's base currency symbol.
        val currencySymbol = Initializer.getInstance().globalModel.baseCurrency.symbol
        this.name_text?.text = name
        this.number_of_opportunities_text?.text =
                String.format("%d %s", opptyCount, GetLang.strByQuantity(R.plurals.lng_entity_plural_Opportunity, opptyCount))
        this.opportunity_value_text?.text = FormatterUtils.getLocalizedCurrencyValueString(opptiesSum, currencySymbol)
        this.opportunity_average_text?.text = GetLang.strById(R.string.lng_dashboard_oppty_comp_detail_avg)
                .format(FormatterUtils.getLocalizedCurrencyValueString(average, currencySymbol))
    }


    /**
     * Last valid item index; the data ranges are 0 through this value.
     */
    abstract fun getResultItemsLastIndex(): Int
    abstract fun preloadData()
    abstract fun getResultItemsCount(): Int
    abstract fun getResultItem(index: Int): T?
    abstract fun getName(index: Int): String
    abstract fun getOpportunitiesCount(index: Int): Int
    abstract fun getOpportunitiesSum(index: Int): Double
    abstract fun getSegmentText(index: Int): String
    abstract fun bindLogo(index: Int)

    override fun active(segment: WheelSegment?) {
        this.currentSegment = segment

        // A null segment or description falls back to item 0.
        val index = segment?.description?.toInt() ?: 0
        this.currentIndex = index

        val name = this.getName(index)
        val opptiesSum = this.getOpportunitiesSum(index)
        val opptiesCount = this.getOpportunitiesCount(index)
        // The division is done in floating point, so a count of zero gives infinity or NaN rather
        // than an exception.
        val average = opptiesSum / opptiesCount.toFloat()

        this.bindTexts(name, opptiesCount, opptiesSum, average)
        this.bindLogo(index)
    }


    private fun showLookup() {
        WindowManager.showLookupScreen(this.getContextNn(), WindowManager.LookupScreenType.OPPTY_COMPARISON_FRAGMENT, this.createParams())
    }

    protected fun createParams(): LookupScreenParams {
        val params: MutableMap<String, Any?> = mutableMapOf()

        params["OpportunitiesComparisonType"] = this.comparisonType
        // The title is the name currently shown, so it matches the active segment.
        params["title"] = this.name_text?.text
        params["index"] = this.currentIndex
        params["status"] = this.getOpportunityReportStatus()

        return LookupScreenParams(WindowManager.LookupScreenType.OPPTY_COMPARISON_FRAGMENT, keyValueMap = params)
    }

    override fun onDestroy() {
        super.onDestroy()
        this._allOpportunitiesSum = null
        this.dataModel?.dispose()
        this.colorPosition = 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no selection, 0 is saved.
        outState.putInt(this.SELECTED_SEGMENT, this.currentIndex?: 0)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without a bundle this becomes null, and bindWheel then rotates to the largest segment.
        this.currentIndex = savedInstanceState?.getInt(this.SELECTED_SEGMENT, 0)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val result = super.onResult(requestCode, resultCode, data)
        // Only a return from the comparison lookup triggers a full reload with colors restarting.
        if (requestCode == WindowManager.LookupScreenType.OPPTY_COMPARISON_FRAGMENT.id){
            colorPosition = 0
            this.dataModel.dispose()
            this.reload(true)
        }
        return result
    }

    /**
     * Rounds each ratio to a whole percent, then nudges the values so they total 100 where
     * possible. Ratios 0.125, 0.125 and 0.75 round to 13, 13 and 75, totalling 101. The largest,
     * 75, is lowered to 74, giving 100.
     */
    protected fun createCorrectedPercentageList() {
        val percentageInPairs = (0..getResultItemsLastIndex()).map {
            Pair(it, getSegmentRatio(it))
        }

        val listOfIndexes = percentageInPairs.map {
            Math.round(it.second * 100)
        }

        listOfPercentage = listOfIndexes.toMutableList()

        fun sumOfArr() = listOfPercentage.sum()
        fun isZero() = sumOfArr() == 0
        fun isEqual() = sumOfArr() == 100
        fun isGreater() = sumOfArr() > 100

        // Integer division, so three items get 33 each.
        if (isZero()){
            //Split evenly when all percentages round to zero
            for (i in percentageInPairs.indices) listOfPercentage[i] = 100 / percentageInPairs.size
        } else {
            //Do correction of percentage regarding to amount of value
            if (!isEqual()) {
                // Corrections go to the largest absolute ratios first, so rounding error lands on
                // big segments.
                val map = percentageInPairs.sortedByDescending { abs(it.second) }
                // A single pass that changes each item by at most one, stopping once the total is
                // 100.
                for (i in map) {
                    if (isEqual()) break
                    listOfPercentage[i.first] += if (isGreater()) -1 else 1
                }
            }
        }
    }

    protected fun getPercentageText(index: Int): String {
        // An index with no computed percentage shows "-%".
        return if (listOfPercentage.size > 0 && listOfPercentage.lastIndex >= index) "${listOfPercentage[index]}%" else "-%"
    }

    override fun reAttachFragment(): Boolean {
        // Reattaching rebuilds the wheel, so colors must start over.
        colorPosition = 0
        return super.reAttachFragment()
    }

    /**
     * [false] to disabled logo and default image by default
     */
    protected fun setWheelPictureVisibility(showAvatar: Boolean = false, showImage: Boolean = false) {
        // Both pictures are hidden unless a subclass asks for them.
        logo_avatar?.visibility = if (showAvatar) View.VISIBLE else View.GONE
        logo?.visibility = if (showImage) View.VISIBLE else View.GONE
    }

}
