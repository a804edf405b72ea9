/*
 * Maps an integer activity type from 0 to 23 to a drawable resource ID in three styles: list item,
 * large white-opacity and gray feed. Each function starts from icon_unknown_item and overwrites it
 * only when one of the 24 constants matches. Any other value, such as -1 or 24, therefore returns
 * icon_unknown_item from all three. The three when blocks share the same constants, so adding a
 * type means a new constant plus a branch in each function.
 */
package com.talrivo.mobile.Utils

import com.talrivo.mobile.R

object ActivityIconMapping {
    @JvmStatic
    fun getActivityIcon(activityType: Int): Int {

        // This fallback is kept when no branch matches. For example, 3 matches CALL and yields
        // icon_call_item, while 99 keeps this value.
        var icon = R.drawable.icon_unknown_item

        // Branches compare by value, so renumbering a constant changes which incoming code gets
        // which drawable.
        when (activityType) {
            GENERAL -> icon = R.drawable.icon_general_activity_item
            TASK -> icon = R.drawable.icon_task_item
            APPOINTMENT -> icon = R.drawable.icon_appointment_item
            CALL -> icon = R.drawable.icon_call_item
            MAIL -> icon = R.drawable.icon_email_item
            // MESSAGE maps to a letter drawable here and in the feed set, but to a message
            // drawable in the large set.
            MESSAGE -> icon = R.drawable.icon_letter_item
            TICKETING -> icon = R.drawable.icon_ticketingintegration_item
            DOCUMENT -> icon = R.drawable.icon_documentmanagement_item
            EVENT -> icon = R.drawable.icon_eventmanagement_item
            ACCOUNTING -> icon = R.drawable.icon_accountingsystem_item
            MARKETING -> icon = R.drawable.icon_marketing_communicationsystem_item
            ORD_PROCESS -> icon = R.drawable.icon_orderprocessing_item
            WEB_SERVICES -> icon = R.drawable.icon_webservices_item
            MERCHANDISE -> icon = R.drawable.icon_rmasystems_item
            SALES_AUTOMAT -> icon = R.drawable.icon_salesautomatization_item
            // MESSAGING (15) is a separate type from MESSAGE (5); 15 gets the sms/messaging
            // drawable.
            MESSAGING -> icon = R.drawable.icon_sms_messiging_item
            ERP_SYSTEMS -> icon = R.drawable.icon_erpsystems_item
            DATA_ANALYSIS -> icon = R.drawable.icon_dataanalytics_item
            WAREHOUSES -> icon = R.drawable.icon_warehouse_item
            CONTACT_MANAGE -> icon = R.drawable.icon_contactmanagement_item
            CMS -> icon = R.drawable.icon_cmssystems_item
            INVENTORY -> icon = R.drawable.icon_inventorysystems_item
            WORKFLOW -> icon = R.drawable.icon_workflow_item
            ASSETS -> icon = R.drawable.icon_assetmanagementsystems_item
        }

        return icon
    }

    @JvmStatic
    fun getActivityIconLarge(activityType: Int): Int {

        // The fallback is the same list-style icon_unknown_item, not one of the white-opacity
        // drawables.
        var icon = R.drawable.icon_unknown_item

        when (activityType) {
            GENERAL -> icon = R.drawable.icon_general_activity_white_opacity
            TASK -> icon = R.drawable.icon_task_white_opacity
            APPOINTMENT -> icon = R.drawable.icon_appointment_white_opacity
            CALL -> icon = R.drawable.icon_call_white_opacity
            // Drawable names in this set follow a different pattern from the other two, such as
            // mail rather than email, so match branches by constant, not by file name.
            MAIL -> icon = R.drawable.icon_mail_white_opacity
            MESSAGE -> icon = R.drawable.icon_message_white_opacity
            TICKETING -> icon = R.drawable.icon_ticketing_integration_white_opacity
            DOCUMENT -> icon = R.drawable.icon_document_management_white_opacity
            EVENT -> icon = R.drawable.icon_event_management_white_opacity
            ACCOUNTING -> icon = R.drawable.icon_accounting_system_white_opacity
            MARKETING -> icon = R.drawable.icon_marketing_and_communication_system_white_opacity
            ORD_PROCESS -> icon = R.drawable.icon_order_processing_white_opacity
            WEB_SERVICES -> icon = R.drawable.icon_web_services_white_opacity
            MERCHANDISE -> icon = R.drawable.icon_rma_systems_white_opacity
            SALES_AUTOMAT -> icon = R.drawable.icon_sales_automatization_white_opacity
            MESSAGING -> icon = R.drawable.icon_sms_and_messaging_white_opacity
            ERP_SYSTEMS -> icon = R.drawable.icon_erp_systems_white_opacity
            DATA_ANALYSIS -> icon = R.drawable.icon_data_analytics_white_opacity
            WAREHOUSES -> icon = R.drawable.icon_warehouse_white_opacity
            CONTACT_MANAGE -> icon = R.drawable.icon_contact_management_white_opacity
            CMS -> icon = R.drawable.icon_cms_systems_white_opacity
            INVENTORY -> icon = R.drawable.icon_inventory_systems_white_opacity
            WORKFLOW -> icon = R.drawable.icon_workflow_white_opacity
            ASSETS -> icon = R.drawable.icon_asset_management_systems_white_opacity
        }

        return icon
    }

    @JvmStatic
    fun getActivityIconForFeed(activityType: Int): Int {

        // Unknown types again fall back to icon_unknown_item rather than to a gray feed drawable.
        var icon = R.drawable.icon_unknown_item
        when (activityType) {
            GENERAL -> icon = R.drawable.icon_general_feed_gray
            TASK -> icon = R.drawable.icon_task_feed_gray
            APPOINTMENT -> icon = R.drawable.icon_appointment_feed_gray
            CALL -> icon = R.drawable.icon_call_feed_gray
            MAIL -> icon = R.drawable.icon_email_feed_gray
            MESSAGE -> icon = R.drawable.icon_letter_feed_gray
            TICKETING -> icon = R.drawable.icon_ticketingintegration_feed_gray
            DOCUMENT -> icon = R.drawable.icon_documentmanagement_feed_gray
            EVENT -> icon = R.drawable.icon_eventmanagement_feed_gray
            ACCOUNTING -> icon = R.drawable.icon_accountingsystem_feed_gray
            MARKETING -> icon = R.drawable.icon_marketing_communicationsystem_feed_gray
            ORD_PROCESS -> icon = R.drawable.icon_orderprocessing_feed_gray
            WEB_SERVICES -> icon = R.drawable.icon_webservices_feed_gray
            MERCHANDISE -> icon = R.drawable.icon_rmasystems_feed_gray
            SALES_AUTOMAT -> icon = R.drawable.icon_salesautomatization_feed_gray
            MESSAGING -> icon = R.drawable.icon_sms_messiging_feed_gray
            ERP_SYSTEMS -> icon = R.drawable.icon_erpsystems_feed_gray
            DATA_ANALYSIS -> icon = R.drawable.icon_dataanalytics_feed_gray
            WAREHOUSES -> icon = R.drawable.icon_warehouse_feed_gray
            CONTACT_MANAGE -> icon = R.drawable.icon_contactmanagement_feed_gray
            CMS -> icon = R.drawable.icon_cmssystems_feed_gray
            INVENTORY -> icon = R.drawable.icon_inventorysystems_feed_gray
            WORKFLOW -> icon = R.drawable.icon_workflow_feed_gray
            ASSETS -> icon = R.drawable.icon_assetmanagementsystems_feed_gray
        }

        return icon
    }


    /**
     * GENERAL is the only public constant and the other 23 are private, so outside code can name
     * only GENERAL and must pass other types as plain integers.
     */
    const val GENERAL = 0
    private const val TASK = 1
    private const val APPOINTMENT = 2
    private const val CALL = 3
    private const val MAIL = 4
    private const val MESSAGE = 5
    private const val TICKETING = 6
    private const val DOCUMENT = 7
    private const val EVENT = 8
    private const val ACCOUNTING = 9
    private const val MARKETING = 10
    private const val ORD_PROCESS = 11
    private const val WEB_SERVICES = 12
    private const val MERCHANDISE = 13
    private const val SALES_AUTOMAT = 14
    private const val MESSAGING = 15
    private const val ERP_SYSTEMS = 16
    private const val DATA_ANALYSIS = 17
    private const val WAREHOUSES = 18
    private const val CONTACT_MANAGE = 19
    private const val CMS = 20
    private const val INVENTORY = 21
    private const val WORKFLOW = 22
    /**
     * Values run from 0 to 23 with no gaps, one per branch in each function.
     */
    private const val ASSETS = 23
}
