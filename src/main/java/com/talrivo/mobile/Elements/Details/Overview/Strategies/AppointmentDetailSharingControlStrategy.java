/*
 * Fills the sharing control for an appointment from its invitations: unconfirmed invitations
 * become watchers, confirmed ones attendees and rejected ones editors.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;

import java.util.List;

public class AppointmentDetailSharingControlStrategy extends ActivityDetailSharingControlStrategy<AppointmentDetailModel> {
    private List<CheckedItemWithPhoto> allAttendees;

    public AppointmentDetailSharingControlStrategy(Context context, AppointmentDetailModel model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        // The parent load runs first and installs empty watcher and attendee lists, which the
        // model's lists below then overwrite.
        super.loadModelData();

        AppointmentDetailModel model = getModel();

        watchers = model.getWrappedInvitationsUnConfirmed();
        attendees = model.getWrappedInvitationsConfirmed();
        editors = model.getWrappedInvitationsRejected();

    }

    public boolean attendeesCanEdit() {
        return getModel().getAttendeesCanEdit();
    }

    public List<CheckedItemWithPhoto> getAllAttendees() {
        return allAttendees;
    }

}
