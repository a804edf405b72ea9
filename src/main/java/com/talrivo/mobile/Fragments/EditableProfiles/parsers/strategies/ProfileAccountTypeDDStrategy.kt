/*
 * Drop-down strategy for entity types whose only specific part is naming AccountType as the system
 * entity class.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.AccountType

class ProfileAccountTypeDDStrategy(context: Context) : ProfileEntityTypeDDStrategy(context) {
    override fun getSystemEntity() = AccountType::class.java
}
