/*
 * Keeps data models by string id for one Context, creates them on demand by reflection and
 * forwards activity results to them. getOrCreateModel, clearModels and fireModelChanges lock on
 * the controller instance. getFirstModel and direct use of the public models map take no lock.
 */
package com.talrivo.mobile.Core

import android.content.Context
import android.content.Intent
import android.util.Log

import com.talrivo.mobile.DataModels.DataModelBase

class ModelController(val context: Context) {
    companion object {
        @JvmStatic
        fun screenModelId(screenId: Int): String {
            // Example: screen id 7 gives "SCREEN_MODEL_ID_7".
            return "SCREEN_MODEL_ID_${screenId}"
        }
    }

    var models: MutableMap<String, DataModelBase> = mutableMapOf()

    fun getFirstModel(): DataModelBase? {
        if (!models.isEmpty()) {
            // The model returned is the one under the map's first key. With the default
            // mutableMapOf this is the earliest model inserted.
            return models[models.keys.first()]
        }

        return null;
    }

    fun <T : DataModelBase> getOrCreateModel(modelId: String, modelClass: Class<T>): T {
        synchronized(this) {
            // A missing model is built through a constructor taking only a Context, so every class
            // passed here needs one. Reflection exceptions propagate to the caller.
            val m = getModelOrNull<T>(modelId) ?: modelClass.getConstructor(
                Context::class.java
            ).newInstance(context)
            // Stores the model under modelId whether it was found or just created.
            m?.let {
                models[modelId] = it
            }

            Log.d("ModelController", "getOrCreateModel: $modelId, $modelClass")

            return m
        }
    }

    private fun <T : DataModelBase> getModelOrNull(modelId: String): T? {
        val m = models[modelId]
        // The cast to T is unchecked, so the stored model's class is not compared with the
        // modelClass given to getOrCreateModel.
        return if (m is DataModelBase) m as T else null
    }

    fun clearModels() {
        synchronized(this) {
            models.clear()
        }
    }

    fun fireModelChanges(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        condition: ((DataModelBase) -> Boolean)? = null
    ) {
        synchronized(this) {
            models.entries.forEach {
                // With no condition every model is notified; a condition that returns false skips
                // only that model.
                if (condition?.invoke(it.value) == false) return@forEach

                it.value.fireModelChange(requestCode, resultCode, data)
            }
        }
    }
}
