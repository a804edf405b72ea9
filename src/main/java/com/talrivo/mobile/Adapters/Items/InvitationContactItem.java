/*
 * Invitation item for a contact invitee; when no contact is linked, the item is email-only and
 * uses the invitation's email as its title.
 */
package com.talrivo.mobile.Adapters.Items;

import android.text.TextUtils;

import com.talrivo.libpipeliner.constants.AppointmentInviteeTypeEnum;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.libpipeliner.entity.Contact;

public class InvitationContactItem extends InvitationItem<AppointmentContactInviteesRelation> {

    public InvitationContactItem(AppointmentContactInviteesRelation parent) {
        super(parent);
    }

    @Override
    public CheckedItemWithPhoto getItemInstance() {
        Contact contact = (Contact)getInvitedEntity(getInvitation());
        if(contact != null) {
            return new ContactItem(contact);
        }
        return null;
    }

    @Override
    public String getValue() {
        if(isEmailOnly()) {
            return  getEmail();
        }

        String name = "";
        AppointmentContactInviteesRelation invitation = getInvitation();
        if(invitation.getInviteeType() == AppointmentInviteeTypeEnum.Scheduled) {
            if (!TextUtils.isEmpty(invitation.getFirstName())) {
                name = invitation.getFirstName() + " ";
            }

            if (!TextUtils.isEmpty(invitation.getLastName())) {
                name += invitation.getLastName();
            }

            return name;
        }
        return super.getValue();
    }

    @Override
    public String getEmail() {
        if(getInvitation() != null) {
            return getInvitation().getEmail();
        }
        return null;
    }

    public boolean isEmailOnly() {
        return checkedItem == null;
    }
}
