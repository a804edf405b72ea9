/*
 * Kinds of sibling relation, NoRelation first, with no explicit codes, so reordering them changes
 * their ordinals.
 */
package com.talrivo.libpipeliner.profile.filter;

public enum SiblingRelationType {
    NoRelation,
    Custom,
    Aggregation,
    LastFinishedActivity,
    NextScheduledActivity,
    Primary,
    NextOpenOpportunity,
    LastWonOpportunity,
    LastLostOpportunity,
    LastNote,
    LastMessage,
}
