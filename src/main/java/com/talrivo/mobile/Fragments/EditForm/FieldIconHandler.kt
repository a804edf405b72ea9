/*
 * Picks the drawable shown beside an edit-form field. A lookup first tries an entity-qualified key
 * in `hardcodedEntity`, then the plain API name in `hardcoded`, and only then falls back to an
 * icon chosen by the field's `FieldType`. A few fixed getters cover period and price-list rows,
 * which do not go through that lookup.
 */
package com.talrivo.mobile.Fragments.EditForm

import com.talrivo.libpipeliner.metadata.FieldType
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.R

object FieldIconHandler {

    /**
     * These fixed getters return one icon each and ignore field type and name, so callers use them
     * for rows that have no matching field metadata.
     */
    @JvmStatic
    fun getForFromPeriod() = R.drawable.icon_date_from_lightgray
    @JvmStatic
    fun getForToPeriod() = R.drawable.icon_date_to_lightgray
    @JvmStatic
    fun getForPriceList() = R.drawable.icon_price_list_lightgray
    @JvmStatic
    fun getForPriceListCurrency() = R.drawable.icon_currency_lightgray
    /**
     * The same icon as the `Input` and `EntityName` types, so an unmapped type looks like a
     * single-line text field.
     */
    @JvmStatic
    fun getDefault() = R.drawable.icon_sinle_line_text_lightgray

    /**
     * Resolves in three steps, and the first match wins. For example, `Account` with "name" hits
     * "Account.name" in `hardcodedEntity`. Any entity with "city" misses the first map and hits
     * `hardcoded`. A name found in neither map falls through to the type switch.
     */
    @JvmStatic
    fun getFor(type: FieldType, apiName: String, entity: Class<out AbstractEntity>): Int {
        return hardcodedEntity["${entity.simpleName}.${apiName}"] ?: hardcoded[apiName] ?:getFor(type)
    }

    /**
     * Groups of types share one icon, and any type not listed gets `getDefault()`, so adding a
     * `FieldType` never fails here.
     */
    private fun getFor(type: FieldType): Int {
        return when(type) {
            FieldType.Date,
            FieldType.Created,
            FieldType.Modified -> R.drawable.icon_date_lightgray

            FieldType.Datetime -> R.drawable.icon_date_time_lightgray

            FieldType.TextArea-> R.drawable.icon_long_text_lightgray

            FieldType.EntityName,
            FieldType.Input,
            FieldType.AccountName -> R.drawable.icon_sinle_line_text_lightgray

            FieldType.Dropdown -> R.drawable.icon_dropdown_lightgray

            FieldType.Location -> R.drawable.icon_location_lightgray

            FieldType.Integer -> R.drawable.icon_integer_lightgray

            FieldType.Email -> R.drawable.icon_email_lightgray

            // `DueDate` shares its icon with `ClosingDate` below.
            FieldType.DueDate -> R.drawable.icon_closing_date_lightgray

            FieldType.Radio -> R.drawable.icon_radio_button_lightgray

            FieldType.TaskStatus -> R.drawable.icon_task_status_lightgray

            FieldType.AccountClass -> R.drawable.icon_account_class_lightgray

            FieldType.MultiselectCheckbox,
            FieldType.Lookup,
            FieldType.WatchersEditors -> R.drawable.icon_multiselect_lightgray

            FieldType.Float -> R.drawable.icon_float_lightgray

            FieldType.ClosingDate -> R.drawable.icon_closing_date_lightgray

            FieldType.Checkbox -> R.drawable.icon_checkbox_lightgray

            FieldType.Priority -> R.drawable.icon_priority_lightgray

            FieldType.Currency,
            FieldType.CurrencyForeign -> R.drawable.icon_currency_lightgray

            FieldType.Ranking -> R.drawable.icon_ranking_lightgray

            FieldType.HardCodedReminder -> R.drawable.icon_reminder_lightgray

            FieldType.Phone -> R.drawable.icon_phone_lightgray

            FieldType.Url -> R.drawable.icon_web_lightgray

            FieldType.Gender -> R.drawable.icon_gender_lightgray

            FieldType.ContactName -> R.drawable.icon_contact_lightgray

            FieldType.SalesUnit -> R.drawable.icon_sales_unit_lightgray

            FieldType.Sequence -> R.drawable.icon_auto_numbering_lightgray

            else -> getDefault()
        }
    }
}
