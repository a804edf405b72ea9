/*
 * Base for appointment invitee items. The constructor passes the invited client or contact to
 * SharingItem, stores the invitation, then asks the subclass for a photo item that wraps that
 * entity. The title and photo come from that wrapped item when it exists, and the secondary line
 * is always the subclass's email.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentInvitation;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public abstract class InvitationItem<T extends AppointmentInvitation> extends SharingItem {

    private T invitation;
    protected CheckedItemWithPhoto checkedItem;

    protected InvitationItem(T entity) {
        super(getInvitedEntity(entity));
        // Must run before setCheckedItem, because the subclasses' getItemInstance reads
        // getInvitation().
        setInvitation(entity);
        setCheckedItem(getItemInstance());
    }

    @Override
    public String getValue() {
        if(checkedItem != null) {
            return checkedItem.getValue();
        }
        return super.getValue();
    }

    @Override
    public String getSecondaryValue() {
        return getEmail();
    }

    @Override
    public byte[] getPhoto() {
        if(checkedItem != null) {
            return checkedItem.getPhoto();
        }
        return null;
    }

    /**
     * Client relations yield their client; any other invitation is cast to a contact relation and
     * yields its contact.
     */
    protected static AbstractEntity getInvitedEntity(AppointmentInvitation inv) {
        if(inv instanceof AppointmentClientInviteesRelation) {
            return ((AppointmentClientInviteesRelation)inv).getClient();
        }
        return ((AppointmentContactInviteesRelation)inv).getContact();
    }

    @Override
    public String getValueByEntityState() {
        return getValue();
    }

    private void setCheckedItem(CheckedItemWithPhoto checkedItem) {
        this.checkedItem = checkedItem;
    }

    public T getInvitation() {
        return invitation;
    }

    private void setInvitation(T invitation) {
        this.invitation = invitation;
    }

    protected abstract CheckedItemWithPhoto getItemInstance();
    protected abstract String getEmail();
}
