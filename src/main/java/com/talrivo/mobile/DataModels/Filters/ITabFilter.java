package com.talrivo.mobile.DataModels.Filters;

/**
 * Common interface for android tab filters.
 */
public interface ITabFilter
{
}
