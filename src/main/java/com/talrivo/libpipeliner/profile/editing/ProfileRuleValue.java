/*
 * Native-backed slot for one rule value, whose kind follows the setter used: strings, booleans,
 * absolute, relative or between dates, Uuids, string lists, global ids and many constant enums.
 * Every setter has a getter of the same kind, such as setAsDate with asDate or setAsLabelFlag with
 * asLabelFlag, so a value written one way is read back through its partner. ProfileRule.addValue
 * hands out these slots, and the class declares no fields of its own.
 */
package com.talrivo.libpipeliner.profile.editing;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.constants.ActivityStatusEnum;
import com.talrivo.libpipeliner.constants.ActivityTypeIconEnum;
import com.talrivo.libpipeliner.constants.GenderEnum;
import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.constants.LabelFlagEnum;
import com.talrivo.libpipeliner.constants.LeadStatusEnum;
import com.talrivo.libpipeliner.constants.LinkedItemTypesEnum;
import com.talrivo.libpipeliner.constants.OpptyStatusEnum;
import com.talrivo.libpipeliner.constants.OrgRelationshipTypeEnum;
import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.constants.ProjectStatusEnum;
import com.talrivo.libpipeliner.constants.QuoteStatusEnum;
import com.talrivo.libpipeliner.constants.RankingEnum;
import com.talrivo.libpipeliner.constants.ShareActorEnum;
import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.constants.UnitRoleEnum;
import com.talrivo.libpipeliner.constants.WarningLevelEnum;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.util.List;

public class ProfileRuleValue extends CppBackedClass {
    /**
     * Protected: code outside this package that does not subclass it gets instances from
     * ProfileRule.addValue or getValues.
     */
    protected ProfileRuleValue(long address) {
        super(address);
    }

    public native void setAsString(String value);
    /**
     * Two strings form the bounds of a range; asBetweenString returns them together as a String
     * array.
     */
    public native void setAsBetweenString(String from, String to);
    public native void setAsBool(boolean value);
    /**
     * Absolute date operand as a ProfileDateValue, read back by asDate.
     */
    public native void setAsDate(ProfileDateValue value);
    /**
     * Relative date made of type, direction, period and count, read back by asRelativeDate.
     */
    public native void setAsRelativeDate(RelativeDateValue value);
    /**
     * Takes the two bounds separately, while asBetweenDate returns them wrapped in one
     * ProfileBetweenDateRuleValue.
     */
    public native void setAsBetweenDate(ProfileDateValue from, ProfileDateValue to);
    /**
     * List-taking setters pair with getters that return arrays, as setMultipleUuids does with
     * asMultipleUuids.
     */
    public native void setMultipleUuids(List<Uuid> values);
    public native void setMultipleStrings(List<String> values);
    /**
     * Each setter from here takes one constant of a specific enum, and its asX getter returns that
     * same enum type.
     */
    public native void setAsLeadStatus(LeadStatusEnum value);
    public native void setAsOpptyStatus(OpptyStatusEnum value);
    public native void setAsAccountClass(AccountClassEnum value);
    public native void setAsGender(GenderEnum value);
    public native void setAsPriority(PriorityEnum value);
    public native void setAsUnitRole(UnitRoleEnum value);
    public native void setAsShareMode(ShareModeEnum value);
    public native void setAsShareActor(ShareActorEnum value);
    public native void setAsActivityStatus(ActivityStatusEnum value);
    public native void setAsInviteeResponse(InviteeResponseEnum value);
    public native void setAsOrgChartRelationship(OrgRelationshipTypeEnum value);
    /**
     * The Actvity spelling is shared with asActvityTypeIcon; native code links to a native method
     * by its Java name, so renaming it needs a matching native change.
     */
    public native void setAsActvityTypeIcon(ActivityTypeIconEnum value);
    public native void setAsWarningLevel(WarningLevelEnum value);
    public native void setAsRanking(RankingEnum value);
    public native void setAsProjectStatus(ProjectStatusEnum value);
    public native void setAsQuoteStatus(QuoteStatusEnum value);
    /**
     * Label flags take a List, unlike the single-constant enum setters above; asLabelFlag returns
     * them as an array.
     */
    public native void setAsLabelFlag(List<LabelFlagEnum> values);
    public native void setAsUuid(Uuid value);
    /**
     * Each element pairs an entity type with a Uuid, so ids of several entity types can sit in one
     * value.
     */
    public native void setAsGlobalIds(List<ProfileGlobalIdRuleValue> values);
    public native void setAsLinkedEntityTypes(List<LinkedItemTypesEnum> values);

    /**
     * Getters read a value back in the kind its matching setter wrote.
     */
    public native String asString();
    public native boolean asBool();
    public native ProfileDateValue asDate();
    public native RelativeDateValue asRelativeDate();
    /**
     * Returns both bounds written by setAsBetweenString in one String array.
     */
    public native String[] asBetweenString();
    public native ProfileBetweenDateRuleValue asBetweenDate();
    public native Uuid[] asMultipleUuids();
    public native String[] asMultipleStrings();
    public native LeadStatusEnum asLeadStatus();
    public native OpptyStatusEnum asOpptyStatus();
    public native AccountClassEnum asAccountClass();
    public native GenderEnum asGender();
    public native PriorityEnum asPriority();
    public native UnitRoleEnum asUnitRole();
    public native ShareModeEnum asShareMode();
    public native ShareActorEnum asShareActor();
    public native ActivityStatusEnum asActivityStatus();
    public native InviteeResponseEnum asInviteeResponse();
    public native OrgRelationshipTypeEnum asOrgChartRelationship();
    public native ActivityTypeIconEnum asActvityTypeIcon();
    public native WarningLevelEnum asWarningLevel();
    public native RankingEnum asRanking();
    public native ProjectStatusEnum asProjectStatus();
    public native QuoteStatusEnum asQuoteStatus();
    /**
     * Array forms of the List setters: label flags, global ids and linked entity types all come
     * back as arrays.
     */
    public native LabelFlagEnum[] asLabelFlag();
    public native Uuid asUuid();
    public native ProfileGlobalIdRuleValue[] asGlobalIds();
    public native LinkedItemTypesEnum[] asLinkedEntityTypes();
}
