/*
 * Entity kinds a profile can cover, from Unknown to CustomEntity. With no explicit codes, each is
 * known by name or ordinal, so inserting a constant shifts all later ordinals.
 */
package com.talrivo.libpipeliner.profile.filter;

public enum ProfileEntityType {
    Unknown,
    Opportunity,
    Lead,
    LeadOpptyAbstract,
    Account,
    Contact,
    Product,
    Quote,
    ActivityAbstract,
    MessageAbstract,
    Memo,
    Note,
    Task,
    Appointment,
    Email,
    CloudObject,
    Comment,
    MemoComment,
    ActivityComment,
    Client,
    Timeframe,
    SalesUnit,
    Application,
    OpptyProductRelation,
    Project,
    OnlineForm,
    CustomEntity;
}
