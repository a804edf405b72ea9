/*
 * Lookup screen parameters extend ScreenParams with a list of excluded ids and a withFlush flag.
 * The companion adds static helpers for Java callers. fromScreenParams builds one from a plain
 * ScreenParams. The extractValue overloads pass straight through to ScreenParams, which reads the
 * SCREEN_PARAMS intent extra.
 */
package com.talrivo.mobile.UI.ScreenParams

import android.content.Intent
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Core.WindowManager.Screen

open class LookupScreenParams @JvmOverloads constructor(
        screen: Screen,
        entityID: String? = null,
        val excludedIds: List<String>? = null,
        entityClass: Class<out DisplayableItem>? = null,
        relationClass: Class<out DisplayableItem>? = null,
        keyValueMap: MutableMap<String, Any?> = mutableMapOf()
) : ScreenParams(screen, entityID, entityClass, relationClass, keyValueMap) {

    var withFlush: Boolean = false

    companion object {
        @JvmStatic
        fun fromScreenParams(params: ScreenParams): LookupScreenParams {
            // Only the listed fields are copied. keyValueMap starts empty, and displayableItems
            // and fragmentClassToSelectInTab stay null, so entries in the source map are not
            // carried over.
            return LookupScreenParams(
                    screen = params.screen,
                    entityID = params.entityID,
                    entityClass = params.entityClass,
                    relationClass = params.relationClass
            ).apply {
                pipelineID = params.pipelineID
                stageId = params.stageId
                clickedItem = params.clickedItem
            }

        }

        @JvmStatic
        fun <T> extractValue(key: String, intent: Intent?): T? {
            return ScreenParams.extractValue<T>(key, intent)
        }

        @JvmStatic
        fun <T : Any> extractValue(key: String, intent: Intent?, defaultValue: T): T {
            return ScreenParams.extractValue(key, intent, defaultValue)
        }

        @JvmStatic
        fun removeValue(key: String, intent: Intent?) {
            // This removes the extra named key directly from the intent, not an entry in the map
            // of the ScreenParams stored under SCREEN_PARAMS; a null intent is ignored.
            intent?.removeExtra(key)
        }
    }
}
