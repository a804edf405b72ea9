/*
 * Summarises an addressbook entity's opportunities into won, open and lost groups, keeping each
 * group's list, count, summed base-currency value and percentage share. loadModelData resets
 * counts and percentages, reads the entity's business overview, sums each list and hands the
 * totals to calculate. The protected setters and calculate let subclasses fill the same fields
 * from another source and reuse the percentage logic.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;
import android.util.Log;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.bases.BusinessOverview;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

import java.util.List;

public class BusinessOverviewStrategy extends OverviewElementStrategy<EntityModelBase> {

    /**
     * Counts and percentages are zeroed at the start of every load, so they are null only before
     * the first load; the lists and sums are not reset and keep earlier values when the entity is
     * null.
     */
    private Integer lostCount;
    private List<Opportunity> lostOppties;
    private Integer lostPercent;
    private double lostSum;
    private Integer openCount;
    private List<Opportunity> openOppties;
    private Integer openPercent;
    private double openSum;
    private Integer wonCount;
    private List<Opportunity> wonOppties;
    private Integer wonPercent;
    private double wonSum;

    public BusinessOverviewStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        lostCount = 0;
        openCount = 0;
        wonCount = 0;
        lostPercent = 0;
        openPercent = 0;
        wonPercent = 0;

        // The cast assumes the entity data is an AddressbookBase; with no entity the counts and
        // percentages stay at zero.
        AddressbookBase addressbook = (AddressbookBase) getModel().getEntityData();
        if (addressbook == null) {
            return;
        }
        BusinessOverview businessOverview = addressbook.getBusinessOverview();

        wonCount = businessOverview.wonList.size();
        openCount = businessOverview.openList.size();
        lostCount = businessOverview.lostList.size();

        wonOppties = businessOverview.wonList;
        lostOppties = businessOverview.lostList;
        openOppties = businessOverview.openList;

        wonSum = sumOppties(businessOverview.wonList);
        lostSum = sumOppties(businessOverview.lostList);
        openSum = sumOppties(businessOverview.openList);

        calculate(wonSum, openSum, lostSum, wonOppties.size(), openOppties.size(), lostOppties.size());
    }

    /**
     * Adds each opportunity's base-currency value. An opportunity whose value access throws is
     * logged and adds nothing. An empty list sums to 0.
     */
    private double sumOppties(List<Opportunity> oppties) {
        double result = 0;
        for (Opportunity o : oppties) {
            try {
                result += o.getOpportunityValue().baseCurrencyValue;
            } catch (Exception ex) {
                Log.e("*", "getBaseCurrencyValue is null");
            }
        }
        return result;
    }

    protected void calculate(double wonSum, double openSum, double lostSum, int wonCount, int openCount, int lostCount) {
        // Shares use absolute values, so a negative sum still adds weight: won 300, open -100,
        // lost 100 give a total of 500 and 60, 20, 20 percent.
        double sumOfSumes = Math.abs(wonSum) + Math.abs(openSum) + Math.abs(lostSum);
        // When every sum is zero, shares fall back to counts; counts 1, 1, 1 give 33 percent each
        // before the correction below.
        if (sumOfSumes == 0) {
            double sumOfCountes = (double) (wonCount + openCount + lostCount);
            wonPercent = (int) Math.round((double) wonCount / sumOfCountes * 100D);
            openPercent = (int) Math.round((double) openCount / sumOfCountes * 100D);
            lostPercent = (int) Math.round((double) lostCount / sumOfCountes * 100D);
        } else {
            wonPercent = (int) Math.round(Math.abs(wonSum) / sumOfSumes * 100D);
            openPercent = (int) Math.round(Math.abs(openSum) / sumOfSumes * 100D);
            lostPercent = (int) Math.round(Math.abs(lostSum) / sumOfSumes * 100D);
        }

        // Correct rounding so the percentages add up to 100 by adjusting the largest value
        int sum = 0;
        int[] values = {wonPercent, openPercent, lostPercent};
        // Only a strictly larger value moves pos, so ties keep the earliest index: 33, 33, 33 sums
        // to 99, diff is -1 and won becomes 34.
        int maxVal = values[0];
        int pos = 0;
        int current;
        for (int i = 0; i < values.length; i++) {
            current = values[i];
            if (i > 0 && current > maxVal) {
                pos = i;
                maxVal = current;
            }
            sum += current;
        }

        // The difference can also be positive: counts 2, 7, 7 out of 16 round to 13, 44, 44, which
        // is 101, so open, the first largest, drops to 43.
        int diff = sum - 100;
        values[pos] = maxVal - diff;

        wonPercent = values[0];
        openPercent = values[1];
        lostPercent = values[2];
    }

    public Integer getLostCount() {
        return lostCount;
    }

    public List<Opportunity> getLostOppties() {
        return lostOppties;
    }

    public Integer getLostPercent() {
        return lostPercent;
    }

    public double getLostSum() {
        return lostSum;
    }

    public Integer getOpenCount() {
        return openCount;
    }

    public List<Opportunity> getOpenOppties() {
        return openOppties;
    }

    public Integer getOpenPercent() {
        return openPercent;
    }

    public double getOpenSum() {
        return openSum;
    }

    public Integer getWonCount() {
        return wonCount;
    }

    public List<Opportunity> getWonOppties() {
        return wonOppties;
    }

    public Integer getWonPercent() {
        return wonPercent;
    }

    public double getWonSum() {
        return wonSum;
    }


    protected void setLostCount(Integer lostCount) {
        this.lostCount = lostCount;
    }

    protected void setLostOppties(List<Opportunity> lostOppties) {
        this.lostOppties = lostOppties;
    }

    protected void setLostPercent(Integer lostPercent) {
        this.lostPercent = lostPercent;
    }

    protected void setLostSum(double lostSum) {
        this.lostSum = lostSum;
    }

    protected void setOpenCount(Integer openCount) {
        this.openCount = openCount;
    }

    protected void setOpenOppties(List<Opportunity> openOppties) {
        this.openOppties = openOppties;
    }

    protected void setOpenPercent(Integer openPercent) {
        this.openPercent = openPercent;
    }

    protected void setOpenSum(double openSum) {
        this.openSum = openSum;
    }

    protected void setWonCount(Integer wonCount) {
        this.wonCount = wonCount;
    }

    protected void setWonOppties(List<Opportunity> wonOppties) {
        this.wonOppties = wonOppties;
    }

    protected void setWonPercent(Integer wonPercent) {
        this.wonPercent = wonPercent;
    }

    protected void setWonSum(double wonSum) {
        this.wonSum = wonSum;
    }
}
