/*
 * Plain value holder pairing won, open and lost totals with the matching Opportunity lists; all
 * fields are public and mutable.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.Opportunity;

import java.util.List;

public class BusinessOverview {
	public double wonValue;
    public double openValue;
    public double lostValue;
	public List<Opportunity> wonList;
    public List<Opportunity> openList;
    public List<Opportunity> lostList;

    /**
     * Stores the list references it receives without copying, so later changes to a caller's list
     * show here, and a null list stays null.
     */
    public BusinessOverview(double wonValue, double openValue, double lostValue, List<Opportunity> wonList, List<Opportunity> openList, List<Opportunity> lostList) {
        this.wonValue = wonValue;
        this.openValue = openValue;
        this.lostValue = lostValue;
        this.wonList = wonList;
        this.openList = openList;
        this.lostList = lostList;
    }
}
