/*
 * Exposes the pipeline-specific settings of a profile under edit as getters and setters, every one
 * declared native, so each read and write goes to the native object whose pointer this wrapper was
 * built with. No settings are held on the Java side. On top of the filter and visibility settings
 * shared through ProfileContent, it adds target settings (period, goal, calculation type and
 * field, target definition) and quick filters on ranking, account class and type, account, contact
 * and opportunity names, step timing and opportunity value. Collections are set from Lists but
 * read back as arrays.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.constants.DaysInStepEnum;
import com.talrivo.libpipeliner.constants.DueInStepEnum;
import com.talrivo.libpipeliner.constants.RankingEnum;
import com.talrivo.libpipeliner.entity.AccountType;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class PipelineProfileContent extends ProfileContent {
    /**
     * Protected, so only subclasses and this package can construct one; the pointer goes to the
     * superclass unchanged.
     */
    protected PipelineProfileContent(final long nativePointer) { super(nativePointer); }

    public native ProfilePeriodValue getTargetPeriod();
    public native FieldMetadata getTargetCalculationField();
    public native boolean getShowExcludedItems();
    /**
     * Ranking keeps its value apart from an on flag, read by isRankingOn and written by
     * setIsRankingOn; account class is paired the same way.
     */
    public native RankingEnum getRanking();
    public native boolean isRankingOn();
    public native AccountClassEnum getAccountClass();
    public native boolean isAccountClassOn();
    public native AccountType getAccountType();
    public native String getAccountName();
    public native String getContactName();
    public native DueInStepEnum getDueInStep();
    public native DaysInStepEnum getDaysInStep();
    /**
     * The operator and the value it compares against are separate properties, and the value is
     * carried as a String whatever the operator.
     */
    public native Operator getOpportunityValueOperator();
    public native String getOpportunityValue();
    public native String getOpportunityName();
    /**
     * Returned as an array, while setSalesUnits and setOwners take a List.
     */
    public native SalesUnit[] getSalesUnits();
    public native Client[] getOwners();
    public native void setOwners(final List<Client> owners);
    public native void setSalesUnits(final List<SalesUnit> salesUnits);
    public native Pipeline getPipeline();
    public native void setPipeline(final Pipeline pipeline);
    public native void setTargetCalculationField(FieldMetadata targetCalculationField);
    public native void setShowExcludedItems(boolean showExcludedItems);
    public native void setTargetCalculationType(TargetCalculationType targetCalculationType);
    public native void setTargetGoal(double targetGoal);
    /**
     * Setter and getter share this name and differ only by parameter, unlike the get/set naming
     * used for the other properties.
     */
    public native void showOpportunitiesOutsideTarget(boolean showOpportunitiesOutsideTarget);
    public native boolean showOpportunitiesOutsideTarget();
    public native void setIsRankingOn(boolean isRankingOn);
    public native void setRanking(RankingEnum ranking);
    public native void setIsAccountClassOn(boolean isAccountClassOn);
    public native void setAccountClass(AccountClassEnum accountClass);
    public native void setAccountType(AccountType accountType);
    public native void setAccountName(String accountName);
    public native void setContactName(String contactName);
    public native void setDueInStep(DueInStepEnum dueInStep);
    public native void setDaysInStep(DaysInStepEnum daysInStep);
    public native void setOpportunityValue(String opportunityValue);
    public native void setOpportunityValueOperator(Operator operator);
    public native void setOpportunityName(String opportunityName);
    public native boolean isGoalEnabled();
    public native boolean isTargetFieldEnabled();
    /**
     * Read side of setTargetCalculationType, named without a get prefix.
     */
    public native TargetCalculationType targetCalculationType();
    public native double getTargetGoal();
    public native void setTargetPeriod(ProfilePeriodValue targetPeriod);
    public native PeriodType[] getTargetPeriodList();
    public native TargetDefinitionEntity[] getAvailableForecasts();
    /**
     * Returns a TargetDefinition that wraps a TargetDefinitionEntity plus an unavailable flag,
     * whereas setTargetDefinition takes the entity alone, the same type getAvailableForecasts
     * returns.
     */
    public native TargetDefinition getTargetDefinition();
    public native void setTargetDefinition(TargetDefinitionEntity forecast);
}
