/*
 * Creates relation entities that link two domain entities, such as a contact and an account or a
 * product and an opportunity. The work is done in native code behind the handle held by
 * CppBackedClass. Most methods take the two endpoints and return the new relation object, and
 * several come in pairs where one overload adds a boolean primary argument. The many
 * createSalesTeamMembership overloads choose their return type from the declared types of the
 * arguments. linkWithCustomRelation differs: it takes field metadata and a list of entities and
 * returns nothing.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.AccountSharingClientRelation;
import com.talrivo.libpipeliner.entity.AccountSharingSalesUnitRelation;
import com.talrivo.libpipeliner.entity.AccountSocialLinks;
import com.talrivo.libpipeliner.entity.ActivityRelation;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.ClientFavoriteRelation;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.ContactSharingClientRelation;
import com.talrivo.libpipeliner.entity.ContactSharingSalesUnitRelation;
import com.talrivo.libpipeliner.entity.ContactSocialLinks;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactSalesRoleRelation;
import com.talrivo.libpipeliner.entity.LeadOpptySharingClientRelation;
import com.talrivo.libpipeliner.entity.LeadOpptySharingSalesUnitRelation;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.MessageRelation;
import com.talrivo.libpipeliner.entity.MessageSharingClientRelation;
import com.talrivo.libpipeliner.entity.MessageSharingSalesUnitRelation;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.libpipeliner.entity.OpptyProductRevenueSchedule;
import com.talrivo.libpipeliner.entity.OpptyProductRevenueSchedulePeriod;
import com.talrivo.libpipeliner.entity.OpptyRevenueSchedule;
import com.talrivo.libpipeliner.entity.OpptyRevenueSchedulePeriod;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.ProfileSharingClientRelation;
import com.talrivo.libpipeliner.entity.ProfileSharingSalesUnitRelation;
import com.talrivo.libpipeliner.entity.Project;
import com.talrivo.libpipeliner.entity.ProjectContactRelation;
import com.talrivo.libpipeliner.entity.Quote;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.Tag;
import com.talrivo.libpipeliner.entity.TagRelation;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.TaskSharingClientRelation;
import com.talrivo.libpipeliner.entity.TaskSharingSalesUnitRelation;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.entity.bases.Message;
import com.talrivo.libpipeliner.entity.bases.SalesTeamRole;
import com.talrivo.libpipeliner.entity.bases.SharingRelationBase;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.List;

public class LinkEntityFactory extends CppBackedClass {

    /**
     * The constructor is protected, so only this package and subclasses can wrap a native handle
     * directly.
     */
    protected LinkEntityFactory(long nativeHandle) {
        super(nativeHandle);
    }

    /**
     * Without the primary argument, native code alone decides the primary setting; the overload
     * below passes it explicitly.
     */
    public native ContactAccountRelation createContactAccountRelation(Contact contact, Account account);

    public native ContactAccountRelation createContactAccountRelation(Contact contact, Account account, boolean primary);

    public native LeadOpptyAccountRelation createLeadOpportunityAccountRelation(LeadOpportunityBase leadOpportunity, Account account);

    public native LeadOpptyAccountRelation createLeadOpportunityAccountRelation(LeadOpportunityBase leadOpportunity, Account account, boolean primary);

    public native LeadOpptyContactRelation createLeadOpportunityContactRelation(LeadOpportunityBase leadOpportunity, Contact contact);

    public native LeadOpptyContactRelation createLeadOpportunityContactRelation(LeadOpportunityBase leadOpportunity, Contact contact, boolean primary);

    public native ProjectContactRelation createProjectContactRelation(Project project, Contact contact);

    public native ProjectContactRelation createProjectContactRelation(Project project, Contact contact, boolean primary);

    /**
     * Returns the common SharingRelationBase and accepts the general PermissionEntity and
     * SalesTeamMember types. Use it when the caller lacks the concrete types that the overloads
     * below need.
     */
    public native SharingRelationBase createBaseSalesTeamMembership(PermissionEntity permissionEntity, SalesTeamMember salesTeamMember, SalesTeamRole role);

    /**
     * Overloads are resolved at compile time from declared argument types. A LeadOpportunityBase
     * with a Client yields LeadOpptySharingClientRelation, and with a SalesUnit it yields
     * LeadOpptySharingSalesUnitRelation.
     */
    public native LeadOpptySharingClientRelation createSalesTeamMembership(LeadOpportunityBase leadOpportunity, Client client, SalesTeamRole role);

    public native LeadOpptySharingSalesUnitRelation createSalesTeamMembership(LeadOpportunityBase leadOpportunity, SalesUnit salesUnit, SalesTeamRole role);

    public native ContactSharingClientRelation createSalesTeamMembership(Contact contact, Client client, SalesTeamRole role);

    public native ContactSharingSalesUnitRelation createSalesTeamMembership(Contact contact, SalesUnit salesUnit, SalesTeamRole role);

    /**
     * An Account argument gives AccountSharingClientRelation here and
     * AccountSharingSalesUnitRelation in the SalesUnit overload.
     */
    public native AccountSharingClientRelation createSalesTeamMembership(Account contact, Client client, SalesTeamRole role);

    public native AccountSharingSalesUnitRelation createSalesTeamMembership(Account contact, SalesUnit salesUnit, SalesTeamRole role);

    /**
     * Only an argument declared as Memo matches these two overloads; they return the
     * Message-prefixed sharing relation types.
     */
    public native MessageSharingClientRelation createSalesTeamMembership(Memo message, Client client, SalesTeamRole role);

    public native MessageSharingSalesUnitRelation createSalesTeamMembership(Memo message, SalesUnit salesUnit, SalesTeamRole role);

    public native TaskSharingClientRelation createSalesTeamMembership(Task task, Client client, SalesTeamRole role);

    public native TaskSharingSalesUnitRelation createSalesTeamMembership(Task task, SalesUnit salesUnit, SalesTeamRole role);

    /**
     * Profile sharing follows the same client or sales unit split as the entity overloads above.
     */
    public native ProfileSharingClientRelation createSalesTeamMembership(Profile profile, Client client, SalesTeamRole role);

    public native ProfileSharingSalesUnitRelation createSalesTeamMembership(Profile profile, SalesUnit salesUnit, SalesTeamRole role);

    /**
     * A client invitation takes only the client, while the contact invitation below also takes an
     * email string.
     */
    public native AppointmentClientInviteesRelation createAppointmentClientInvitation(Appointment appointment, Client client);

    public native AppointmentContactInviteesRelation createAppointmentContactInvitation(Appointment appointment, Contact contact, String email);

    /**
     * Activity and message relations both link to a FeedLinkedEntity. createFeedEntityRelation
     * links an IHasFeed entity the same way but returns a FormEditableEntityRelation.
     */
    public native ActivityRelation createActivityRelation(Activity teamActivity, FeedLinkedEntity linkedEntity);

    /**
     * Takes an existing LeadOpptyContactRelation, so that relation object has to exist before a
     * sales role can be attached, for example from createLeadOpportunityContactRelation.
     */
    public native LeadOpptyContactSalesRoleRelation createSalesRoleRelation(LeadOpptyContactRelation quoteContactRelation, SalesRole role);

    public native TagRelation createTagRelation(FeedLinkedEntity quoteTag, Tag tag);

    public native MessageRelation createMessageRelation(Message message, FeedLinkedEntity feedLinkedEntity);

    public native FormEditableEntityRelation createFeedEntityRelation(IHasFeed entity, FeedLinkedEntity feedLinkedEntity);

    /**
     * Both overloads share one name; an Account gives AccountSocialLinks and a Contact gives
     * ContactSocialLinks.
     */
    public native AccountSocialLinks createAddressbookSocialLinks(Account account);

    public native ContactSocialLinks createAddressbookSocialLinks(Contact contact);

    /**
     * Quote and opportunity product links both return OpptyProductRelation, differing only in the
     * parent they take.
     */
    public native OpptyProductRelation createQuoteProductRelation(Quote quote, Product product);

    public native OpptyProductRelation createOpptyProductRelation(Opportunity opportunity, Product product);

    /**
     * The declared type of the parent schedule picks between the opportunity and
     * opportunity-product period types; both take a base period id.
     */
    public native OpptyRevenueSchedulePeriod createRevenueSchedulePeriod(OpptyRevenueSchedule parentSchedule, Uuid basePeriodId);

    public native OpptyProductRevenueSchedulePeriod createRevenueSchedulePeriod(OpptyProductRevenueSchedule parentSchedule, Uuid basePeriodId);

    /**
     * Unlike the other methods here, it returns no relation object to the caller.
     */
    public native void linkWithCustomRelation(AbstractEntity entity, FieldMetadata fieldMeta, List<AbstractEntity> relatedEntities);

    /**
     * Accepts any AbstractEntity as the favorite target rather than one concrete entity kind.
     */
    public native ClientFavoriteRelation createFavorite(Client client, AbstractEntity entity);
}
