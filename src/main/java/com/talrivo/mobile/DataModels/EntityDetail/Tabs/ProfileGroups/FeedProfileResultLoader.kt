/*
 * Loads one page of feed results for the current entity and converts it to profile result data,
 * keeping paging state between calls. Each call builds the tab filter and entity id from the
 * model, fetches with the stored page token, then stores the next token or clears it when there
 * are no more pages. Errors are logged, recorded on the model, and make the call return null. Call
 * resetPaging before reloading from the first page.
 */
package com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups

import com.talrivo.libpipeliner.entity.Memo
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.result.data.FeedResultData
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase
import com.talrivo.mobile.DataModels.Filters.FilterLoader
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedHelper
import com.talrivo.mobile.Utils.ErrorHelper

class FeedProfileResultLoader(model: EntityModelBase) : ProfileResultLoader(model) {
    private var emptyRepeats = 0
    private var nextPageToken = ""

    var noMoreData = true
        private set

    override fun getProfileResultData(): ProfileResultData? {
        val model = model
        try {
            model.clearError()

            val cls = model.curEntity()
            val filter = FilterLoader.getTabFilter(model.curEntity(), Memo::class.java) as FeedTabFilterData
            val entityId = Uuid(model.entityId)

            var feedResult: FeedResultData
            while (true) {
                feedResult = model.serviceContainer.feedRepository.findByFilter(filter, entityId, cls.simpleName, nextPageToken)
                nextPageToken = if (feedResult.hasNext) feedResult.nextToken else ""

                // items can be empty while a next token exists; retry up to two times
                if (feedResult.items.isEmpty() && nextPageToken.isNotEmpty()) {
                    // Trace: three empty pages in a row that each carry a token push the count to
                    // 1, then 2, then reset the token to empty, so a call makes at most three
                    // fetches.
                    if (emptyRepeats < 2) {
                        emptyRepeats++
                        continue
                    }
                    else {
                        nextPageToken = ""
                        emptyRepeats = 0
                    }
                } else {
                    emptyRepeats = 0
                }

                // Set only after a fetch completes; an exception leaves the previous value in
                // place.
                noMoreData = nextPageToken.isEmpty()
                break
            }

            return FeedHelper.feedDataToProfileData(feedResult)
        } catch (e: Exception) {
            ErrorHelper.logoutIfUnauthorized(e)
            e.printStackTrace()
            model.setError(e)
        }
        return null
    }

    fun resetPaging() {
        emptyRepeats = 0
        nextPageToken = ""
    }

}
