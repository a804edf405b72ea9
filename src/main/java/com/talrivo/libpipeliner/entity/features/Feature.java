/*
 * Empty marker interface that Feed and SharingFeature implement.
 */
package com.talrivo.libpipeliner.entity.features;

public interface Feature { }
