/*
 * Holds the name-based icon tables consulted by `FieldIconHandler.getFor`. `@file:JvmName` fixes
 * the JVM class name that holds these top-level maps, so Java callers reach them through
 * `FieldIconHandlerKt`.
 */
@file:JvmName("FieldIconHandlerKt")

package com.talrivo.mobile.Fragments.EditForm

import com.talrivo.mobile.R

/**
 * Keys are "<entity simpleName>.<apiName>". Renaming an entity class stops its entries from
 * matching. These keys win over the same API name in `hardcoded`.
 */
val hardcodedEntity = mapOf(
    "Appointment.subject" to R.drawable.icon_appointment_lightgray,
    "Task.subject" to R.drawable.icon_task_lightgray,
    "Lead.name" to R.drawable.icon_lead_lightgray,
    "Opportunity.name" to R.drawable.icon_opportunity_lightgray,
    "Opportunity.description" to R.drawable.icon_description_lightgray,
    "Account.name" to R.drawable.icon_account_lightgray,
    "Contact.name" to R.drawable.icon_contact_lightgray,
)

/**
 * Matched on API name alone for every entity. "description" also appears as
 * "Opportunity.description" above, with the same icon.
 */
val hardcoded = mapOf(
    "address" to R.drawable.icon_street_lightgray,
    "city" to R.drawable.icon_city_lightgray,
    "country" to R.drawable.icon_country_lightgray,
    "zip_code" to R.drawable.icon_zip_code_lightgray,
    "state_province" to R.drawable.icon_state_lightgray,
    "home_page" to R.drawable.icon_web_lightgray,
    "industry_id" to R.drawable.icon_industry_lightgray,
    "account_type_id" to R.drawable.icon_account_lightgray,
    "contact_type_id" to R.drawable.icon_contact_lightgray,
    "lead_type_id" to R.drawable.icon_lead_lightgray,
    "description" to R.drawable.icon_description_lightgray,
    "activity_type_id" to R.drawable.icon_activity_type_lightgray,
    "value_foreign" to R.drawable.icon_opportunity_value_lightgray,
)
