/*
 * Invitation item for a client invitee, shown through a ClientItem.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.Client;

public class InvitationClientItem extends InvitationItem<AppointmentClientInviteesRelation> {

    public InvitationClientItem(AppointmentClientInviteesRelation entity) {
        super(entity);
    }

    @Override
    public CheckedItemWithPhoto getItemInstance() {
        return new ClientItem((Client)getInvitedEntity(getInvitation()));
    }

    @Override
    public String getEmail() {
        // The email comes from the wrapped client item, and is null when no item was made.
        if(checkedItem != null) {
            return ((ClientItem)checkedItem).getEmailAddress();
        }
        return null;
    }
}
