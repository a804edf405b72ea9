/*
 * Draws top opportunities as a horizontal bar chart. Each bar entry carries an OpptyBarData whose
 * id is resolved to an Opportunity on demand, and that Opportunity is used for the ranked name
 * labels, for opening the detail on tap and for opening the extract dialog on long press. The name
 * formatter records each label's bar value in mapTextValue, and the offset and alignment overrides
 * read it back. A label must therefore be formatted before it can be placed for a negative bar.
 */
package com.talrivo.mobile.Fragments.Dashboard

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility

class TopOpportunitiesHorizontalBarChart(context: Context, attrs: AttributeSet?) : DashboardHorizontalBarChart(context, attrs) {

    /**
     * Keyed by formatted axis label, filled on each formatting and never cleared.
     */
    val mapTextValue = HashMap<String, Float>()

    override fun setupXAxis() {
        super.setupXAxis()
        xAxis.valueFormatter = OpportunityNameAxisValueFormatter()
    }

    override fun setupYAxis() {
        super.setupYAxis()
        axisRight.valueFormatter = OpportunityNumberAxisFormatter()
    }

    override fun onLongPressAction(e: Entry?) {
        // opportunity is a repository lookup, so the call below fetches it again.
        if (e?.data is OpptyBarData && (e.data as OpptyBarData).opportunity != null){
            val dlg = ExtractDialogFragment()
            dlg.setEntity((e.data as OpptyBarData).opportunity, null)
            dlg.show(Utility.scanForContextActivity(context).supportFragmentManager, BaseDialogFragment.TAG)
        }
    }

    override fun onPressAction(e: Entry?) {
        (e?.data as? OpptyBarData)?.opportunity?.let {
            WindowHelper.openEntityDetail(context, it, null, BaseActivity.DETAIL_OPPORTUNITY_REQUEST)
        }
    }

    fun bindChartAndAnimate(entryList: DashboardChartEntryData<BarEntry>){
        bindChart(entryList)
        animateY(1000, Easing.EasingOption.EaseOutQuart)
    }

    override fun initialBindChart(entryList: DashboardChartEntryData<BarEntry>, maxValue: Float, maxItemsCount: Float) {
        super.initialBindChart(entryList, maxValue, maxItemsCount)

        // A negative chart is symmetric around zero, so with maxValue 80 both axes span -80 to 80.
        var minValue = 0f
        if (isNegativeChart)
            minValue = -maxValue

        // The passed entries themselves are set to height zero, so the bars bind flat inside the
        // final axis range.
        entryList.entries.forEach { it.y = 0f }

        axisRight.axisMaximum = maxValue
        axisLeft.axisMaximum = maxValue
        axisRight.axisMinimum = minValue
        axisLeft.axisMinimum = minValue

        // Leaves half a slot after the last bar, so with 10 items the bars sit at 0 to 9 and the
        // axis ends at 9.5.
        xAxis.axisMaximum = maxItemsCount - .5f

        bindChart(entryList)
    }

    override fun setupEntryValueTextPaint(text: String, paint: Paint, x: Float, y: Float) {
        // Case-insensitive match on the N/A text, so labels without an opportunity get
        // colorBlack500 instead of colorBlack900.
        if (text.endsWith(GetLang.strById(R.string.lng_dashboard_top_oppty_na), true))
            paint.color = ContextCompat.getColor(context, R.color.colorBlack500)
        else
            paint.color = ContextCompat.getColor(context, R.color.colorBlack900)
    }

    override fun getXAxisTextOffset(text: String, textRect: Rect): Float {
        if (!isNegativeChart)
            return super.getXAxisTextOffset(text, textRect)

        val cx = mViewPortHandler.contentCenter.x

        val value = mapTextValue[text] ?: 0f
        // Labels of negative bars end 16dp left of the content centre, right-aligned by
        // getXAxisTextAlign. Other labels, and labels not yet recorded, start 16dp right of it.
        return if (value < 0) cx - Utils.convertDpToPixel(16f) else cx + Utils.convertDpToPixel(16f)
    }

    override fun getXAxisTextAlign(text: String): Paint.Align {
        val value = mapTextValue[text] ?: 0f
        return if (value < 0) Paint.Align.RIGHT else super.getXAxisTextAlign(text)
    }

    inner class OpportunityNameAxisValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            // Read once, so every use below sees the same data set.
            val barDataSet = barDataSet
            var result = ""
            val lastIndex = (barDataSet?.entryCount ?: 0) - 1
            val index = value.toInt()
            // Positions outside 0..lastIndex, including every position of an empty set, get an
            // empty label.
            if (index in 0..lastIndex) {
                val dataEntry = barDataSet?.getEntryForIndex(index)
                // The rank counts down from the top index, so with 5 entries index 0 is "5." and
                // index 4 is "1.".
                result = "${(lastIndex downTo 0).elementAt(index) + 1}. ${(dataEntry?.data as? OpptyBarData)?.opportunity?.name ?: GetLang.strById(R.string.lng_dashboard_top_oppty_na)}"

                mapTextValue[result] = dataEntry?.y ?: 0f
            }

            return result
        }
    }

    /**
     * Holds only the id, so each read of opportunity queries the entity repository again.
     */
    class OpptyBarData(val id: String){
        val opportunity: Opportunity?
            get() = Initializer.getInstance().entityRepository.findById(id, Opportunity::class.java)
    }

}
