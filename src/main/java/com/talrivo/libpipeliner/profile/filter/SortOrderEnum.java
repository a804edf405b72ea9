/*
 * Ascending or descending sort direction, identified only by name and ordinal.
 */
package com.talrivo.libpipeliner.profile.filter;

public enum SortOrderEnum {
    Asc,
    Desc
}
