/*
 * Plain enum of feature modules and limits with no explicit integer codes, so declaration-order
 * ordinals are its only numbers; constants such as Freemium or Enterprise share names with
 * LicenseTier but are a separate type.
 */
package com.talrivo.libpipeliner.token.data;

public enum Module {
    HomeScreen,
    Forecast,
    LimitEntity250,
    LimitTaskActivity500,
    ActivityTaskBoard,
    Documents,
    Notes,
    MassUpdate,
    BuyingCenter,
    OrganizationChart,
    BubbleChart,
    Timeline,
    TargetKpi,
    Archive,
    Insights,
    Dashboard,
    HitRateManager,
    GoogleIntegration,
    Audit,
    Merge,
    AccountHierarchy,
    Activity1N,
    MobileReports,
    MobileStandalone,
    InAppNotifications,
    BusinessCardReader,
    Freemium,
    PersonalPlus,
    Starter,
    Business,
    Enterprise,
    DisallowDesktop,
    FieldLevelSecurity
}
