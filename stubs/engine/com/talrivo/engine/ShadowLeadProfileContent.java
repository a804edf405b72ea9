// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.constants.DaysInStepEnum;
import com.talrivo.libpipeliner.constants.RankingEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.LeadProcess;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * LeadProfileContent: a lead view's filter (see ShadowProfileContent): "name" (the lead's name
 * holds it), "owners" and "units" (ids), "ranking" (only while on); the other preset fields are
 * kept as set.
 */
@Implements(value = LeadProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowLeadProfileContent extends ShadowProfileContent {
    @Implementation
    protected String getLeadName() {
        return filter.optString("name");
    }

    @Implementation
    protected void setLeadName(String name) {
        put("name", name);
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
    protected String getAccountName() {
        return filter.optString("account_name");
    }

    @Implementation
    protected void setAccountName(String name) {
        put("account_name", name);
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
    protected LeadProcess getLeadProcess() {
        return (LeadProcess) Engine.store().any(filter.optString("lead_process"));
    }

    @Implementation
    protected LeadType getLeadType() {
        return (LeadType) Engine.store().any(filter.optString("lead_type"));
    }

    @Implementation
    protected void setLeadType(LeadType type) {
        put("lead_type", type == null ? null : type.getId().uuid);
    }

    @Implementation
    protected boolean isIsRankingEnabled() {
        return filter.has("ranking");
    }

    @Implementation
    protected void setIsRankingEnabled(boolean on) {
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
    protected boolean isIsAccountClassEnabled() {
        return filter.optBoolean("account_class_on");
    }

    @Implementation
    protected void setIsAccountClassEnabled(boolean on) {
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
    protected DaysInStepEnum getDaysInQueue() {
        return DaysInStepEnum.getItem(filter.optInt("days_in_queue", DaysInStepEnum.None.getValue()));
    }

    @Implementation
    protected void setDaysInQueue(DaysInStepEnum value) {
        put("days_in_queue", value.getValue());
    }

    @Implementation
    protected boolean isShowUnassignedLeads() {
        return filter.optBoolean("unassigned");
    }

    @Implementation
    protected void setShowUnassignedLeads(boolean on) {
        put("unassigned", on);
    }
}
