/*
 * A photo setting row whose top and bottom padding is reduced after the photo setup runs.
 */
package com.talrivo.mobile.Elements.Settings

import android.content.Context

class SettingsPhotoSlim : SettingPhoto {

  constructor(context: Context) : super(context)

  override fun init() {
    super.init()
    reduceTopBottomPadding()
  }

}
