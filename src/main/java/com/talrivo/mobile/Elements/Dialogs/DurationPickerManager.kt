/*
 * Wraps an AlertDialog holding two NumberPickers, one for hours (0–99) and one for minutes (0–59).
 * The dialog and its view binding are built once in init. Setting duration stores the value and
 * pushes it into the pickers, and showDialog shows the dialog and pushes the stored value again.
 * The OK button reads the pickers back into the stored duration and passes it to onValueChanged,
 * while Cancel leaves the stored duration unchanged.
 */
package com.talrivo.mobile.Elements.Dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.ElementDurationBinding
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Picker duration minutes manager
 *
 * @param context Context
 * @param themeResId
 */
@SuppressLint("InflateParams")
class DurationPickerManager(
        val context: Context,
        @StyleRes val themeResId: Int = R.style.WrapContentDialog
) {
    /**
     * OnValueChange callback of builder
     */
    var onValueChanged: ((Duration) -> Unit)? = null
    private val dialog: AlertDialog
    private val binding: ElementDurationBinding

    /**
     * Reading gives the last value that was set or confirmed with OK, and null until either has
     * happened.
     */
    var duration: Duration?
        get() = durationInternal
        set(value) {
            durationInternal = value
            updateDialogValues()
        }

    private var durationInternal: Duration? = null

    init {
        // The AlertDialog is created before the view is set on it. binding must be assigned before
        // configureView runs, because configureView reads it.
        val builder = getBuilderDialog().create()
        val view = LayoutInflater.from(context).inflate(R.layout.element_duration, null, false)
        binding = ElementDurationBinding.bind(view)
        configureView(view)

        builder.setView(view)
        dialog = builder
    }

    protected fun configureView(view: View) {
        binding.hours.apply {
            minValue = 0
            maxValue = Duration.maxHours
            setFormatter { i: Int ->
                resources.getQuantityString(R.plurals.lng_picker_duration_hour, i, i)
            }
        }

        binding.minutes.apply {
            minValue = 0
            maxValue = Duration.maxMinutes
            setFormatter { i: Int ->
                resources.getQuantityString(R.plurals.lng_picker_duration_min, i, i)
            }
        }
    }

    private fun updateDialogValues() {
        // Does nothing until the dialog's content view exists and has children, which happens only
        // after the dialog is shown. A null duration is shown as 0 hours 0 minutes, and a picker
        // is set only when its value differs.
        dialogCustomView()?.let {
            if (it.childCount == 0) return
            val value = duration ?: Duration(0, 0)

            if (value.hours == binding.hours.value) else {
                binding.hours.value = value.hours
            }

            if (value.minutes == binding.minutes.value) else {
                binding.minutes.value = value.minutes
            }
        }
    }

    private fun dialogCustomView(): ViewGroup? {
        return dialog.findViewById(android.R.id.content)
    }

    private fun getBuilderDialog(): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context, themeResId)
        builder.setCancelable(true)
        builder.setTitle(R.string.lng_picker_duration_title)
        // The OK listener holds this manager only weakly, so the dialog does not keep it alive. If
        // the manager is gone, the click does nothing.
        val reference = WeakReference(this)
        builder
            .setPositiveButton(
                context.resources.getText(android.R.string.ok),
                { dialogInterface: DialogInterface, i: Int ->
                    val durationBuilder: DurationPickerManager? = reference.get()
                    if (durationBuilder?.dialogCustomView() != null) {
                        // The values come from the pickers rather than from duration, so the
                        // user's choice wins. durationInternal is written directly, so the pickers
                        // are not refreshed a second time.
                        val hours = durationBuilder.binding.hours.value
                        val minutes = durationBuilder.binding.minutes.value
                        val duration = Duration(hours, minutes)
                        durationBuilder.durationInternal = duration
                        durationBuilder.onValueChanged?.invoke(duration)
                    }
                })
            .setNegativeButton(
                context.resources.getText(android.R.string.cancel),
                { dialogInterface: DialogInterface, i: Int -> null })
        return builder
    }

    /**
     * Show dialog
     *
     * @return dialog
     */
    fun showDialog(): AlertDialog {
        // Already showing, ignore
        if (dialog.isShowing)
            return dialog

        dialog.show()
        // Values are pushed after show because updateDialogValues needs the content view, which
        // exists only once the dialog is showing.
        updateDialogValues()

        // Adjust dialog size to minimum
        val decorView: View? = dialog.window?.decorView
        // Clearing the decor view's minimum width lets the wrap-content layout shrink the dialog
        // to the pickers' width.
        decorView?.minimumWidth = 0
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        return dialog
    }

    /**
     * Duration
     *
     * @property hours Int
     * @property minutes Int
     * @constructor Duration
     */
    data class Duration(val hours: Int, val minutes: Int) {
        companion object {
            const val maxHours = 99
            const val maxMinutes = 59

            /**
             * From all minutes
             *
             * @param value Int?
             * @return [Duration]
             */
            @JvmStatic
            fun fromAllMinutes(value: Int?): Duration {
                if (value == null) {
                    return Duration(0, 0)
                }
                // A negative input is taken as its absolute value and capped at 99*60+59 = 5999
                // minutes. For example, -135 gives Duration(2, 15), and 7000 gives Duration(99,
                // 59).
                val minutesTotal = abs(value).coerceAtMost(maxHours * 60 + maxMinutes)

                return Duration(minutesTotal / 60, minutesTotal % 60)
            }
        }

        /**
         * Hours and minutes in minutes
         *
         * @property allMinutes Int
         */
        val allMinutes: Int
            get() = hours * 60 + minutes
    }

}
