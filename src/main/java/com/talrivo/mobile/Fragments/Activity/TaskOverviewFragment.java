/*
 * Builds the overview tab of a task detail screen from a fixed array of overview elements, each
 * driven by a strategy over the task detail model. Analytics view changes are logged when the tab
 * is selected or deselected. They are also logged on resume and on a returned result, but only
 * when this is the primary fragment and it has loaded.
 */
package com.talrivo.mobile.Fragments.Activity;

import android.content.Context;
import android.content.Intent;

import com.talrivo.mobile.DataModels.EntityDetail.TaskDetailModel;
import com.talrivo.mobile.Elements.Details.Overview.ActivityDescription;
import com.talrivo.mobile.Elements.Details.Overview.InlineNotification;
import com.talrivo.mobile.Elements.Details.Overview.LinkedItemsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.MetaInfo;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailOwnershipControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.LACOTDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ActivityDescriptionStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ActivityLinkedEntityCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ReminderCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ChangeOwnerShipStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LACOTDetailSharingControlStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MetaInfoDataStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.TaskActionButtonOverviewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.TaskPriorityNotificationStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.TaskRecurrenceNotificationStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.TaskStatusInfoStrategy;
import com.talrivo.mobile.Elements.Details.Overview.TaskButton;
import com.talrivo.mobile.Elements.Details.Overview.TaskReminderElement;
import com.talrivo.mobile.Elements.Details.Overview.TaskStatusInfo;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class TaskOverviewFragment extends ActivityOverviewFragment<TaskDetailModel> {

	@Override
	public void onTabSelect(boolean selected, int index) {
		super.onTabSelect(selected, index);
		// Passes the selected flag through, so deselection is reported as well as selection.
		logDelayedAnalyticsChangeView(selected, AnalyticsProperties.Screen.TaskDetail, AnalyticsProperties.ScreenType.Overview);
	}

	@Override
	public boolean onResult(int requestCode, int resultCode, Intent data) {
		// Logs before delegating, and returns the superclass result unchanged.
		if (isPrimaryFragment && isLoaded)
			logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.TaskDetail, AnalyticsProperties.ScreenType.Overview);

		return super.onResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the primary, loaded fragment logs on resume.
		if (isPrimaryFragment && isLoaded)
			logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.TaskDetail, AnalyticsProperties.ScreenType.Overview);
	}

	@Override
	protected OverviewElementDecorator[] getElementsStructure() {

        // InlineNotification appears twice with different strategies, once for priority and once
        // for recurrence, around the status info. The reminder follows the linked items here, and
        // sharing uses the LACOT sharing control with its own strategy. The array goes to the base
        // class in this order.
        TaskDetailModel dataModel = getDataModel();
        Context context = getContext();
        return new OverviewElementDecorator[]{
                new OverviewElementDecorator<>(context, InlineNotification.class, new TaskPriorityNotificationStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, TaskStatusInfo.class, new TaskStatusInfoStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, InlineNotification.class, new TaskRecurrenceNotificationStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, TaskButton.class, new TaskActionButtonOverviewStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, ActivityDescription.class, new ActivityDescriptionStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, LinkedItemsOverviewElement.class, new ActivityLinkedEntityCardViewStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, TaskReminderElement.class, new ReminderCardViewStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, EntityDetailOwnershipControl.class, new ChangeOwnerShipStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, LACOTDetailSharingControl.class, new LACOTDetailSharingControlStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, MetaInfo.class, new MetaInfoDataStrategy(context, dataModel)),
        };

    }
}
