/*
 * Base for navigator activity list screens, which share NavigatorPreviewModel and the notification
 * adapter. Pressing back finishes the host activity with result 1 before the default back handling
 * runs.
 */
package com.talrivo.mobile.Fragments.Navigator

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Navigator.NavigatorNotificationRecyclerViewAdapter
import com.talrivo.mobile.Fragments.Opportunity.TypeFragment

abstract class NavigatorActivitiesListFragment : TypeFragment<NavigatorPreviewModel, AbstractEntity>() {
    override fun getModelClass() = NavigatorPreviewModel::class.java

    override fun createAdapter() = NavigatorNotificationRecyclerViewAdapter()

    /**
     * The cast assumes the host is a BaseActivity; any other host throws here.
     */
    override fun onBackPressed(): Boolean {
        (lifecycleActivity as BaseActivity).finishWithResult(1)
        return super.onBackPressed()
    }
}
