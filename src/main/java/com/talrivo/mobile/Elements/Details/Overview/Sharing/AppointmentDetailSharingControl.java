/*
 * Shows an appointment's attendees on the detail overview, titled by SharingClient.Attendees. The
 * three lists are attendees, editors and watchers, under the confirmed, declined and unconfirmed
 * headings in that order. The info row holds a single item telling whether attendees can edit.
 * Emptiness follows the model's wrapped editors rather than those three lists. Tapping edit opens
 * the attendee lookup form when the strategy allows editing, and the sharing settings screen
 * otherwise; they are launched with the fixed request codes 1021 and 1013.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.AppointmentDetailSharingControlStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class AppointmentDetailSharingControl extends EntityDetailSharingControl<AppointmentDetailSharingControlStrategy> {

    public AppointmentDetailSharingControl(Context context) {
        super(context);
    }

    public AppointmentDetailSharingControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getComponentTitleResource() {
        return EntityDetailSharingControl.SharingClient.Attendees.getStringTitleId();
    }

    @Override
    protected void fillEmptiness() {
        List<CheckedItemWithPhoto> itemWithPhotoList = strategy.getModel().getWrappedEditors();
        // isEmpty is true when the wrapped editors list is null or empty, whatever the attendee
        // lists hold.
        isEmpty = (itemWithPhotoList == null || itemWithPhotoList.isEmpty());
    }

    @Override
    protected void fillInfoRow() {
        List<EntityDetailItemWithPhoto> resultList = new ArrayList<>();
        // Clears the sharing title so the info row shows only the permission item.
        infoRow.setSharingTitle(null);
        boolean attendeesCanEdit = strategy.attendeesCanEdit();
        // A one-element list whose icon and label both follow attendeesCanEdit; for example, true
        // gives icon_can_edit with lng_attendees_can_edit, and false gives icon_cantedit with
        // lng_attendees_can_not_edit.
        resultList.add(getEntityDetailPermissionItemList(attendeesCanEdit ? R.drawable.icon_can_edit :
                R.drawable.icon_cantedit,
                attendeesCanEdit ? R.string.lng_attendees_can_edit : R.string.lng_attendees_can_not_edit));
        fill(infoRow, resultList);
    }

    @Override
    protected List<CheckedItemWithPhoto> getFirstList() {
        // The first list comes from getAttendees and is shown under the confirmed heading; the
        // second (editors) goes under declined, and the third (watchers) under unconfirmed.
        return getOverviewDataStrategy().getAttendees();
    }

    @Override
    protected List<CheckedItemWithPhoto> getSecondList() {
        return getOverviewDataStrategy().getEditors();
    }

    @Override
    protected List<CheckedItemWithPhoto> getThirdList() {
        return getOverviewDataStrategy().getWatchers();
    }

    @Override
    protected int getFirstTitleResource() {
        return R.string.lng_attendees_confirmed;
    }

    @Override
    protected int getSecondTitleResource() {
        return R.string.lng_attendees_declined;
    }

    @Override
    protected int getThirdTitleResource() {
        return R.string.lng_attendees_unconfirmed;
    }

    @Override
    protected List<CheckedItemWithPhoto> getSharingItems() {
        // Sharing items are every attendee from the strategy, unlike the split lists above.
        return strategy.getAllAttendees();
    }

    @Override
    protected WindowManager.ScreenType getSharingScreenId() {
        return WindowManager.ScreenType.DETAIL_APPOINTMENT_SHARING_SETTINGS;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void showMore() {
        // Resolves the activity from the view's context and opens the settings screen with request
        // code 1013, passing the screen, entity id and entity class.
        WindowManager.showSettings(Utility.scanForContextActivity(getContext()), getSharingScreenId(), 1013, getSimpleScreenParams());
    }

    private ScreenParams getSimpleScreenParams() {
        return new ScreenParams(model.getScreen(), model.getEntityId(), model.curEntity());
    }

    @Override
    @SuppressWarnings({"unchecked" })
    protected void onEditClick(View editButton) {
        // Without edit permission, the same settings screen as showMore opens instead of the
        // lookup form.
        if (getOverviewDataStrategy().canEdit()) {
            WindowHelper.openCustomEntityEdit(getContext(), WindowManager.LookupScreenType.APPO_ATTENDEES_EDIT_FORM, getLookupParams(Appointment.class, Client.class), 1021);
        } else {
            showMore();
        }
    }

    private ScreenParams getLookupParams(Class<Appointment> entityType, Class<Client> attendeeType) {
        // The lookup form receives the entity id and getExistingIds(), and flushing is switched on
        // before it is returned.
        LookupScreenParams params = new LookupScreenParams(WindowManager.LookupScreenType.APPO_ATTENDEES_EDIT_FORM, model.getEntityId(), getExistingIds(), entityType, attendeeType);
        params.setWithFlush(true);
        return params;
    }

    @Override
    protected boolean showMoreButton() {
        // Returns the inherited field as it stands, with nothing computed here.
        return showMoreButton;
    }
}
