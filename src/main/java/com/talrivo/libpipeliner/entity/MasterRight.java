/*
 * Answers permission questions for one set of rights. It covers yes/no flags for creating and
 * deleting records and for opening screens, access levels and directions per record kind, and the
 * pipelines, lead types and quote types that are allowed. Nearly every method is native, so Java
 * holds only its signature. The three Class overloads are the only Java bodies, and each forwards
 * the class's simple name to its String counterpart. The Java side keeps no state beyond what
 * AbstractEntity holds from the key passed to the constructor.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.AccessDirectionEnum;
import com.talrivo.libpipeliner.constants.AccessEntityTypesEnum;
import com.talrivo.libpipeliner.constants.AccessLevelEntityEnum;
import com.talrivo.libpipeliner.constants.AccessLevelPipelineEnum;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class MasterRight extends AbstractEntity {

    /**
     * The constructor is protected, so only subclasses or code in this package can create
     * instances; the key goes unchanged to AbstractEntity.
     */
    protected MasterRight(long keyId) {
        super(keyId);
    }

    /**
     * Each standard record kind has its own create flag, and it also has a separate Private create
     * flag further down; each is read through its own native call.
     */
    public native boolean canCreateAccount();

    public native boolean canCreateContact();

    public native boolean canCreateLead();

    public native boolean canCreateOpportunity();

    public native boolean canCreateAppointment();

    public native boolean canCreateTask();

    public native boolean canCreatePrivateAccount();

    public native boolean canCreatePrivateContact();

    public native boolean canCreatePrivateLead();

    public native boolean canCreatePrivateOpportunity();

    public native boolean canEditProfile();

    public native boolean canSharePublicProfile();

    public native boolean canShareCustomProfile();

    public native boolean canAccessHomeScreen();

    public native boolean canAccessFeedScreen();

    public native boolean canAccessContactScreen();

    public native boolean canAccessAccountScreen();

    public native boolean canAccessLeadScreen();

    public native boolean canAccessPipelineScreen();

    /**
     * Access levels come in public and Private pairs per record kind, typed as
     * AccessLevelEntityEnum. Only getPipelineAccess uses AccessLevelPipelineEnum.
     */
    public native AccessLevelEntityEnum getAccountAccess();

    public native AccessLevelEntityEnum getAccountPrivateAccess();

    public native AccessLevelEntityEnum getContactAccess();

    public native AccessLevelEntityEnum getContactPrivateAccess();

    public native AccessLevelEntityEnum getLeadAccess();

    public native AccessLevelEntityEnum getLeadPrivateAccess();

    public native AccessLevelEntityEnum getOpportunityAccess();

    public native AccessLevelEntityEnum getOpportunityPrivateAccess();

    /**
     * Directions exist only for leads, accounts, contacts and opportunities. Type access exists
     * only for leads and quotes, through getLeadTypeAccess and getQuoteTypeAccess.
     */
    public native AccessDirectionEnum getLeadDirection();

    public native AccessDirectionEnum getAccountDirection();

    public native AccessDirectionEnum getContactDirection();

    public native AccessDirectionEnum getOpportunityDirection();

    public native AccessEntityTypesEnum getLeadTypeAccess();

    public native AccessLevelEntityEnum getAppointmentAccess();

    public native AccessLevelEntityEnum getTaskAccess();

    public native AccessLevelEntityEnum getProjectAccess();

    public native AccessLevelPipelineEnum getPipelineAccess();

    /**
     * Delete rights are split per record kind, and for profiles they are also split into owned and
     * not owned.
     */
    public native boolean canDeleteOwnedAccount();

    public native boolean canDeleteOwnedContact();

    public native boolean canDeleteOwnedlead();

    public native boolean canDeleteOwnedOppty();

    public native boolean canDeleteOwnedAppointment();

    public native boolean canDeleteOwnedTask();

    public native boolean canDeleteOwnedProfile();

    public native boolean canDeleteNotOwnedProfile();

    public native boolean canUnassignTask();

    public native boolean hasAccessCalling();

    public native boolean hasAccessEntityTarget();

    public native boolean hasApprovalProcessManagementAccess();

    public native boolean canEditOpportunities();

    public native AccessLevelEntityEnum getQuoteAccess();

    public native AccessEntityTypesEnum getQuoteTypeAccess();

    /**
     * This form takes an entity type name. The Class overload below builds that name from the
     * class, so both forms depend on the same naming.
     */
    public native boolean canCreateEntity(String entityType);

    /**
     * Passes clazz.getSimpleName(), so Opportunity.class becomes "Opportunity" with no package
     * prefix. A null clazz throws NullPointerException before any native call is made.
     */
    public boolean canCreateEntity(Class<?> clazz) {
        return canCreateEntity(clazz.getSimpleName());
    }

    public native boolean canCreatePrivateEntity(String entityType);

    /**
     * Works the same way as canCreateEntity(Class): the simple name is passed on to the native
     * String overload.
     */
    public boolean canCreatePrivateEntity(Class<?> clazz) {
        return canCreatePrivateEntity(clazz.getSimpleName());
    }

    public native AccessLevelEntityEnum getEntityAccess(String entityType);

    /**
     * The simple name is passed here as well, so getEntityAccess(Quote.class) asks for "Quote".
     */
    public AccessLevelEntityEnum getEntityAccess(Class<?> clazz) {
        return getEntityAccess(clazz.getSimpleName());
    }

    /**
     * A separate lookup for custom entity types; unlike the three lookups above, it has no Class
     * overload.
     */
    public native AccessLevelEntityEnum getCustomEntityAccess(String entityType);

    /**
     * These three getters return the permission records as Collections. The ByRights methods below
     * return arrays of Pipeline, LeadProcess and QuoteProcess instead.
     */
    public native Collection<AllowedPipeline> getAllowedPipelines();

    public native Collection<AllowedLeadType> getAllowedLeadTypes();

    public native Collection<AllowedQuoteType> getAllowedQuoteTypes();

    public native Pipeline[] getAllowedPipelinesByRights();

    public native LeadProcess[] getAllowedLeadProcessesByRights();

    public native QuoteProcess[] getAllowedQuoteProcessesByRights();

    /**
     * Takes a process entity and returns the lead types allowed for that one process;
     * getAllowedQuoteTypesByRightsForProcess does the same for quotes.
     */
    public native LeadType[] getAllowedLeadTypesByRightsForProcess(LeadProcess leadProcessId);

    public native QuoteType[] getAllowedQuoteTypesByRightsForProcess(QuoteProcess quoteProcessId);
}
