/*
 * Two rule kinds, Min and Max, as plain constants.
 */
package com.talrivo.libpipeliner.metadata.validation;

public enum MinMaxRuleType {
    Min,
    Max
}
