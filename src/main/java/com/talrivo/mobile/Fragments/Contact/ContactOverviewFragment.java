/*
 * Overview tab of a contact's detail screen. It builds the list of overview sections, each an
 * element view class paired with a strategy that reads the detail model. Like the sibling contact
 * tabs, it logs a delayed ContactDetail/Overview view on selection, and on results or resume while
 * it is the primary, loaded tab.
 */
package com.talrivo.mobile.Fragments.Contact;

import android.content.Intent;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Details.Overview.AccountsOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.AddressOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.BusinessOverviewWheel;
import com.talrivo.mobile.Elements.Details.Overview.ContactDetailOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.LacoTagsElement;
import com.talrivo.mobile.Elements.Details.Overview.MetaInfo;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailOwnershipControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.LACOTDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.BusinessOverviewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.AccountInContactRelationCardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ChangeOwnerShipStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ContactDetailStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ContactInformationStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LACOTDetailSharingControlStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.LacoTagsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.MetaInfoDataStrategy;
import com.talrivo.mobile.Fragments.BaseFragments.OverviewFragment;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public class ContactOverviewFragment extends OverviewFragment<DetailModelBase> {
    @Override
    public void onTabSelect(boolean selected, int index) {
        super.onTabSelect(selected, index);
        // Passing selected through means a deselect cancels a pending log instead of posting one.
        logDelayedAnalyticsChangeView(selected, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Overview);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        if(isPrimaryFragment && isLoaded) {
            // Logged before delegating, and only for the primary, loaded tab.
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Overview);
        }
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips the log for a tab that is resumed in the background or has not loaded
        // yet.
        if(isPrimaryFragment && isLoaded) {
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.ContactDetail, AnalyticsProperties.ScreenType.Overview);
        }
    }

    @Override
    protected OverviewElementDecorator[] getElementsStructure() {
        // The model is fetched once, so all eight strategies share the same instance. Each
        // decorator gets this fragment's context for both the element and its strategy, and a new
        // array is built on every call.
        DetailModelBase model = getDataModel();
        return new OverviewElementDecorator[] {
                new OverviewElementDecorator<>(getContext(), AccountsOverviewElement.class, new AccountInContactRelationCardViewStrategy(getContext(), model)),
                new OverviewElementDecorator<>(getContext(), ContactDetailOverviewElement.class, new ContactDetailStrategy(getContext(), model)),
                new OverviewElementDecorator<>(getContext(), AddressOverviewElement.class, new ContactInformationStrategy(getContext(), model)),
                new OverviewElementDecorator<>(getContext(), BusinessOverviewWheel.class, new BusinessOverviewStrategy(getContext(), model)),
                new OverviewElementDecorator<>(getContext(), LacoTagsElement.class, new LacoTagsStrategy(getContext(), model)),
                new OverviewElementDecorator<>(getContext(), EntityDetailOwnershipControl.class, new ChangeOwnerShipStrategy(getContext(), model)),
                new OverviewElementDecorator<>(getContext(), LACOTDetailSharingControl.class, new LACOTDetailSharingControlStrategy(getContext(), model)),
                new OverviewElementDecorator<>(getContext(), MetaInfo.class, new MetaInfoDataStrategy(getContext(), model))
        };
    }
}
