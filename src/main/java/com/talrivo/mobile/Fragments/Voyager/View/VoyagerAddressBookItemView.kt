/*
 * Holds the shared layout of an address-book item: a name and up to two rows, plus a left slot
 * that subclasses inflate. Subclasses call the protected configure, which formats each Row and
 * hides the second row when it is absent.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.talrivo.mobile.databinding.VoyagerAddressBookItemLayoutBinding

abstract class VoyagerAddressBookItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * count is shown as its decimal text, and smallText is optional.
     */
    class Row(@DrawableRes val iconRes: Int, val count: Int, val smallText: String? = null)

    protected val binding: VoyagerAddressBookItemLayoutBinding =
        VoyagerAddressBookItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private fun configureRow(view: VoyagerAddressBookItemRowView, data: Row) {
        var smallText = data.smallText

        /**
         * Null and empty both become an empty string. A value such as "3 km" is shown as "(3 km)".
         */
        if (!smallText.isNullOrEmpty()) {
            smallText = "(" + data.smallText + ")"
        } else {
            smallText = ""
        }
        view.configure(data.iconRes, data.count.toString(), smallText)
    }


    protected fun configure(name: String, dataRow1: Row, dataRow2: Row?) {
        with(binding) {
            nameText.text = name

            // row1
            configureRow(row1, dataRow1)

            // row2
            if (dataRow2 != null) {
                configureRow(row2, dataRow2)
            }

            // INVISIBLE keeps the row's space in the layout. A hidden row is not reconfigured, so
            // it keeps its earlier text.
            row2.visibility = if (dataRow2 == null) View.INVISIBLE else View.VISIBLE
        }
    }
}
