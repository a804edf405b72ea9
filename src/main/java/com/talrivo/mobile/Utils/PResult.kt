package com.talrivo.mobile.Utils

/**
 * Predictable Result
 */
sealed class PResult<T> {
    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Error

    val isLoading: Boolean get() = this is Loading

    /**
     * Do not call [throwsIfFailure] or check if [isFailure] is 'true' before calling
     */
    val requireData: T?
        get() = (this as? Success)?.data

    /**
     * Do not call [throwsIfFailure] or check if [isSuccess] is 'true' before calling
     */
    val requireError: Throwable?
        get() = (this as? Error)?.exception

    /**
     * @throws [Throwable] if [isFailure] is 'true'
     */
    fun throwsIfFailure(): T = when (this) {
        is Success -> data
        is Error -> throw exception
        else -> throw NotImplementedError()
    }

    /**
     * The internal constructor keeps code outside this module from building a Success directly.
     */
    data class Success<T> internal constructor(val data: T) : PResult<T>()
    data class Error<T>(val exception: Throwable) : PResult<T>()
    /**
     * Loading holds neither data nor error, so throwsIfFailure throws NotImplementedError for it.
     */
    class Loading<T> : PResult<T>()
}
