/*
 * Plain enum of three travel modes with no explicit integer codes.
 */
package com.talrivo.libpipeliner.util;

public enum TravelMode {
    Driving,
    Walking,
    Transit
}
