/*
 * Holds a text value and an optional ranking for an overview row, plus closing-date overdue data
 * for opportunities. loadModelData computes only the overdue part: for an Opportunity that is
 * neither won nor lost, it derives the overdue flag from an OpptySortByName binding and the day
 * count from the closing date. Text and ranking are set only through the protected setters.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptyDefaultSortBy;
import com.talrivo.mobile.DataModels.Preview.Sort.Oppty.OpptySortByName;
import com.talrivo.mobile.Utils.TimeUtils;

public class TextValueWithRankingStrategy<T extends EntityModelBase> extends OverviewElementStrategy<T> {

    private String textValue;
    private Integer rankingValue;

    private OpptyDefaultSortBy binding;

    private boolean overdueClosingDateVisibility;
    private boolean isOverdue;
    private String remainingOverdueDays;

    public TextValueWithRankingStrategy(Context context, T model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        // Reset on every load, so a won or lost opportunity, or a non-opportunity entity, hides
        // the overdue info.
        overdueClosingDateVisibility = false;

        if (getModel() == null) return;

        if (getModel().getEntityData() instanceof Opportunity) {
            overdueClosingDateVisibility = !getModel().getIsWon() && !getModel().getIsLost();
            if (overdueClosingDateVisibility) {
                Opportunity opp = (Opportunity)getModel().getEntityData();
                binding = new OpptySortByName(opp);
                // isOverdue and remainingOverdueDays are only assigned in this branch, so
                // otherwise they keep their earlier values, which are false and null on a new
                // instance.
                isOverdue = binding.getOverdueClosingDateVisibility();
                long dif = TimeUtils.getNumberOfOverdueDays(opp.getClosingDate());
                int numInt = TimeUtils.longToInt(dif);
                // The absolute value is kept: a difference of -4 days and one of 4 both give "4",
                // so isOverdue must tell the direction.
                numInt = numInt < 0 ? numInt * -1 : numInt;
                this.remainingOverdueDays = Integer.toString(numInt);
            }
        }
    }

    public Boolean getOverdueClosingDateVisibility() {
        return overdueClosingDateVisibility;
    }

    protected void setRankingValue(Integer value) {
        this.rankingValue = value;
    }

    protected void setTextValue(String value) {
        this.textValue = value;
    }

    public Integer getRankingValue() {
        return rankingValue;
    }

    public String getRemainingOverdueDays() {
        return remainingOverdueDays;
    }
    public String getTextValue() {
        return textValue;
    }

    public boolean isOverdue() {
        return isOverdue;
    }
}
