/*
 * Entity model for the report form whose data check always passes; the required-field checks are
 * done by ReportProblemParser.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.content.Context

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase

class ReportProblemModel(context: Context) : EntityModelBase(context) {
    override fun checkEntityData(): Boolean {
        return true
    }
}
