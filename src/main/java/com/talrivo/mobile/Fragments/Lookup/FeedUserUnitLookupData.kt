/*
 * Shared key and helpers for passing string ID lists into a lookup screen and back out. Callers
 * build parameters with getKeyValueMap, the lookup reads them with getIdsFromParams, writes its
 * picks with putIdsToResult, and the caller turns the returned IDs into entities with
 * getEntitiesFromIntent.
 */
package com.talrivo.mobile.Fragments.Lookup

import android.content.Intent

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.ScreenParams.ScreenParams

object FeedUserUnitLookupData {
    /**
     * One key is used both for the parameter map and for the result extra.
     */
    val dataIds = "FeedUserUnitLookupEntityIds"

    fun getKeyValueMap(ids: List<String>) = mutableMapOf<String, Any?>(dataIds to ids)

    fun getIdsFromParams(params: ScreenParams): List<String> {
        // Returns an empty list when the parameters are not LookupScreenParams or the value is not
        // a List; element types are not checked.
        return (params as? LookupScreenParams)?.getValue(dataIds) as? List<String> ?: listOf()
    }

    fun putIdsToResult(intent: Intent = Intent(), selected: List<String>): Intent {
        return intent.putExtra(dataIds, selected.toTypedArray())
    }

    /**
     * A null intent or missing extra yields an empty list, and IDs that the repository cannot find
     * are dropped.
     */
    fun <T : AbstractEntity> getEntitiesFromIntent(intent: Intent?, cls: Class<T>): List<T> =
        Initializer.getInstance().globalModel.entityManager.getRepository(cls).let { repo ->
            (intent?.getStringArrayExtra(dataIds) ?: arrayOf()).mapNotNull { repo.findById(it) }
        }
}
