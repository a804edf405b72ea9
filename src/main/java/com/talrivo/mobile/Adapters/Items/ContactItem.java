/*
 * Adapts a contact for lists in three forms: a plain contact, a contact invited by email, or a
 * contact linked to a lead or opportunity. The linked form also records the relation, its primary
 * flag and its sales roles as sorted colored items. All three constructors set hasPhoto, so
 * initialization pulls the photo from the address book.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactSalesRoleRelation;
import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.libpipeliner.entity.features.ContactWithEmail;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.FormatterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactItem extends AddressBookItem<Contact> {
    /**
     * Email from a ContactWithEmail; when set, it replaces the secondary line and also serves as
     * the title if the contact is null.
     */
    private String invitedEmail = null;
    private List<? extends CheckedItemColored> coloredSalesRoles;

    public ContactItem(Contact contact) {
        super(contact);
        hasPhoto = true;
    }

    public ContactItem(ContactWithEmail contactWithEmail) {
        super(contactWithEmail.contact);
        hasPhoto = true;
        this.invitedEmail = contactWithEmail.email;
    }

    public ContactItem(LeadOpptyContactRelation leadOpptyContactRelation) {
        super(leadOpptyContactRelation.getContact());

        // Stores the relation and clears the deleted flag before the primary flag and roles are
        // copied from the same relation.
        saveRelationData(leadOpptyContactRelation);

        setIsPrimary(leadOpptyContactRelation.isPrimaryContact());
        setSalesRoles(leadOpptyContactRelation.getSalesRoles());
        hasPhoto = true;
    }

    @Override
    protected void initializeInternal() {
        super.initializeInternal();

        // Every constructor sets hasPhoto to true, so this step loads the address book photo
        // whenever initialization runs.
        if (hasPhoto) {
            savePhotoFromAB(entity);
        }
    }

    /**
     * Collects each relation's sales role, sorts the roles with the shared sales role comparator,
     * then wraps each one in a SalesRoleItem in that order; an empty collection yields an empty
     * list.
     */
    private void setSalesRoles(Collection<LeadOpptyContactSalesRoleRelation> relations) {
        List<SalesRole> salesRoles = new ArrayList<>(relations.size());

        for (LeadOpptyContactSalesRoleRelation role : relations) {
            salesRoles.add(role.getSalesRole());
        }

        Collections.sort(salesRoles, ComparatorUtility.getSalesRoleComparator());

        List<SalesRoleItem> roleItems = new ArrayList<>(relations.size());
        for (SalesRole role : salesRoles) {
            roleItems.add(new SalesRoleItem(role));
        }

        setColoredSalesRoles(roleItems);
    }

    @Override
    public String getValue() {
        if (getEntity() != null) {
            return FormatterUtils.formatContactName(getEntity());
        } else if (getInvitedEmail() != null) {
            return getInvitedEmail();
        }

        return value;
    }

    @Override
    public String getSecondaryValue() {
        if (invitedEmail != null) {
            return invitedEmail;
        }

        return super.getSecondaryValue();
    }

    /**
     * Returns "" when there is no contact or no primary relation, the bare position when the
     * relation has no account, and otherwise position plus account name; for example "Buyer" and
     * "Acme" give "Buyer at Acme".
     */
    public String getPrimaryAccountWithPosition() {
        String out = "";

        if (getEntity() != null) {
            ContactAccountRelation relation = getEntity().getPrimaryAccountRelation();
            if (relation != null) {
                Account account = relation.getAccount();
                if(account == null) {
                    out = relation.getPosition();
                }
                else {
                    out = String.format("%s at %s", relation.getPosition(), account.getName());
                }
            }
        }

        return out;
    }

    private String getInvitedEmail() {
        return invitedEmail;
    }

    public List<? extends CheckedItemColored> getColoredSalesRoles() {
        return coloredSalesRoles;
    }

    public void setColoredSalesRoles(List<? extends CheckedItemColored> coloredSalesRoles) {
        this.coloredSalesRoles = coloredSalesRoles;
    }
}
