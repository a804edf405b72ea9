/*
 * Builds an address-book list row for an account from one of four sources: a suggestion, a lead or
 * opportunity relation, a contact relation, or the bare account. The relation paths copy relation
 * data and the primary flag. The lead/opportunity path also reads the photo and deleted state at
 * once, while the contact-relation and bare-account paths set hasPhoto so the photo is read later
 * in initializeInternal.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.repository.SuggestedAccount;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.EntityUtilsKt;
import com.talrivo.mobile.Utils.GetLang;

public class AccountItem extends AddressBookItem<Account> {

    /**
     * Secondary text is the linked-contact count followed by the matching plural noun, e.g. three
     * linked contacts give "3 " followed by the plural form chosen for 3.
     */
    public AccountItem(SuggestedAccount suggestedAccount) {
        super(suggestedAccount.account);
        int contactCount = suggestedAccount.linkedContacts.size();
        this.secondaryValue = String.format("%d %s",
                contactCount,
                GetLang.strByQuantity(R.plurals.lng_entity_plural_Contact, contactCount));
    }

    public AccountItem(LeadOpptyAccountRelation relation) {
        super(relation.getAccount());
        saveRelationInfo(relation);
    }

    private void saveRelationInfo(LeadOpptyAccountRelation relation) {
        saveRelationData(relation);
        setIsPrimary(relation.isPrimaryAccount());
        savePhotoFromAB(relation.getAccount());
        setIsDeleted(EntityUtilsKt.isDeleted(relation.getAccount()));
    }

    public AccountItem(ContactAccountRelation accountRelation) {
        super(accountRelation.getAccount());
        saveRelationData(accountRelation);
        setIsPrimary(accountRelation.isPrimaryAccount());
        setJobPosition(accountRelation.getPosition());

        hasPhoto = true;
    }

    public AccountItem(Account account) {
        super(account);
        hasPhoto = true;
    }

    @Override
    protected void initializeInternal() {
        super.initializeInternal();
        if (hasPhoto) {
            savePhotoFromAB(entity);
        }
    }

    /**
     * The live entity name wins over the stored value whenever an entity is set.
     */
    @Override
    public String getValue() {
        if (entity != null) {
            return getEntity().getName();
        }

        return value;
    }
}
