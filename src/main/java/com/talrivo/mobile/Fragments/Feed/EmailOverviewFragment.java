/*
 * Builds the detail screen for one email on top of the generic overview fragment. Once the
 * EmailDetailModel is loaded, getTitle picks a sent or received caption from its direction.
 * getElementsStructure assembles the content, optional attachments, linked item and sharing
 * sections, each pairing a view class with a strategy over the same model. onCreateView hides the
 * inherited add-comment button and setupView sizes the scroll container, while the lifecycle
 * overrides log a delayed email-detail screen view.
 */
package com.talrivo.mobile.Fragments.Feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrivo.mobile.DataModels.EntityDetail.Tabs.EmailDetailModel;
import com.talrivo.mobile.Elements.Details.Overview.CardView.EmailLinkedItemCardView;
import com.talrivo.mobile.Elements.Details.Overview.Comments.AddComment;
import com.talrivo.mobile.Elements.Details.Overview.EmailContentOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElementDecorator;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.CommonDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.EmailLinkedEntityCartViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DocumentsStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.EmailDetailSharingControlStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.EmailOverviewStrategy;
import com.talrivo.mobile.Fragments.BaseFragments.OverviewFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class EmailOverviewFragment extends OverviewFragment<EmailDetailModel> {
    private AddComment addCommentButton;

    @Override
    public void onTabSelect(boolean selected, int index) {
        super.onTabSelect(selected, index);
        logDelayedAnalyticsChangeView(selected, AnalyticsProperties.Screen.EmailDetail);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Logs the screen view before delegating, and only when this fragment is primary and its
        // data is loaded, so results arriving before the load log nothing.
        if(isPrimaryFragment && isLoaded)
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.EmailDetail);
        return super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as onResult: resuming an unloaded or non-primary fragment logs nothing.
        if(isPrimaryFragment && isLoaded)
            logDelayedAnalyticsChangeView(true, AnalyticsProperties.Screen.EmailDetail);
    }

    @Override
    public String getTitle() {
        EmailDetailModel dataModel = getDataModel();
        // A missing model counts as inbound, so before loading the title reads as received;
        // isOutbound true gives the sent caption.
        boolean isOutbound = dataModel != null && dataModel.isOutbound();
        return isOutbound
                ? GetLang.strById(R.string.lng_track_email_sent)
                : GetLang.strById(R.string.lng_track_email_received);
    }

    @Override
    protected OverviewElementDecorator[] getElementsStructure() {
        // Needs a loaded model, since isContentAvailable is called on it directly.
        EmailDetailModel dataModel = getDataModel();
        Context context = getContext();
        List<OverviewElementDecorator> elements = new ArrayList<>();
        elements.add(new OverviewElementDecorator<>(context, EmailContentOverviewElement.class, new EmailOverviewStrategy(context, dataModel)));
        // Attachments are added only when the email content is available, so without content the
        // array holds three decorators: content, linked item card and sharing control.
        if (dataModel.isContentAvailable())
            elements.add(new OverviewElementDecorator<>(getContext(), EmailAttachementOverviewElement.class, new DocumentsStrategy(getContext(), dataModel)));
        elements.add(new OverviewElementDecorator<>(context, EmailLinkedItemCardView.class, new EmailLinkedEntityCartViewStrategy(context, dataModel)));
        elements.add(new OverviewElementDecorator<>(context, CommonDetailSharingControl.class, new EmailDetailSharingControlStrategy(context, dataModel)));

        // toArray with a presized array returns the decorators in insertion order.
        return elements.toArray(new OverviewElementDecorator[elements.size()]);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_overview_message;
    }

    @Override
    protected Class<EmailDetailModel> getModelClass() {
        return EmailDetailModel.class;
    }

    @Override
    protected boolean isSetToolbarTitleAfterModel() {
        // True because getTitle reads the model's direction, so the toolbar title has to wait for
        // the model.
        return true;
    }

    @Override
    protected boolean isVoiceCommandsButtonVisible() {
        return false;
    }

    @Override
    public String getDefaultTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated root must be a FrameLayout holding an AddComment view with id
        // add_comment_element, or the cast or the visibility call fails.
        FrameLayout flParent = (FrameLayout)view;
        addCommentButton = (AddComment) flParent.findViewById(R.id.add_comment_element);
        addCommentButton.setVisibility(View.GONE);
        // Each setter returns the container, which is what lets the calls that switch off fling
        // and scroll dispatch be chained.
        overview_scroll_container.setFlingDispatch(false).setScrollDispatch(false);
        return view;
    }

    @Override
    protected void setupView(View rootView) {
        super.setupView(rootView);
        // Adjusts the scroll container's height only after the base setup has run on the root
        // view.
        Utility.setViewScreenHeightAppBarStatic(getContext(), overview_scroll_container, true, true);
    }
}
