/*
 * Appointment detail model built on the activity detail model. It adds Accept and Decline actions,
 * each shown only when its domain action is permitted. The sharing "editors" list is made from the
 * attendees: invitations grouped as unconfirmed, confirmed and declined are wrapped as client or
 * contact items, merged and sorted. Watchers are always empty, the visibility level is null and
 * setVisibilityLevel does nothing, so sharing goes only through invitations, editable when
 * EditRecipients is permitted. Most members guard with checkEntityData and fall back to null,
 * false or no action.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.libpipeliner.entity.AppointmentInvitation;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Adapters.Items.InvitationClientItem;
import com.talrivo.mobile.Adapters.Items.InvitationContactItem;
import com.talrivo.mobile.Adapters.Items.InvitationItem;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ActivityDetailModel;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppointmentDetailModel extends ActivityDetailModel {

    public AppointmentDetailModel(Context c) {
        super(c);
    }

    @Override
    public Class<? extends AbstractEntity> curEntity() {
        return Appointment.class;
    }

    public Appointment getAppointment() {
        return (Appointment) getEntityData();
    }

    /**
     * The accept is recorded through the activity actions service first, then the model's save
     * runs; nothing happens without entity data.
     */
    private void setAccept() {
        if (checkEntityData()) {
            getGm().getServiceContainer().getActivityActions().acceptAppointmentInvitation(getAppointment(), getGm().getLoggedClient());
            save();
        }
    }

    private void setReject() {
        if (checkEntityData()) {
            getGm().getServiceContainer().getActivityActions().rejectAppointmentInvitation(getAppointment(), getGm().getLoggedClient());
            save();
        }
    }

    /**
     * Returns null without entity data. Otherwise it appends to the inherited list, which must
     * therefore be mutable, adding Accept and Decline each only when its permission is present.
     */
    @Override
    public List<DetailModelBase.DomainActions> getEntityActions() {
        if (!checkEntityData()) {
            return null;
        }

        List<DomainActions> ret = super.getEntityActions();

        if (domainActionsHasPermission(EntityAction.AcceptInvitation))
            ret.add(DomainActions.Accept);

        if (domainActionsHasPermission(EntityAction.RejectInvitation))
            ret.add(DomainActions.Decline);

        return ret;
    }

    @Override
    public void handleAction(DetailModelBase.DomainActions action, Context c) {
        // After an accept or decline, listeners are notified with fireModelChange(0, 1); every
        // other action is handled by the base class.
        switch (action) {
            case Decline:
                setReject();
                fireModelChange(0, 1);
                break;

            case Accept:
                setAccept();
                fireModelChange(0, 1);
                break;

            default:
                super.handleAction(action, c);
                break;
        }
    }

    @Override
    public boolean isSharingEditable() {
        if (checkEntityData()) {
            return domainActionsHasPermission(EntityAction.EditRecipients);
        }

        return false;
    }

    @Override
    public ShareModeEnum getVisibilityLevel() {
        return null;
    }

    @Override
    public List<CheckedItemWithPhoto> getWrappedWatchers() {
        return new ArrayList<>();
    }

    /**
     * Collections.sort is stable, so items the comparator ranks equal keep the concatenation
     * order: unconfirmed, then confirmed, then declined.
     */
    @Override
    public List<CheckedItemWithPhoto> getWrappedEditors() {
        List<CheckedItemWithPhoto> merger = new ArrayList<>();
        merger.addAll(getWrappedInvitationsUnConfirmed());
        merger.addAll(getWrappedInvitationsConfirmed());
        merger.addAll(getWrappedInvitationsRejected());

        Collections.sort(merger, ComparatorUtility.getCheckedItemComparator());

        return merger;
    }

    @Override
    public void setVisibilityLevel(
        ShareModeEnum shareType, List<CheckedItemWithPhoto> selectedWatchers,
        List<CheckedItemWithPhoto> selectedEditors) {

    }

    /**
     * These three getters call getAppointment without checkEntityData, so the appointment must
     * already be loaded.
     */
    public List<CheckedItemWithPhoto> getWrappedInvitationsUnConfirmed() {
        return createInvitationItems(getAppointment().getAttendeesByStatus().unconfirmed);
    }

    public List<CheckedItemWithPhoto> getWrappedInvitationsConfirmed() {
        return createInvitationItems(getAppointment().getAttendeesByStatus().confirmed);
    }

    public List<CheckedItemWithPhoto> getWrappedInvitationsRejected() {
        return createInvitationItems(getAppointment().getAttendeesByStatus().declined);
    }

    /**
     * Invitations that are neither client nor contact relations are skipped; an empty source gives
     * an empty list.
     */
    private List<CheckedItemWithPhoto> createInvitationItems(List<AppointmentInvitation> source) {
        List<CheckedItemWithPhoto> ret = new ArrayList<>();

        for (AppointmentInvitation invitation : source) {
            InvitationItem ii = null;
            if (invitation instanceof AppointmentClientInviteesRelation) {

                ii = new InvitationClientItem((AppointmentClientInviteesRelation) invitation);

            } else if (invitation instanceof AppointmentContactInviteesRelation) {

                ii = new InvitationContactItem((AppointmentContactInviteesRelation) invitation);
            }

            if (ii != null) ret.add(ii);
        }

        return ret;
    }

    public boolean getAttendeesCanEdit() {
        return checkEntityData() && getAppointment().canInviteesEdit();
    }

    /**
     * Without entity data the flag is silently left unchanged.
     */
    public void setAttendeesCanEdit(boolean v) {
        if (checkEntityData()) {
            getAppointment().setInviteesCanEdit(v);
        }
    }

    /**
     * Both dialog checks return false when no appointment is loaded.
     */
    public boolean showResendOnCreateEmailNotificationDialog() {
        return checkEntityData() && getAppointment().showResendEmailNotificationDialogOnCreate();
    }

    public boolean showResendEmailNotificationDialog() {
        return checkEntityData() && getAppointment().showResendEmailNotificationDialog();
    }

    public void resendNotificationToAttendees() {
        if(checkEntityData()) {
            getGm().getServiceContainer().getActivityActions().resendEmailNotificationForAppointment(getAppointment());
        }
    }
}
