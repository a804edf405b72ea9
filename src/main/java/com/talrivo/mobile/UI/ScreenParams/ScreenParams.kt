/*
 * Screen parameters name the screen to open, the entity it shows and a free-form key-value map,
 * and travel between screens as a Serializable intent extra under SCREEN_PARAMS. The companion
 * extractValue reads that extra back and returns one map entry. When displayableItems is set,
 * entitiesDirections reports whether next or previous navigation exists. moveEntityId then steps
 * to that neighbour by copying its screen, entity id and class into this object. Equality and
 * hashing look only at the entity id and class.
 */
package com.talrivo.mobile.UI.ScreenParams

import android.content.Intent
import android.util.Log
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder.Action
import com.talrivo.mobile.Core.WindowManager.Screen
import com.talrivo.mobile.Elements.Details.Overview.Header.DisplayableItems
import com.talrivo.mobile.Elements.Details.Overview.Header.EntityDetailHeaderJava.EntityDetailDirectionEnum
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment

import java.io.Serializable
import java.util.ArrayList
import java.util.EnumSet
import java.util.Objects

open class ScreenParams : Serializable {
    /**
     * Java serialization walks this map, so every value in it must be serializable for the object
     * to pass through an intent.
     */
    var keyValueMap: MutableMap<String, Any?> = mutableMapOf()
        protected set

    var screen: Screen
    var entityID: String? = null
        private set
    var entityClass: Class<out DisplayableItem>? = null
    var clickedItem: Action = Action.DoNothing
    var pipelineID: String? = null
    var stageId: String? = null
        protected set
    var fragmentClassToSelectInTab: Class<out BaseFragment<*>>? = null
    var displayableItems: DisplayableItems? = null
    var relationClass: Class<out DisplayableItem>? = null
        protected set

    constructor(screen: Screen) {
        this.screen = screen
    }

    constructor(screen: Screen, entityID: String?, entityClass: Class<out DisplayableItem>?) {
        this.entityClass = entityClass
        this.entityID = entityID
        this.screen = screen
    }

    /**
     * The map is stored by reference, so later addKeyValue calls also change the caller's map.
     * Only this constructor sets relationClass and keyValueMap.
     */
    constructor(screen: Screen, entityID: String?, entityClass: Class<out DisplayableItem>?, relationClass: Class<out DisplayableItem>?, keyValueMap: MutableMap<String, Any?> = mutableMapOf()) {
        this.entityClass = entityClass
        this.entityID = entityID
        this.screen = screen
        this.keyValueMap = keyValueMap
        this.relationClass = relationClass
    }

    /**
     * Only this constructor sets stageId; keyValueMap stays a fresh empty map.
     */
    constructor(screen: Screen, entityID: String?, entityClass: Class<out DisplayableItem>?, stageId: String?) {
        this.entityClass = entityClass
        this.entityID = entityID
        this.screen = screen
        this.stageId = stageId
    }

    fun addKeyValue(key: String, value: Any) {
        this.keyValueMap[key] = value
    }

    fun getValue(key: String): Any? {
        return keyValueMap[key]
    }

    val entitiesDirections: EnumSet<EntityDetailDirectionEnum>
        get() {
            val avaliableDirections: MutableList<EntityDetailDirectionEnum> = ArrayList()
            if (displayableItems != null) {
                if (displayableItems!!.hasNext) {
                    avaliableDirections.add(EntityDetailDirectionEnum.Next)
                }
                if (displayableItems!!.hasPrevious) {
                    avaliableDirections.add(EntityDetailDirectionEnum.Previous)
                }
            }
            // EnumSet.copyOf throws on an empty plain collection, so the empty case is built with
            // noneOf. For example, hasNext true and hasPrevious false gives {Next}.
            return if (avaliableDirections.isEmpty()) {
                EnumSet.noneOf(EntityDetailDirectionEnum::class.java)
            } else {
                EnumSet.copyOf(avaliableDirections)
            }
        }

    fun moveEntityId(direction: EntityDetailDirectionEnum): ScreenParams? {
        var chosenParams: ScreenParams? = null

        if (displayableItems != null) {
            if (direction == EntityDetailDirectionEnum.Next) {
                chosenParams = displayableItems!!.getNext()
            } else if (direction == EntityDetailDirectionEnum.Previous) {
                chosenParams = displayableItems!!.getPrevious()
            }
        }

        // Only screen, entityID and entityClass are taken from the neighbour; stageId, keyValueMap
        // and displayableItems keep their values. A null result leaves this object unchanged.
        chosenParams?.let {
            this.screen = chosenParams.screen
            this.entityID = chosenParams.entityID
            this.entityClass = chosenParams.entityClass
        }


        return chosenParams
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps a LookupScreenParams from equalling a ScreenParams with
        // the same entity. Screen, map and the other fields do not affect equality.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ScreenParams

        if (entityID != that.entityID) return false
        return entityClass == that.entityClass
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal objects share a hash code.
        return Objects.hash(entityID, entityClass)
    }

    companion object {
        const val SCREEN_PARAMS = "SCREEN_PARAMS"

        // Reads a value from the ScreenParams stored in the intent extras, or null if absent
        @JvmStatic
        fun <T> extractValue(key: String, intent: Intent?): T? {
            // The safe cast also yields null when the extra holds something other than a
            // ScreenParams.
            val params = intent?.getSerializableExtra(SCREEN_PARAMS) as? ScreenParams
            return try {
                params?.getValue(key) as T?
            } catch (e: Exception) {
                Log.e("LookupScreenParams", e.localizedMessage)
                null
            }
        }

        @JvmStatic
        fun <T : Any> extractValue(key: String, intent: Intent?, defaultValue: T): T {
            // A key present with a null value also falls back. For example, a map holding "x" to
            // null returns defaultValue for "x".
            return extractValue<T>(key, intent) ?: defaultValue
        }
    }
}
