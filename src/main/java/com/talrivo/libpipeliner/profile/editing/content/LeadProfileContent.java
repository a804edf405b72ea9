/*
 * Native-backed lead profile settings: unassigned-lead visibility, owners, sales units, lead
 * process, days in queue, account class and ranking filters, and name and type fields for the
 * lead, contact and account. Every accessor crosses into native code, and the class declares no
 * fields.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.constants.DaysInStepEnum;
import com.talrivo.libpipeliner.constants.RankingEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.LeadProcess;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.SalesUnit;

import java.util.List;

public class LeadProfileContent extends ProfileContent {
    protected LeadProfileContent(long address) {
        super(address);
    }

    /**
     * The parameter is the flag itself; isShowUnassignedLeads reads it back.
     */
    public native void setShowUnassignedLeads(boolean showUnassignedLead);
    public native boolean isShowUnassignedLeads();

    /**
     * Owners and sales units go in as Lists and come back as arrays.
     */
    public native void setOwners(List<Client> value);
    public native Client[] getOwners();

    public native void setSalesUnits(List<SalesUnit> value);
    public native SalesUnit[] getSalesUnits();

    public native void setLeadProcess(LeadProcess value);
    public native LeadProcess getLeadProcess();

    /**
     * Days in queue is a DaysInStepEnum constant rather than a number.
     */
    public native void setDaysInQueue(DaysInStepEnum value);
    public native DaysInStepEnum getDaysInQueue();

    /**
     * Account class and ranking each pair an enable flag with a value, written through separate
     * native calls.
     */
    public native void setIsAccountClassEnabled(boolean value);
    public native boolean isIsAccountClassEnabled();

    public native void setAccountClass(AccountClassEnum value);
    public native AccountClassEnum getAccountClass();

    public native void setIsRankingEnabled(boolean value);
    public native boolean isIsRankingEnabled();

    public native void setRanking(RankingEnum value);
    public native RankingEnum getRanking();

    /**
     * Lead, contact and account names are plain Strings.
     */
    public native void setLeadName(String value);
    public native String getLeadName();

    public native void setLeadType(LeadType value);
    public native LeadType getLeadType();

    public native void setContactName(String value);
    public native String getContactName();

    public native void setAccountName(String value);
    public native String getAccountName();
}
