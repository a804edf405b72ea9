/*
 * Collects rollup field ids and a weakly held entity, then on each load() call asks that entity
 * for the values of all collected ids on a serial dispatcher within the view model scope.
 * setEntity and addId must come first, or observers get an error result holding a
 * ConfigurationException; otherwise they see a loading result, then success or error.
 */
package com.talrivo.mobile.DataModels.Rollup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.rollup.RollupFieldValue
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher

import java.lang.ref.WeakReference

class SharedRollupViewModel : ViewModel() {
    class ConfigurationException(description: String) : Exception(description)

    /**
     * If the entity has been garbage-collected by load time, loading yields the "not set" error.
     */
    private var entity_: WeakReference<AbstractEntity>? = null
    private val idsSet_ = mutableSetOf<String>()

    private val loadAllValues_ = MutableLiveData<Boolean>()
    val loadAllValues: LiveData<Result<Array<RollupFieldValue>>> = loadAllValues_.switchMap {
        if (idsSet_.isEmpty())
            return@switchMap MutableLiveData<Result<Array<RollupFieldValue>>>(Result.error(ConfigurationException("There are no field ids for rollup data loading!")))

        val cur_entity = entity_?.get() ?:
            return@switchMap MutableLiveData<Result<Array<RollupFieldValue>>>(Result.error(ConfigurationException("Entity with rollup fields not set!")))
        // Snapshot the ids so that ids added during an in-flight load do not change it.
        val ids = ArrayList(idsSet_)

        liveData(viewModelScope.coroutineContext + mSerialDispatcher) {
            try {
                emit(Result.loading)

                val values = cur_entity.loadRollupValues(ids)

                emit(Result.success(values))
            }
            catch (e: Exception) {
                emit(Result.error(e))
            }
        }
    }

    fun setEntity(entity: AbstractEntity) {
        entity_ = WeakReference(entity)
    }

    fun addId(id: String) {
        idsSet_.add(id)
    }

    fun load() {
        // Several posts made before the main thread runs collapse into one reload.
        loadAllValues_.postValue(true)
    }
}
