/*
 * Read-only view of an appointment's attendees, grouped by invitation state into up to three
 * sections. The visibility banner shows whether attendees may edit the appointment, and it is set
 * only when at least one invitation exists. Changing attendees happens on a separate edit form,
 * which opens from the toolbar. The lists themselves never offer add or per-item editing.
 */
package com.talrivo.mobile.Fragments.Sharing;

import android.view.View;

import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailSharingControl;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class AppointmentSharingFragment extends ActivitySharingFragment<AppointmentDetailModel> {

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_Overview_Attendees);
    }

    @Override
    public void setMenuItems(ToolbarHelper helper) {
        // The edit button is added only when the fragment is editable. It opens the attendee edit
        // form with this appointment's screen parameters.
        if (isEditable)
            helper.addEditButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WindowHelper.openCustomEntityEdit(getContext(), WindowManager.LookupScreenType.APPO_ATTENDEES_EDIT_FORM, getScreenParams(), 1021);
                }
            });
    }

    @Override
    protected void populateData() {
        // The banner container is shown whenever data is populated, but its icon and text are
        // filled in only when some invitation exists.
        visibilityLevelContainer.setVisibility(View.VISIBLE);

        AppointmentDetailModel data = getDataModel();
        List<CheckedItemWithPhoto> inviationsConfirmed = data.getWrappedInvitationsConfirmed();
        List<CheckedItemWithPhoto> inviationsUnConfirmed = data.getWrappedInvitationsUnConfirmed();
        List<CheckedItemWithPhoto> invitationsRejected = data.getWrappedInvitationsRejected();

        // This combined list is built only to test whether any invitation exists at all.
        List<CheckedItemWithPhoto> total = new ArrayList<>();
        total.addAll(inviationsConfirmed);
        total.addAll(inviationsUnConfirmed);
        total.addAll(invitationsRejected);
        if (!total.isEmpty()) {
            boolean canEdit = data.getAttendeesCanEdit();
            visibilityLevelIcon.setImageResource(canEdit ? R.drawable.icon_can_edit : R.drawable.icon_cantedit);
            visibilityLevelInfo.setText(canEdit ? R.string.lng_attendees_can_edit : R.string.lng_attendees_can_not_edit);

        }

        // The section order differs from the order in which the lists are fetched. Confirmed goes
        // in the first section, declined in the second and unconfirmed in the third. A section
        // whose list is empty is never made visible or populated here.
        if (!Utility.listIsEmpty(inviationsConfirmed)) {
            setSectionTitle(firstSection, R.string.lng_attendees_confirmed);
            populateLists(getSharingClient(), firstItemsList, inviationsConfirmed, firstList);
        }
        if (!Utility.listIsEmpty(invitationsRejected)) {
            setSectionTitle(secondSection, R.string.lng_attendees_declined);
            populateLists(getSharingClient(), secondItemsList, invitationsRejected, secondList);
        }
        if (!Utility.listIsEmpty(inviationsUnConfirmed)) {
            setSectionTitle(thirdSection, R.string.lng_attendees_unconfirmed);
            populateLists(getSharingClient(), thirdItemsList, inviationsUnConfirmed, thirdList);
        }
    }

    /**
     * Makes the section visible and sets its localized header from a string resource id.
     */
    private void setSectionTitle(Section section, int resid) {
        section.setVisibility(View.VISIBLE);
        section.setSectionText(GetLang.strById(resid));

    }

    @Override
    protected EntityDetailSharingControl.SharingClient getSharingClient() {
        return EntityDetailSharingControl.SharingClient.Attendees;
    }

    /**
     * Attendees cannot be added or edited item by item here. All attendee changes go through the
     * edit form opened from the toolbar.
     */
    @Override
    protected boolean isAddButtonVisible() {
        return false;
    }

    @Override
    protected boolean isEditableItem(CheckedItemWithPhoto item) {
        return false;
    }

    /**
     * Builds the screen parameters from the model's screen, entity id and current entity, so the
     * edit form opens on the same appointment.
     */
    private ScreenParams getScreenParams() {
        AppointmentDetailModel data = getDataModel();
        return new ScreenParams(data.getScreen(), data.getEntityId(), data.curEntity());
    }

    @Override
    protected WindowManager.LookupScreenType getLookupScreenID(EntityDetailSharingControl.SharingClient sharingClient) {
        // The editors lookup is returned for every sharing client, whatever client is passed in.
        return WindowManager.LookupScreenType.LOOKUP_SHARING_IN_LACOT_EDITORS;
    }

    @Override
    protected Class<AppointmentDetailModel> getModelClass() {
        return AppointmentDetailModel.class;
    }

}
