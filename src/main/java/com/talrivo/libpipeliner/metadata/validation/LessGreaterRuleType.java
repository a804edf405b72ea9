/*
 * Two comparison directions for a rule: at most or at least a bound.
 */
package com.talrivo.libpipeliner.metadata.validation;

public enum LessGreaterRuleType {
    LessOrEqual,
    GreaterOrEqual
}
