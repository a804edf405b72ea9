// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.constants.DaysInStepEnum;
import com.talrivo.libpipeliner.constants.RankingEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.LeadProcess;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * LeadProfileContent: a lead view's filter (see ShadowProfileContent): "name" (the lead's name
 * holds it), "owners" and "units" (ids), "ranking" (only while on); the other preset fields are
 * kept as set.
 */
@Implements(value = LeadProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowLeadProfileContent extends ShadowProfileContent {
    private <T> T[] records(String field, Class<T> c) {
        List<AbstractEntity> found = new ArrayList<>();
        JSONArray ids = filter.optJSONArray(field);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            found.add(Engine.store().any(ids.optString(i)));
        }
        return ShadowAbstractEntity.array(found, c);
    }

    private void setRecords(String field, List<? extends AbstractEntity> records) {
        JSONArray ids = new JSONArray();
        for (AbstractEntity r : records) {
            ids.put(r.getId().uuid);
        }
        put(field, ids);
    }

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
        return records("owners", Client.class);
    }

    @Implementation
    protected void setOwners(List<Client> owners) {
        setRecords("owners", owners);
    }

    @Implementation
    protected SalesUnit[] getSalesUnits() {
        return records("units", SalesUnit.class);
    }

    @Implementation
    protected void setSalesUnits(List<SalesUnit> units) {
        setRecords("units", units);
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
