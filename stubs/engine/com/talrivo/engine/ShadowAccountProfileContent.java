// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.entity.AccountType;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * AccountProfileContent: an account view's filter (see ShadowProfileContent and ListQuery): "name"
 * (the account's name holds it), "account_type" (its type's id), "industry" (its industry's id), "account_class"
 * (its class, while "account_class_on"), "owners" and "units" (ids).
 */
@Implements(value = AccountProfileContent.class, callNativeMethodsByDefault = true)
public class ShadowAccountProfileContent extends ShadowProfileContent {
    @Implementation
    protected String getAccountName() {
        return filter.optString("name");
    }

    @Implementation
    protected void setAccountName(String name) {
        put("name", name);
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
    protected Uuid getIndustry() {
        return filter.optString("industry").isEmpty() ? null : new Uuid(filter.optString("industry"));
    }

    @Implementation
    protected void setIndustry(Uuid industry) {
        put("industry", industry == null ? null : industry.uuid);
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
}
