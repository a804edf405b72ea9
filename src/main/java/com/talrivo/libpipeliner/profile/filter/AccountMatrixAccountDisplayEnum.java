/*
 * Account matrix display choices, identified only by name and ordinal position.
 */
package com.talrivo.libpipeliner.profile.filter;

public enum AccountMatrixAccountDisplayEnum {
    Account,
    AccountClass,
    Owner;
}
