/*
 * Maps 97 audit log event types to distinct integer codes from 1 to 98 and back. getValue returns
 * the stored code, and getItem finds the constant with an equal code by scanning values() in
 * declaration order. Codes up to 55 equal the ordinal plus one, so ordinal() can stand in for
 * getValue() only in that range.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum AuditLogTypeEnum {

    ExportDataReport(1),
    ExportDataAccount(2),
    ExportDataContact(3),
    ExportDataLead(4),
    ExportDataOpportunity(5),
    UnitCreate(6),
    UnitUpdate(7),
    UnitDelete(8),
    UserInvite(9),
    UserMovedToUnit(10),
    UserAssignedRole(11),
    UserReassignedData(12),
    UserResetPassword(13),
    UserDeactivate(14),
    RoleCreate(15),
    RoleUpdate(16),
    RoleDelete(17),
    PipelineCreate(18),
    PipelineUpdate(19),
    PipelineDelete(20),
    CurrencyCreate(21),
    CurrencyUpdate(22),
    CurrencyDelete(23),
    ExchangeRateCreate(24),
    ExchangeRateUpdate(25),
    ExchangeRateDelete(26),
    ProductCategoryCreate(27),
    ProductCategoryUpdate(28),
    ProductCategoryDelete(29),
    ProductPriceListCreate(30),
    ProductPriceListUpdate(31),
    ProductPriceListDelete(32),
    AccountsHierarchyCreate(33),
    AccountsHierarchyUpdate(34),
    AccountsHierarchyDelete(35),
    SalesRolesCreate(36),
    SalesRolesUpdate(37),
    SalesRolesDelete(38),
    ContactRelationsCreate(39),
    ContactRelationsUpdate(40),
    ContactRelationsDelete(41),
    AccountRelationsCreate(42),
    AccountRelationsUpdate(43),
    AccountRelationsDelete(44),
    FormCreate(45),
    FormUpdate(46),
    FormDelete(47),
    FormPublish(48),
    FieldCreate(49),
    FieldUpdate(50),
    FieldDelete(51),
    FieldUpdateFLS(52),
    WebResourceCreate(53),
    WebResourceUpdate(54),
    WebResourceDelete(55),
    /**
     * Code 56 is skipped, so from here on each code is two more than the constant's ordinal.
     * getItem(56) matches nothing and throws NoSuchElementException.
     */
    FinancialYearUpdate(57),
    FirstDayOfWeekUpdate(58),
    TimezoneUpdate(59),
    EmailBlacklistUpdate(60),
    AutomationHubActivate(61),
    AutomationHubDeactivate(62),
    AutomationHubUpdate(63),
    UserActivate(64),
    ProcessCreate(65),
    ProcessUpdate(66),
    ProcessDelete(67),
    ChangeDefaultSalesUnit(68),
    RemovedUserFromSalesunit(69),
    UndoFormFields(70),
    CompanyEmailEnable(71),
    CompanyEmailDisable(72),
    CompanyEmailAdd(73),
    CompanyEmailRemove(74),
    CompanyEmailReactivate(75),
    ApiAppDeactivated(76),
    ApiAppActivated(77),
    ApiAppCreated(78),
    ApiAppUpdated(79),
    ApiAppDeleted(80),
    ApiAppPersmissionsUpdate(81),
    ApiAppNewAccessGenerated(82),
    WorkingDaysUpdate(83),
    /**
     * This group is coded Create, Delete, Update, unlike the Create, Update, Delete order used for
     * units, roles and pipelines above, so codes cannot be inferred from the pattern of names.
     */
    EmailSequenceCreate(84),
    EmailSequenceDelete(85),
    EmailSequenceUpdate(86),
    EmailSequenceActivate(87),
    EmailSequenceDeactivate(88),
    FormEntityCustomNameChanged(89),
    LeadProcessCreate(90),
    LeadProcessDelete(91),
    LeadProcessUpdate(92),
    CompanyPhoneAdd(93),
    CompanyPhoneAssign(94),
    CompanyPhoneUnassign(95),
    CompanyPhoneRemove(96),
    CompanyPhoneReactivate(97),
    /**
     * SpaceReset holds the highest code, 98, so getItem(99) and anything larger throws.
     */
    SpaceReset(98);

    private int value;

    /**
     * Scans up to 97 constants per call and stops at the first match. Codes such as 0, 56 or 99
     * fall through the loop and reach the exception.
     */
    public static AuditLogTypeEnum getItem(int val) {
        for (AuditLogTypeEnum e : values()) {
            if (e.getValue() == val) return e;
        }
        throw new NoSuchElementException("Enum AuditLogTypeEnum has no value corresponding to integer value " + val);
    }

    AuditLogTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
