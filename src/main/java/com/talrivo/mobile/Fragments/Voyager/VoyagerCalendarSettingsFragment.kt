/*
 * Binds the generic Voyager settings screen to the calendar model, settings wrapper and part
 * types; only the model class is supplied here.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerPart
import com.talrivo.mobile.DataModels.Voyager.CalendarVoyagerSettingsWrapper
import com.talrivo.mobile.DataModels.Voyager.VoyagerCalendarDataModel

class VoyagerCalendarSettingsFragment : VoyagerSettingsFragment<VoyagerCalendarDataModel, CalendarVoyagerSettingsWrapper, CalendarVoyagerPart>() {

    override fun getModelClass() = VoyagerCalendarDataModel::class.java

}
