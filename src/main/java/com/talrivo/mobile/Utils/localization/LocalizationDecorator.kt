/*
 * Runs text through a chain of decorator parameters and keeps each built chain per key in an
 * in-memory map. Passing permitCache false skips storing the chain and drops any entry already
 * held.
 */
package com.talrivo.mobile.Utils.localization

object LocalizationDecorator {

    private var cache = mutableMapOf<Long, Array<BaseDecoratorParams>>()

    val processor = DecoratorProcessor()

    fun transform(key: Long, text: String, permitCache: Boolean = true): String {
        var paramsList = cache[key]
        if (paramsList == null) {
            // The chain built here holds one decorator, CustomEntitiesParams.
            paramsList = listOf(
                CustomEntitiesParams()
            ).toTypedArray()
            if (permitCache) {
                cache[key] = paramsList
            }
        } else {
            if (!permitCache) {
                cache.remove(key)
            }
        }
        // Each decorator is applied to the output of the previous one
        return paramsList.fold<BaseDecoratorParams, String?>(
            initial = null,
            operation = { acc, p ->
                processor.transform(text = acc ?: text, params = p)
            }
        ) ?: text
    }
}
