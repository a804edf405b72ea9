/*
 * Wraps the generic entity edit form with analytics calls: the create or edit mode on creation,
 * the edited entity on save, and the current entity as the nested screen before the model is set
 * up.
 */
package com.talrivo.mobile.Fragments.EditForm

import android.os.Bundle
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase
import com.talrivo.mobile.Utils.Analytics
import com.talrivo.mobile.Utils.AnalyticsProperties

open class LogEntityEditFragment: EntityEditFragment<DetailModelBase>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.instance?.isCreateForm = isCreate
    }

    override fun saveFormData(): Boolean {
        val curEntity = dataModel?.curEntity()
        // Logged before the base save runs, so the event is recorded whatever that save returns.
        Analytics.instance?.logUpdate(curEntity)
        return super.saveFormData()
    }

    override fun setPropertiesToModel(savedInstanceState: Bundle?) {
        Analytics.instance?.nestedScreen = (
            AnalyticsProperties.Screen.detailFromEntity(dataModel.curEntity())
        )
        super.setPropertiesToModel(savedInstanceState)
    }
}
