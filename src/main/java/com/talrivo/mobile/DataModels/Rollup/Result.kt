package com.talrivo.mobile.DataModels.Rollup

/**
 * Holds one outcome: a success value, a thrown exception, or still loading.
 */
sealed class Result<out T : Any> {
    data class success<out T : Any>(val value: T) : Result<T>()
    data class error(val error: Exception) : Result<Nothing>()
    object loading : Result<Nothing>()
}
