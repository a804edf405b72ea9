package com.talrivo.mobile.Utils.localization

class DecoratorProcessor {
    val repository = CustomEntityNameRepository()

    fun transform(text: String, params: BaseDecoratorParams): String {
        var result = text
        // Snapshot taken before traversing, because traverse clears isReseted after the first
        // activation. Reading it live would stop later tags from activating in this same call.
        val isReseted = params.isReseted
        // here is where all the replacement of the text with the entity specific text happens
        params.traverse {
            var activated = false
            if (isReseted && result.contains(it.tag.replacement)) {
                activated = true
                it.isActive = true
            }

            if (it.isActive) {
                // Replaces every occurrence, case-sensitively. After the first activation, later
                // texts only get tags that were already active, until reset().
                result = result.replace(it.tag.replacement, repository.getLocalizedName(it.tag), false)
            }
            activated
        }

        return result
    }
}
