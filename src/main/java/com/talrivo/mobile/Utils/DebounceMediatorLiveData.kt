package com.talrivo.mobile.Utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * LiveData, которая пропускает значения только если между ними прошло определённое время.
 * @param duration - время между значениями в мс.
 * @param source - Источник, из которого загружаются данные.
 */
public class DebounceMediatorLiveData<T>(duration: Int, source: LiveData<T>): MediatorLiveData<T>()
{
	/**
	 * Holds the arrival time of the last source value, whether or not that value was passed on.
	 */
	private var timestamp = 0L

	init
	{
		addSource(source) { value ->
			val now = System.currentTimeMillis()
			// A value passes only if at least duration ms have gone by since the previous value
			// arrived. A steady stream faster than that passes nothing after the first value.
			if(now - timestamp >= duration)
			{
				postValue(value)
			}

			timestamp = now
		}
	}
}
