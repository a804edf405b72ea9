/*
 * Overview tab of the opportunity detail screen: it declares which overview elements appear and
 * reports an analytics view of the Overview screen type on tab selection, on resume and when a
 * result comes back. getElementsStructure pairs each element class with a strategy built from the
 * same context and the same OpptyDetailModel, so every element reads one shared model. The resume
 * and result analytics calls run only when the fragment is primary and loaded, while the
 * tab-select call passes the selection state through.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.content.Context;
import android.content.Intent;

import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.Elements.Details.Overview.AccountsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.ClosingDateWithRanking;
import com.talrivo.mobile.Elements.Details.Overview.ContactsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.InlineNotification;
import com.talrivo.mobile.Elements.Details.Overview.LacoTagsElement;
import com.talrivo.mobile.Elements.Details.Overview.LeadOpptyFitnessElement;
import com.talrivo.mobile.Elements.Details.Overview.MetaInfo;
import com.talrivo.mobile.Elements.Details.Overview.MoveOpportunity;
import com.talrivo.mobile.Elements.Details.Overview.OpportunityValue;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.ProductAndServicesOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailOwnershipControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.LACOTDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.AccountInOpptyRelationCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ContactInLeadOpptyRelationCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ChangeOwnerShipStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ClosingDateWithRankingStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.FitnessStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LACOTDetailSharingControlStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LacoTagsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MetaInfoDataStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MoveStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OpportunityValueStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OpptyInlineNotificationStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ProductAndServicesOverviewStrategy;
import com.talrivo.mobile.Fragments.BaseFragments.OverviewFragment;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class OpptyOverviewFragment extends OverviewFragment<OpptyDetailModel> {

    @Override
    public void onTabSelect(boolean isSelected, int position) {
        super.onTabSelect(isSelected, position);

        // Passes the real selection flag, so deselection is reported too, unlike the resume and
        // result paths, which always pass true.
        logDelayedAnalyticsChangeView(isSelected, AnalyticsProperties.Screen.OpptyDetail, AnalyticsProperties.ScreenType.Overview);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Only the primary, loaded fragment logs, so a result returning to an inactive or
        // unfinished tab is not counted as a view.
        if(isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.OpptyDetail, AnalyticsProperties.ScreenType.Overview);
        }
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back to the foreground counts as a fresh view of this tab, under the same
        // primary-and-loaded condition.
        if(isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.OpptyDetail, AnalyticsProperties.ScreenType.Overview);
        }
    }

    @Override
    protected OverviewElementDecorator[] getElementsStructure() {
        // Read once here, so every strategy below receives the same model instance; a null model
        // would be handed to each of them unchanged.
        OpptyDetailModel opptyDetailModel = getDataModel();
        Context context = getContext();

        // Elements are listed in this order: value, closing date with ranking, inline
        // notification, move control, fitness, tags, accounts, contacts, products and services,
        // ownership, sharing and meta info. Each decorator pairs an element class with the
        // strategy that feeds it, so adding an element means adding one decorator here with a
        // matching strategy.
        return new OverviewElementDecorator[]{
                new OverviewElementDecorator<>(context, OpportunityValue.class,             new OpportunityValueStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, ClosingDateWithRanking.class,       new ClosingDateWithRankingStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, InlineNotification.class,           new OpptyInlineNotificationStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, MoveOpportunity.class,              new MoveStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, LeadOpptyFitnessElement.class,       new FitnessStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, LacoTagsElement.class,              new LacoTagsStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, AccountsOverviewElement.class,       new AccountInOpptyRelationCardViewStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, ContactsOverviewElement.class,       new ContactInLeadOpptyRelationCardViewStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, ProductAndServicesOverviewElement.class, new ProductAndServicesOverviewStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, EntityDetailOwnershipControl.class, new ChangeOwnerShipStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, LACOTDetailSharingControl.class, new LACOTDetailSharingControlStrategy(context, opptyDetailModel)),
                new OverviewElementDecorator<>(context, MetaInfo.class, new MetaInfoDataStrategy(context, opptyDetailModel)),
        };
    }

}
