/*
 * A serializable pair of a show-all flag and an id list, with factories that build it from a
 * FeedActivityTypeModel.
 */
package com.talrivo.mobile.Elements.Filter

import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import java.io.Serializable

class FeedLookupModel<T: Serializable>(var showAll : Boolean, var ids: List<T>) : Serializable {

    companion object {
        /**
         * Each selected Uuid is turned into its uuid string.
         */
        fun getForActivityType(model: FeedActivityTypeModel) : FeedLookupModel<String> {
            return FeedLookupModel(
                    model.isShowAllActivitiesChecked(),
                    model.getSelectedActivityTypes().map { it.uuid }.toList()
            )
        }

        /**
         * showAll is always false here; a checked show-all email box is expanded into every
         * FeedEmailTypeEnum value in ids instead.
         */
        fun getForEmailType(model: FeedActivityTypeModel) : FeedLookupModel<FeedEmailTypeEnum> {
            return FeedLookupModel(
                    false,
                    if (model.isShowAllEmailsChecked())
                        FeedEmailTypeEnum.values().toList()
                    else
                        model.getEmailTypes())
        }
    }
}
