/*
 * Shows the voyager for tasks, supplying the localized task menu title, the task data model class
 * and the lookup screen type that opens the task voyager settings form.
 */
package com.talrivo.mobile.Fragments.Voyager

import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Voyager.VoyagerTaskDataModel
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerTasksFragment : VoyagerFragment<VoyagerTaskDataModel>() {

    override fun getDefaultTitle(): String = GetLang.strById(R.string.lng_menu_task)

    override fun getModelClass(): Class<VoyagerTaskDataModel> = VoyagerTaskDataModel::class.java

    override val settingsScreen: WindowManager.LookupScreenType
        get() = WindowManager.LookupScreenType.VOYAGER_TASK_SETTINGS_FORM

}
