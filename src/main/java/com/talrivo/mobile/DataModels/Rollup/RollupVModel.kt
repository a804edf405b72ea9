/*
 * Represents one rollup field. On construction it registers its field id with a shared loader,
 * then exposes its own LiveData derived from the loader's combined result. load only asks the
 * shared loader to load.
 */
package com.talrivo.mobile.DataModels.Rollup

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.talrivo.libpipeliner.metadata.field.FieldMetadata
import com.talrivo.libpipeliner.services.domain.rollup.RollupFieldValue
import com.talrivo.mobile.DataModels.Common.VModel
import java.lang.ref.WeakReference

class RollupVModel(
    val fieldMetadata: FieldMetadata,
    val loader: SharedRollupViewModel
) : VModel {

    override var parent: WeakReference<out VModel>? = null

    private val fieldId = fieldMetadata.globalId

    // Picks this field's value out of the shared result for all rollup fields.
    val loadValueForId: LiveData<Result<RollupFieldValue>> =
        loader.loadAllValues.map { result ->
            when (result) {
                is Result.error -> result
                is Result.loading ->result
                is Result.success -> result.value.find { it.fieldId == fieldId }?.let{
                    Log.d("Rollup", "Success for field with id: ${it.fieldId}")
                    // A success that lacks this field's entry becomes an error carrying
                    // CannotFindIdException. Loading and error states pass through unchanged.
                    Result.success(it as RollupFieldValue) } ?: Result.error(
                    CannotFindIdException(
                        fieldId
                    )
                ).also { Log.d("Rollup", "Error for field with id: ${fieldId}") }
            }
        }

    /**
     * Kotlin runs initializers in declaration order, so loadValueForId is already mapped from the
     * loader when the id is added.
     */
    init {
        Log.d("Rollup", "Added field with id: ${fieldId}")
        loader.addId(fieldId)
    }

    class CannotFindIdException(id: String) : Exception("Cannot find field id: $id in result")



    fun load() {
        loader.load()
    }

    override fun dispose() {

    }
}
