/*
 * Extension functions that read and write a profile's owners by dispatching on the concrete
 * content class, and that pick the period list used for targets. Lead, pipeline, account, contact
 * and activity contents are handled. Any other content logs an error, with the getter returning an
 * empty array and the setter doing nothing. The JvmName annotation gives Java callers a fixed
 * class name for these functions.
 */
@file:JvmName("ProfileDetailModelKt")

package com.talrivo.mobile.DataModels.EntityDetail

import android.util.Log
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.libpipeliner.metadata.field.FieldMetadata
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager
import com.talrivo.libpipeliner.util.date.PeriodType

val Profile.owners: Array<Client>
    get() = with(content) {
        // Each branch smart-casts the content, so the same owners name reaches a different class's
        // property.
        when (this) {
            is LeadProfileContent -> owners
            is PipelineProfileContent -> owners
            is AccountProfileContent -> owners
            is ContactProfileContent -> owners
            is ActivityProfileContent -> owners
            else -> {
                Log.e("OwnerProfile", "Unknown profile content: ${javaClass}")
                emptyArray()
            }
        }
    }

fun Profile.setOwners(owners: List<Client>) {
    with(content) {
        when (this) {
            is LeadProfileContent -> setOwners(owners)
            is PipelineProfileContent -> setOwners(owners)
            is AccountProfileContent -> setOwners(owners)
            is ContactProfileContent -> setOwners(owners)
            is ActivityProfileContent -> setOwners(owners)
            else -> Log.e("OwnerProfile", "Unknown profile content: ${javaClass}")
        }
    }
}

fun ProfileContent.getTargetPeriodList(pm: ProfileManager): Array<PeriodType> {
    // Pipeline content has its own target periods. Otherwise, navigator content with a target
    // calculation field uses the periods for that field, and everything else falls back to the
    // general list.
    if (this is PipelineProfileContent) return targetPeriodList
    val targetCalculationField: FieldMetadata? = (this as? NavigatorProfileContent)?.targetCalculationField
    return if (targetCalculationField == null) {
        pm.periodList
    } else {
        pm.getTargetPeriodList(targetCalculationField)
    }
}
