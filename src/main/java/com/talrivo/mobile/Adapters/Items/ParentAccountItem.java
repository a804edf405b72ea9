/*
 * Shows a parent account in an address-book style list, together with the type of relation it has
 * to the child account. Unavailability is a flag set at construction or through
 * setParentAccountUnavailable, not derived from a missing entity. When set, it replaces the name
 * with the localized unavailable text and hides the relation name. Marking the item deleted drops
 * its relation type.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.ParentAccountRelationType;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ParentAccountItem extends AddressBookItem<Account> {

    private ParentAccountRelationType parentRelationType;
    private boolean isUnavailable;

    public ParentAccountItem(Account _parentAccountEntity) {
        super(_parentAccountEntity);
        setPhoto(_parentAccountEntity == null ? null : _parentAccountEntity.getPicture());
        // This goes through the overriding setIsDeleted below, but with false it changes no
        // relation. The relation type is still null at this point anyway.
        setIsDeleted(false);
    }

    public ParentAccountItem(Account _parentAccountEntity, ParentAccountRelationType relationType, boolean isUnavailable) {
        // The chained constructor runs first, so its deleted=false reset happens before the
        // relation type is assigned and cannot clear it.
        this(_parentAccountEntity);
        parentRelationType = relationType;
        this.isUnavailable = isUnavailable;
    }

    @Override
    public String getValue() {
        if (isUnavailable) return GetLang.strById(R.string.lng_entity_unavailable);
        // When the flag is not set, a missing entity gives null rather than unavailable text.
        return getEntity() != null ? getEntity().getName() : null;
    }

    public String getRelationName() {
        if (isUnavailable) {
            return null;
        }
        // No relation type gives null, not an empty string.
        return parentRelationType != null ? getRelationType().getRelationName() : null;
    }

    @Override
    public void setIsDeleted(boolean isDeleted) {
        super.setIsDeleted(isDeleted);
        // Once deleted, the relation is gone, so getRelationName returns null until
        // setParentRelationType is called again. Passing false leaves an existing relation as it
        // is.
        if (isDeleted){
            parentRelationType = null;
        }
    }

    public ParentAccountRelationType getRelationType() {
        return parentRelationType;
    }

    @Override
    public boolean isUnavailable() {
        return isUnavailable;
    }

    public void setParentAccountUnavailable(boolean isUnavailable) {
        this.isUnavailable = isUnavailable;
    }

    public void setParentRelationType(ParentAccountRelationType parentRelationType) {
        this.parentRelationType = parentRelationType;
    }
}
