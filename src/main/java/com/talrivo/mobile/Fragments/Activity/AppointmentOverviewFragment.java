/*
 * Builds the overview tab of an appointment detail screen as a fixed list of overview elements,
 * each pairing a view class with a strategy that reads the appointment detail model. An optional
 * virtual appointment context is read from the hosting activity's intent once the activity is
 * created. Only the general-info strategy receives it. Analytics view changes are logged when the
 * tab is selected or deselected, and on resume or on a returned result when this is the primary
 * fragment and it has loaded.
 */
package com.talrivo.mobile.Fragments.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.DataModels.Preview.Calendar.VirtualCalendarAgendaEventItem;
import com.talrivo.mobile.Elements.Details.Overview.ActivityDescription;
import com.talrivo.mobile.Elements.Details.Overview.AppointmentActions;
import com.talrivo.mobile.Elements.Details.Overview.AppointmentInfoStrategy;
import com.talrivo.mobile.Elements.Details.Overview.AppointmentReminderElement;
import com.talrivo.mobile.Elements.Details.Overview.GeneralInfoWithIcon;
import com.talrivo.mobile.Elements.Details.Overview.LinkedItemsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.LocationOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.MetaInfo;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.AppointmentDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailOwnershipControl;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ActivityDescriptionStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.AppointmentActionsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.AppointmentDetailSharingControlStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.AppointmentInformationStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ActivityLinkedEntityCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ReminderCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ChangeOwnerShipStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MetaInfoDataStrategy;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.AnalyticsProperties;

import java.io.Serializable;

public class AppointmentOverviewFragment extends ActivityOverviewFragment<AppointmentDetailModel> {

	/**
	 * Stays null unless the intent carried a VirtualAppoContext under "CONTEXT"; any other type is
	 * ignored.
	 */
	protected VirtualCalendarAgendaEventItem.VirtualAppoContext virtAppoContext = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Read after the superclass setup, from the hosting activity's intent rather than from
		// fragment arguments.
		Serializable extra = (Serializable) ScreenParams.extractValue("CONTEXT", requireActivity().getIntent());

		if(extra != null && extra instanceof VirtualCalendarAgendaEventItem.VirtualAppoContext){
			virtAppoContext = (VirtualCalendarAgendaEventItem.VirtualAppoContext)extra;
		}
	}

	@Override
	public void onTabSelect(boolean selected, int index) {
		super.onTabSelect(selected, index);
		// Forwards the selected flag, so both selecting and leaving the tab are reported for the
		// appointment overview.
		logDelayedAnalyticsChangeView(selected, AnalyticsProperties.Screen.AppointmentDetail, AnalyticsProperties.ScreenType.Overview);
	}

	@Override
	public boolean onResult(int requestCode, int resultCode, Intent data) {
		// Logging happens before delegating; the superclass result is returned unchanged, so
		// handling of the request is not affected.
		if (isPrimaryFragment && isLoaded)
			logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.AppointmentDetail, AnalyticsProperties.ScreenType.Overview);

		return super.onResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming logs the view again only for the primary, already loaded fragment, so hidden or
		// unloaded tabs log nothing.
		if (isPrimaryFragment && isLoaded)
			logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.AppointmentDetail, AnalyticsProperties.ScreenType.Overview);
	}

	@Override
    protected OverviewElementDecorator[] getElementsStructure() {

        // The array is built in this order: actions, general info, location, reminder,
        // description, linked items, ownership, sharing, meta info. The base class receives it in
        // that order. virtAppoContext is read at call time, so a value not yet stored by
        // onActivityCreated reaches the general-info strategy as null.
        AppointmentDetailModel dataModel = getDataModel();
        Context context = getContext();
        return new OverviewElementDecorator[]{
                new OverviewElementDecorator<>(context, AppointmentActions.class, new AppointmentActionsStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, GeneralInfoWithIcon.class, new AppointmentInfoStrategy(context, dataModel, virtAppoContext)),
                new OverviewElementDecorator<>(context, LocationOverviewElement.class, new AppointmentInformationStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, AppointmentReminderElement.class, new ReminderCardViewStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, ActivityDescription.class, new ActivityDescriptionStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, LinkedItemsOverviewElement.class, new ActivityLinkedEntityCardViewStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, EntityDetailOwnershipControl.class, new ChangeOwnerShipStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, AppointmentDetailSharingControl.class, new AppointmentDetailSharingControlStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, MetaInfo.class, new MetaInfoDataStrategy(context, dataModel)),
        };

    }
}
