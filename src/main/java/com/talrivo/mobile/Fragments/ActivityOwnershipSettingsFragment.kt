/*
 * An ownership settings screen for activity edit models that logs an ownership analytics event
 * after the shared save logic runs.
 */
package com.talrivo.mobile.Fragments

import com.talrivo.mobile.DataModels.EntityDetail.ActivityOwnershipEditModel
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties

class ActivityOwnershipSettingsFragment : AbstractOwnershipSettingsFragment<ActivityOwnershipEditModel>() {

  override fun saveChanges() {
    super.saveChanges()

    // Logging is skipped when no analytics instance exists.
    Analytics.instance?.let {
      it.log(AnalyticsProperties.EVENT_OWNERSHIP)
    }
  }

  override fun getModelClass() = ActivityOwnershipEditModel::class.java
}
