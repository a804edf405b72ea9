/*
 * Three constants naming how a box relates: Main, PrimaryRelation, OneToN.
 */
package com.talrivo.libpipeliner.profile.builder.inner;

public enum BoxRelationType {
    Main,
    PrimaryRelation,
    OneToN
}
