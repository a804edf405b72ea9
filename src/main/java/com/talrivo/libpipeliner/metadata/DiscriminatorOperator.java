/*
 * Equality and inequality operators; unlike the other metadata enums here, they carry no integer
 * codes.
 */
package com.talrivo.libpipeliner.metadata;

public enum DiscriminatorOperator {Equals, DoesNotEqual}
