// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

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
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.TargetDefinition;
import com.talrivo.libpipeliner.profile.editing.content.TargetDefinitionEntity;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.util.date.PeriodType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * PipelineProfileContent: an opportunity view's filter (see ShadowProfileContent), as ListQuery
 * reads it: "name" (the opportunity's name holds it), "owners" and "units" (ids), "ranking" (only
 * while on), "account_name", "contact_name" (the primary account's or contact's name holds it),
 * "account_class" (while "account_class_on"), "account_type" (the primary account's type),
 * "value" compared by "value_operator" (Is by default) with the base value, "due_in_step" (the
 * closing date); "days_in_step" is kept as set. The view's pipeline ("pipeline", see Targets.pipeline)
 * and its target ("target_*", "forecast", "outside_target"; Targets) are kept beside the filter.
 */
@Implements(value = PipelineProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowPipelineProfileContent extends ShadowProfileContent {
    @Implementation
    protected String getOpportunityName() {
        return filter.optString("name");
    }

    @Implementation
    protected void setOpportunityName(String name) {
        put("name", name);
    }

    @Implementation
    protected String getAccountName() {
        return filter.optString("account_name");
    }

    @Implementation
    protected void setAccountName(String name) {
        put("account_name", name);
    }

    @Implementation
    protected String getContactName() {
        return filter.optString("contact_name");
    }

    @Implementation
    protected void setContactName(String name) {
        put("contact_name", name);
    }

    @Implementation
    protected Client[] getOwners() {
        return ids("owners", Client.class);
    }

    @Implementation
    protected void setOwners(List<Client> owners) {
        setIds("owners", owners);
    }

    @Implementation
    protected SalesUnit[] getSalesUnits() {
        return ids("units", SalesUnit.class);
    }

    @Implementation
    protected void setSalesUnits(List<SalesUnit> units) {
        setIds("units", units);
    }

    @Implementation
    protected boolean isRankingOn() {
        return filter.has("ranking");
    }

    @Implementation
    protected void setIsRankingOn(boolean on) {
        put("ranking", on ? getRanking().getValue() : null);
    }

    @Implementation
    protected RankingEnum getRanking() {
        return RankingEnum.getItem(filter.optInt("ranking", RankingEnum.OneStar.getValue()));
    }

    @Implementation
    protected void setRanking(RankingEnum ranking) {
        put("ranking", ranking.getValue());
    }

    @Implementation
    protected boolean isAccountClassOn() {
        return filter.optBoolean("account_class_on");
    }

    @Implementation
    protected void setIsAccountClassOn(boolean on) {
        put("account_class_on", on);
    }

    @Implementation
    protected AccountClassEnum getAccountClass() {
        return AccountClassEnum.getItem(filter.optInt("account_class", AccountClassEnum.NoClass.getValue()));
    }

    @Implementation
    protected void setAccountClass(AccountClassEnum value) {
        put("account_class", value.getValue());
    }

    @Implementation
    protected AccountType getAccountType() {
        return (AccountType) Engine.store().any(filter.optString("account_type"));
    }

    @Implementation
    protected void setAccountType(AccountType type) {
        put("account_type", type == null ? null : type.getId().uuid);
    }

    @Implementation
    protected String getOpportunityValue() {
        return filter.optString("value");
    }

    @Implementation
    protected void setOpportunityValue(String value) {
        put("value", value);
    }

    @Implementation
    protected Operator getOpportunityValueOperator() {
        return Operator.getItem(filter.optInt("value_operator", Operator.Is.getValue()));
    }

    @Implementation
    protected void setOpportunityValueOperator(Operator operator) {
        put("value_operator", operator.getValue());
    }

    @Implementation
    protected DaysInStepEnum getDaysInStep() {
        return DaysInStepEnum.getItem(filter.optInt("days_in_step", DaysInStepEnum.None.getValue()));
    }

    @Implementation
    protected void setDaysInStep(DaysInStepEnum value) {
        put("days_in_step", value.getValue());
    }

    @Implementation
    protected DueInStepEnum getDueInStep() {
        return DueInStepEnum.getItem(filter.optInt("due_in_step", DueInStepEnum.None.getValue()));
    }

    @Implementation
    protected void setDueInStep(DueInStepEnum value) {
        put("due_in_step", value.getValue());
    }

    @Implementation
    protected Pipeline getPipeline() {
        return Targets.pipeline(filter, true);
    }

    @Implementation
    protected void setPipeline(Pipeline pipeline) {
        put("pipeline", pipeline == null ? null : pipeline.getId().uuid);
    }

    @Implementation
    protected boolean showOpportunitiesOutsideTarget() {
        return filter.optBoolean("outside_target");
    }

    @Implementation
    protected void showOpportunitiesOutsideTarget(boolean on) {
        put("outside_target", on);
    }

    @Implementation
    protected ProfilePeriodValue getTargetPeriod() {
        return Targets.period(filter);
    }

    @Implementation
    protected void setTargetPeriod(ProfilePeriodValue period) {
        setPeriod("target_period", period);
    }

    @Implementation
    protected FieldMetadata getTargetCalculationField() {
        return Targets.field(filter);
    }

    @Implementation
    protected void setTargetCalculationField(FieldMetadata field) {
        put("target_field", field == null ? null : field.getGlobalId());
    }

    @Implementation
    protected TargetCalculationType targetCalculationType() {
        return Targets.calculation(filter);
    }

    @Implementation
    protected void setTargetCalculationType(TargetCalculationType type) {
        put("target_type", type.name());
    }

    /** The space's forecasts (stubs/data/forecasts.json), the deleted ones too. */
    @Implementation
    protected TargetDefinitionEntity[] getAvailableForecasts() {
        return ShadowTargetDefinitionEntity.all().toArray(new TargetDefinitionEntity[0]);
    }

    /** The chosen forecast; unavailable when the forecast it names is gone or deleted. */
    @Implementation
    protected TargetDefinition getTargetDefinition() {
        if (!filter.has("forecast")) {
            return new TargetDefinition(false, null);
        }
        TargetDefinitionEntity forecast = ShadowTargetDefinitionEntity.find(filter.optString("forecast"));
        return forecast == null || forecast.isDeleted() ? new TargetDefinition(true, null) : new TargetDefinition(false, forecast);
    }

    @Implementation
    protected void setTargetDefinition(TargetDefinitionEntity forecast) {
        put("forecast", forecast == null ? null : forecast.getId().uuid);
    }

    /** A target of its own (no forecast chosen) counts a field that the space offers. */
    @Implementation
    protected boolean isTargetFieldEnabled() {
        return !filter.has("forecast") && Targets.fields().length > 0;
    }

    /** The chosen forecast's periods, else the periods of a target on the target's field. */
    @Implementation
    protected PeriodType[] getTargetPeriodList() {
        TargetDefinition chosen = getTargetDefinition();
        return chosen.forecast != null ? chosen.forecast.getPeriodList() : Targets.periods(getTargetCalculationField());
    }
}
