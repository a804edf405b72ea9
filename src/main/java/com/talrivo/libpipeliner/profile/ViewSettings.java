package com.talrivo.libpipeliner.profile;

import java.io.Serializable;

/**
 * General entity list view settings.
 */
public class ViewSettings implements Serializable {
    /**
     * Arguments are stored unchecked; subclasses add a public sort field typed by entity.
     */
    public ViewSettings (SortDirection sortDirection, String quickSearch)
    {
        this.sortDirection = sortDirection;
        this.quickSearch = quickSearch;
    }
    /**
     * Sort direction.
     */
    public SortDirection sortDirection;
    /**
     * A quick search string.
     */
    public String quickSearch;
}
