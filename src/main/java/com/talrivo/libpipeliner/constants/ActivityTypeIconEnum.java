/*
 * Maps twenty-four icon kinds to the integer codes 0 through 23 and back, and each code equals its
 * constant's ordinal. getItem scans values() from the start, so a lookup of 23 checks every
 * constant before returning AssetManagementSystem. Codes below 0 or above 23 throw
 * NoSuchElementException, and 0 is a valid code that decodes to GeneralIcon.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ActivityTypeIconEnum {

    GeneralIcon(0),
    Task(1),
    Appointment(2),
    Call(3),
    Mail(4),
    Message(5),
    TicketingIntegration(6),
    DocumentManagement(7),
    EventManagement(8),
    AccountingSystem(9),
    MarketingCommunicationSystems(10),
    OrderProcessing(11),
    WebServices(12),
    ReturnMerchandiseAuthorizationSystems(13),
    SalesAutomatization(14),
    SmsMessaging(15),
    ErpSystems(16),
    DataAnalytics(17),
    Warehouses(18),
    ContactManagement(19),
    ContentManagementSystems(20),
    InventorySystems(21),
    Workflow(22),
    AssetManagementSystem(23);

    private int value;

    public static ActivityTypeIconEnum getItem(int val) {
        for (ActivityTypeIconEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum ActivityTypeIconEnum has no value corresponding to integer value " + val);
    }

    ActivityTypeIconEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
