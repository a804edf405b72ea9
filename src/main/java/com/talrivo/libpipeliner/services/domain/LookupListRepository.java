/*
 * Answers lookup and search queries over domain entities, all delegated to native code through the
 * handle held by CppBackedClass. It covers candidates for a lookup field, tab listings, text
 * filtering, phone number matching, sales team member suggestions, global search and detail tab
 * descriptors. Results come back as arrays typed by the kind of entity each query returns.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.metadata.LookupFieldDetailTabDescriptor;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

import java.util.List;

public class LookupListRepository extends CppBackedClass implements SyncNotificationListener {

    protected LookupListRepository(long nativeHandle) {
        super(nativeHandle);
    }

    /**
     * The overload without localeName leaves the locale choice to native code.
     */
    public native AbstractEntity[] getCandidatesForLookup(FieldMetadata fieldMeta, AbstractEntity entityForField);

    public native AbstractEntity[] getCandidatesForLookup(FieldMetadata fieldMeta, AbstractEntity entityForField, String localeName);

    public native AbstractEntity[] getLookupTabListing(FieldMetadata fieldMeta, AbstractEntity entityForField, String localeName);

    /**
     * Unlike the overloads above, it also takes a Client.
     */
    public native AbstractEntity[] getCandidatesForTabLookup(Client client, FieldMetadata fieldMeta, AbstractEntity entity, String localeName);

    public native AbstractEntity[] findForLookupListing(Client client, FieldMetadata fieldMeta, String filterText);

    public native AddressbookBase[] findAddressbookItemsByPhone(String phoneNumber);

    /**
     * The appointment and task forms take identical arguments and differ only in the native
     * routine they call.
     */
    public native SalesTeamMember[] getPossibleSalesTeamMembersForAppointment(Client client, List<SalesTeamMember> usedSalesMembers, String filterText);

    public native SalesTeamMember[] getPossibleSalesTeamMembersForTask(Client client, List<SalesTeamMember> usedSalesMembers, String filterText);

    /**
     * searchGlobally takes no paging arguments, unlike the searchGloballyWithPaging overloads
     * below.
     */
    public native FormEditableEntity[] searchGlobally(String filterText);

    /**
     * Three overloads cover paging: filter text only, then with startPosition, then also with
     * pageSize. Native code supplies any value that is left out.
     */
    public native FormEditableEntity[] searchGloballyWithPaging(String filterText);

    public native FormEditableEntity[] searchGloballyWithPaging(String filterText, int startPosition);

    public native FormEditableEntity[] searchGloballyWithPaging(String filterText, int startPosition, int pageSize);

    /**
     * Returns descriptors for one entity rather than a list of entities.
     */
    public native LookupFieldDetailTabDescriptor[] getDetailTabDescriptors(FormEditableEntity entity);
}
