/*
 * Overview tab of a lead's detail screen. On tab select it logs an analytics view change for the
 * lead overview, passing the swipe flag. On result and on resume it logs with true, but only while
 * the fragment is primary and loaded. getElementsStructure builds a fixed array of overview
 * element decorators. Each decorator pairs an element class with a strategy built from the same
 * context and lead detail model, covering queue days and ranking, the move-lead control, fitness,
 * tags, account and contact cards, ownership, sharing and meta info.
 */
package com.talrivo.mobile.Fragments.Lead;

import android.content.Context;
import android.content.Intent;

import com.talrivo.mobile.DataModels.EntityDetail.LeadDetailModel;
import com.talrivo.mobile.Elements.Details.Overview.AccountsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.ContactsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.DaysInQueueWithRanking;
import com.talrivo.mobile.Elements.Details.Overview.LacoTagsElement;
import com.talrivo.mobile.Elements.Details.Overview.LeadOpptyFitnessElement;
import com.talrivo.mobile.Elements.Details.Overview.MetaInfo;
import com.talrivo.mobile.Elements.Details.Overview.MoveLead;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailOwnershipControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.LACOTDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.AccountInLeadRelationCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ContactInLeadOpptyRelationCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ChangeOwnerShipStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DaysInQueueWithRankingStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.FitnessStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LACOTDetailSharingControlStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LacoTagsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MetaInfoDataStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MoveLeadStrategy;
import com.talrivo.mobile.Fragments.BaseFragments.OverviewFragment;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class LeadOverviewFragment extends OverviewFragment<LeadDetailModel> {
	@Override
	public void onTabSelect(boolean onSwipe, int requestCode) {
		super.onTabSelect(onSwipe, requestCode);
		// Passes the onSwipe flag through, whereas onResult and onResume always pass true.
		logDelayedAnalyticsChangeView(onSwipe, AnalyticsProperties.Screen.LeadDetail, AnalyticsProperties.ScreenType.Overview);
	}



	@Override
	public boolean onResult(int requestCode, int resultCode, Intent data) {
		// Checks both flags, so no view change is logged while this tab is in the background or
		// before its data has loaded.
		if(isPrimaryFragment && isLoaded) {
			logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.LeadDetail, AnalyticsProperties.ScreenType.Overview);
		}
		return super.onResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeats the primary-and-loaded check, so returning to the screen logs the overview again
		// only when this tab is the visible, loaded one.
		if(isPrimaryFragment && isLoaded) {
			logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.LeadDetail, AnalyticsProperties.ScreenType.Overview);
		}
	}

	@Override
	protected OverviewElementDecorator[] getElementsStructure() {
		// Read once so that most strategies receive the same model reference; the MoveLeadStrategy
		// entry calls getDataModel again.
		LeadDetailModel model = getDataModel();
		Context context = getContext();

		// Builds a fresh array with new strategy instances on every call; the order of entries is
		// the order passed to the base class.
		return new OverviewElementDecorator[] {
				new OverviewElementDecorator<>(context, DaysInQueueWithRanking.class, new DaysInQueueWithRankingStrategy(context, model)),
				new OverviewElementDecorator<>(context, MoveLead.class, new MoveLeadStrategy(context, getDataModel())),
				new OverviewElementDecorator<>(context, LeadOpptyFitnessElement.class, new FitnessStrategy(context, model)),
				new OverviewElementDecorator<>(context, LacoTagsElement.class, new LacoTagsStrategy(context, model)),
				new OverviewElementDecorator<>(context, AccountsOverviewElement.class, new AccountInLeadRelationCardViewStrategy(context, model)),
				new OverviewElementDecorator<>(context, ContactsOverviewElement.class, new ContactInLeadOpptyRelationCardViewStrategy(context, model)),
				new OverviewElementDecorator<>(context, EntityDetailOwnershipControl.class, new ChangeOwnerShipStrategy(context, model)),
				new OverviewElementDecorator<>(context, LACOTDetailSharingControl.class, new LACOTDetailSharingControlStrategy(context, model)),
				new OverviewElementDecorator<>(context, MetaInfo.class, new MetaInfoDataStrategy(context, model)),
		};
	}
}
