/*
 * Inflates a sync status layout into a frame layout and shows the last sync time as a localized
 * sentence.
 */
package com.talrivo.mobile.Elements.Settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.databinding.SettingsSyncStatusBinding
import java.util.Date

class SettingsSyncStatusView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Attached to this view when inflated, so no addView call is needed.
   */
  private val binding: SettingsSyncStatusBinding =
    SettingsSyncStatusBinding.inflate(LayoutInflater.from(context), this, true)

  fun setSyncDate(date: Date) {
    // The date is formatted first, then passed as the argument of the lng_menu_last_sync string.
    val formatSyncDate: String = TimeUtils.formatSyncDate(date)
    binding.text.text = GetLang.strById(R.string.lng_menu_last_sync, formatSyncDate)
  }

}
