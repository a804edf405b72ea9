/*
 * Shows a setting as a group header, hiding the item layout in favor of the group layout.
 */
package com.talrivo.mobile.Elements.Settings

import android.content.Context
import android.view.View

class SettingGroup : Setting {

  constructor(context: Context) : super(context)

  override fun init() {
    super.init()
    item_layout.visibility = View.GONE
    group_layout.visibility = View.VISIBLE
  }

  fun groupText(textRes: Int): SettingGroup {
    group_text.text = context.getText(textRes)
    // Returns itself so calls can be chained.
    return this
  }

}
