/*
 * Account Overview tab that gives OverviewFragment a fixed list of eight decorators. Each
 * decorator pairs a UI element class with a strategy: contact details, parent account, address
 * information, business wheel, tags, ownership, sharing and meta info. All strategies read from
 * the same detail data model and share one context. Like the other account tabs, it calls
 * logDelayedAnalyticsChangeView with AccountDetail/Overview on tab changes. It also makes that
 * call on results and resume while it is primary and loaded.
 */
package com.talrivo.mobile.Fragments.Account;

import android.content.Context;
import android.content.Intent;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Elements.Details.Overview.AddressOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.BusinessOverviewWheel;
import com.talrivo.mobile.Elements.Details.Overview.ContactDetailOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.LacoTagsElement;
import com.talrivo.mobile.Elements.Details.Overview.MetaInfo;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.ParentAccountOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailOwnershipControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.LACOTDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.AccountInformationStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.BusinessOverviewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.ParentAccountRelationCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ChangeOwnerShipStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ContactDetailStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LACOTDetailSharingControlStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LacoTagsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MetaInfoDataStrategy;
import com.talrivo.mobile.Fragments.BaseFragments.OverviewFragment;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class AccountOverviewFragment extends OverviewFragment<EntityModelBase> {

    /**
     * Public no-argument constructor so Android can recreate the fragment.
     */
    public AccountOverviewFragment() {
    }

    @Override
    protected OverviewElementDecorator[] getElementsStructure() {
        // The declared model type is EntityModelBase, but the strategies take a DetailModelBase.
        // The cast throws ClassCastException if the model is any other kind.
        DetailModelBase dataModel = (DetailModelBase) getDataModel();
        // Read once and shared by every decorator and strategy. getContext returns null when the
        // fragment is not attached, so this must run while attached.
        final Context context = getContext();
        // Array order is the order the base class receives. Reordering entries changes their
        // sequence, and each element class must stay paired with the strategy that feeds it.
        return new OverviewElementDecorator[]{
                new OverviewElementDecorator<>(context, ContactDetailOverviewElement.class, new ContactDetailStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, ParentAccountOverviewElement.class, new ParentAccountRelationCardViewStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, AddressOverviewElement.class, new AccountInformationStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, BusinessOverviewWheel.class, new BusinessOverviewStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, LacoTagsElement.class, new LacoTagsStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, EntityDetailOwnershipControl.class, new ChangeOwnerShipStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, LACOTDetailSharingControl.class, new LACOTDetailSharingControlStrategy(context, dataModel)),
                new OverviewElementDecorator<>(context, MetaInfo.class, new MetaInfoDataStrategy(context, dataModel))};
    }

    @Override
    public void onTabSelect(boolean isVisible, int selectedPosition) {
        super.onTabSelect(isVisible, selectedPosition);

        // Runs after base tab handling; isVisible is forwarded, so deselection passes false.
        logDelayedAnalyticsChangeView(isVisible, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Overview);
    }

    @Override
    public boolean onResult(int request, int resultCode, Intent data) {
        // Only the primary, loaded overview makes the call when a result arrives.
        if (isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Overview);
        }

        // Base result handling runs whether or not the call was made.
        return super.onResult(request, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isPrimaryFragment && isLoaded) {
            // Same guard as onResult, after the base resume.
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.AccountDetail, AnalyticsProperties.ScreenType.Overview);
        }
    }
}
