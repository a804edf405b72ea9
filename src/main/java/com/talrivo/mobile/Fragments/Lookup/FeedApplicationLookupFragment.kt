/*
 * Multi-select lookup of applications for the feed filter. On start it seeds the model with IDs
 * passed in the launch params. When the user finishes with changes, those IDs plus the newly
 * chosen ones go back to the calling activity as its result.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Fragments.BaseFragments.SelectMultipleAbstractEntityFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

import java.util.ArrayList

class FeedApplicationLookupFragment : SelectMultipleAbstractEntityFragment<FeedFilterApplicationLookupModel>() {

    override fun getModelClass() = FeedFilterApplicationLookupModel::class.java

    override fun getTitleResource(): Int = R.string.lng_feed_filter_applications

    override fun initModelOnActivity() {
        // The super call comes first so dataModel exists before its excludedIds are set.
        super.initModelOnActivity()
        dataModel.excludedIds = FeedUserUnitLookupData.getIdsFromParams(params)
    }

    override fun getEmptyListDrawable(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.icon_error_emptyscreen_placeholder)
    }

    override fun getEmptyListText(): String {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Application))
    }

    override fun finishLookup(changed: Boolean) {
        if (changed) {
            // With null excludedIds the result holds only the chosen IDs.
            val excludedIds = dataModel.excludedIds ?: listOf()
            val chosenItemsMap = dataModel.chosenItemsMap
            val chosenIds = ArrayList<String>(chosenItemsMap.size)
            for ((key) in chosenItemsMap) {
                chosenIds.add(key)
            }
            // Passed IDs come first, then the chosen ones. For example, passed [a] and chosen {b,
            // c} give [a, b, c], and a duplicated ID stays twice.
            val idsToSend = excludedIds + chosenIds
            val intent = FeedUserUnitLookupData.putIdsToResult(selected = idsToSend)
            (lifecycleActivity as BaseActivity).finishWithResult(1, intent)
        }
        super.finishLookup(changed)
    }
}
