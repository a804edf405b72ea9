/*
 * A setting row that also shows its photo view, using a centered square scale type. It is open so
 * slimmer variants can extend it.
 */
package com.talrivo.mobile.Elements.Settings

import android.content.Context
import android.view.View
import android.widget.ImageView

open class SettingPhoto : Setting {

  constructor(context: Context) : super(context)

  override fun init() {
    super.init()
    photo.visibility = View.VISIBLE

    // set photo scale type
    photo.setSquareScaleType(ImageView.ScaleType.CENTER)
  }

}
