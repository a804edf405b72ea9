/*
 * Lists the entities behind one dashboard activity-performance cell, which is identified by a date
 * and a PerformanceEntity kind. showLookUpScreen packs both values into LookupScreenParams,
 * extractParams reads them back from the activity intent, and loadItems and the title use them.
 * Because type and date are lateinit, extractParams must run before loadItems, getDefaultTitle or
 * entityType.
 */
package com.talrivo.mobile.Fragments.Opportunity

import android.content.Context
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModel
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getActivityNn
import java.util.Date

/**
 * createParams and extractParams both use this key, so the sending and reading sides must match.
 */
private const val ENTITY_TYPE = "entityType"
private const val COLUMN_DATE = "columnDate"

class DashboardPerformanceEntitiesFragment : CommonEntityTypeFragment() {
    /**
     * Delegates to the lateinit type, so reading it before extractParams throws
     * UninitializedPropertyAccessException.
     */
    override val entityType: DashboardPreviewModel.PerformanceEntity
        get() = this.type
    private lateinit var type: DashboardPreviewModel.PerformanceEntity
    private lateinit var date: Date

    /**
     * mode and searchString are ignored. Items always come from the data model for the stored date
     * and type, cast to an AbstractEntity array.
     */
    public override fun loadItems(mode: PreviewDataModel.Mode, searchString: String?) {
        items = dataModel.getActivityPerformanceEntities(date, type) as Array<AbstractEntity>
    }

    /**
     * Both values are required: if either key is missing from the intent, the !! throws a
     * NullPointerException.
     */
    override fun extractParams() {
        super.extractParams()
        getActivityNn().intent.run {
            this@DashboardPerformanceEntitiesFragment.type = LookupScreenParams.extractValue<DashboardPreviewModel.PerformanceEntity>(ENTITY_TYPE, this)!! as DashboardPreviewModel.PerformanceEntity
            date = LookupScreenParams.extractValue<Date>(COLUMN_DATE, this)!! as Date
        }
    }
    override fun getDefaultTitle(): String = GetLang.strById(type.nameRes)

    /**
     * Sets result code 1 on the hosting activity before the base back handling runs.
     */
    override fun onBackPressed(): Boolean {
        (lifecycleActivity as BaseActivity).finishWithResult(1)
        return super.onBackPressed()
    }

    companion object {
        private fun createParams(date: Date, type: DashboardPreviewModel.PerformanceEntity) =
                LookupScreenParams(
                    WindowManager.LookupScreenType.DASHBOARD_ACTIVITY_PERFORMANCE_ENTITIES_FRAGMENT,
                    null, null, null,
                    keyValueMap = mutableMapOf(ENTITY_TYPE to type, COLUMN_DATE to date))

        /**
         * Entry point for opening this screen. The lookup screen type passed here matches the one
         * that createParams puts into the params.
         */
        fun showLookUpScreen(context: Context, date: Date, type: DashboardPreviewModel.PerformanceEntity) {
            WindowManager.showLookupScreen(
                context,
                WindowManager.LookupScreenType.DASHBOARD_ACTIVITY_PERFORMANCE_ENTITIES_FRAGMENT,
                createParams(date, type)
            )
        }
    }
}
