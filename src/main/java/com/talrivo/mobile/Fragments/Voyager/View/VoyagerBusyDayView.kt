/*
 * Shows one day's date with its task and appointment counts side by side in a two-part efficiency
 * layout. configure prints the day as a long localized date, then fills the left half with tasks
 * and the right half with appointments. recycle passes recycling on to both halves so the view can
 * be reused in a recycled list.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.localization.setClickableAppearance
import com.talrivo.mobile.databinding.VoyagerBusyDayLayoutBinding
import java.text.DateFormat
import java.text.SimpleDateFormat

class VoyagerBusyDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {

    private val binding = VoyagerBusyDayLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Padding is set once at construction, using the under-view top and last-of-type bottom
        // options of the efficiency layout.
        binding.layoutEfficiencyView.setPadding(VoyagerTwoEfficiencyView.Top.UnderView, VoyagerTwoEfficiencyView.Bottom.LastOfType)
        setClickableAppearance()
    }

    /**
     * Both halves are recycled because configure fills each one separately.
     */
    override fun recycle() {
        binding.layoutEfficiencyView.leftView.recycle()
        binding.layoutEfficiencyView.rightView.recycle()
    }

    fun configure(day: DateNoTime, tasksCount: Int, appointmentsCount: Int) {
        // The DateNoTime is converted to a Date, with true as the second argument, then formatted
        // in the device locale's long date style.
        binding.dayTextView.text = SimpleDateFormat.getDateInstance(DateFormat.LONG)
            .format(TimeUtils.getDateFromDateNoTime(
                day,
                true
            )
        )

        // The plural "other" forms are used as labels whatever the counts are, so a count of 1
        // still gets the plural label.
        val taskText = GetLang.strById(R.string.lng_entity_plural_Task_other)
        val appointmentText = GetLang.strById(R.string.lng_entity_plural_Appointment_other)

        binding.layoutEfficiencyView.leftView.configureLargeValue(R.drawable.icon_task_black, taskText, tasksCount)
        binding.layoutEfficiencyView.rightView.configureLargeValue(R.drawable.icon_appointment_black, appointmentText, appointmentsCount)
    }
}
