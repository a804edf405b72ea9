/*
 * Source of feed filter selections: chosen activity type ids and email types, each with a show-all
 * flag, plus setters that replace them.
 */
package com.talrivo.mobile.Elements.Filter

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import com.talrivo.libpipeliner.metadata.Uuid

interface FeedActivityTypeModel {

    fun getEmailTypes() : List<FeedEmailTypeEnum>

    fun getSelectedActivityTypes() : List<Uuid>

    fun isShowAllActivitiesChecked() : Boolean

    fun isShowAllEmailsChecked() : Boolean

    fun setActivityTypes(activityIds: List<Uuid>, isShowAll: Boolean)
    fun setEmailTypes(types: List<FeedEmailTypeEnum>)

}
