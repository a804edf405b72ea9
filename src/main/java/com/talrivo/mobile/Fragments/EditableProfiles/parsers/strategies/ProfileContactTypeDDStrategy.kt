/*
 * Drop-down strategy for entity types whose only specific part is naming ContactType as the system
 * entity class.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import android.content.Context
import com.talrivo.libpipeliner.entity.ContactType

class ProfileContactTypeDDStrategy(context: Context) : ProfileEntityTypeDDStrategy(context) {
    override fun getSystemEntity() = ContactType::class.java
}
