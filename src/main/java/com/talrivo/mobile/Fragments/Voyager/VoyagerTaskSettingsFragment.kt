/*
 * Binds the generic voyager settings screen to tasks by supplying the task data model class, its
 * settings wrapper type and the task part type.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerPart
import com.talrivo.mobile.DataModels.Voyager.TaskVoyagerSettingsWrapper
import com.talrivo.mobile.DataModels.Voyager.VoyagerTaskDataModel

class VoyagerTaskSettingsFragment : VoyagerSettingsFragment<VoyagerTaskDataModel, TaskVoyagerSettingsWrapper, TaskVoyagerPart>() {
    override fun getModelClass(): Class<VoyagerTaskDataModel> = VoyagerTaskDataModel::class.java
}
