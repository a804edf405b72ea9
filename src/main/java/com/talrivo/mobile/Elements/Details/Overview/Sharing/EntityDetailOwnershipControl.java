/*
 * Ownership section of the detail overview. The first list holds the owner and the second the
 * sales unit, both read from ChangeOwnerShipStrategy, and there are no sharing items.
 * bindComponent runs the base binding, then stores the strategy's model, sets the header's edit
 * state and icon, and hides the divider. Edit on a lead or task opens a popup of domain actions
 * showing only those the model lists; other entities use the base edit behaviour. isActivity,
 * isLead, isTask and the menu all read the model stored by the last bind.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ChangeOwnerShipStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class EntityDetailOwnershipControl extends OverviewCustomMultilineComponent {

    public EntityDetailOwnershipControl(Context context) {
        super(context);
    }

    public EntityDetailOwnershipControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EntityDetailOwnershipControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EntityDetailOwnershipControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getComponentTitleResource() {
        return R.string.lng_ownership_settings_title;
    }

    @Override
    protected List<CheckedItemWithPhoto> getFirstList() {
        return getOwner(getOverviewDataStrategy().getOwner());
    }

    @Override
    protected List<CheckedItemWithPhoto> getSecondList() {
        return getSalesUnit(getOverviewDataStrategy().getSalesUnit());
    }

    @Override
    protected int getFirstTitleResource() {
        return R.string.lng_filter_owner;
    }

    @Override
    protected int getSecondTitleResource() {
        return R.string.lng_filter_sales_unit;
    }

    @Override
    @Nullable
    protected List<CheckedItemWithPhoto> getSharingItems() {
        return null;
    }

    @Override
    protected WindowManager.ScreenType getSharingScreenId() {
        // An activity entity opens the activity ownership settings screen; any other entity opens
        // the general one.
        return isActivity() ? WindowManager.ScreenType.DETAIL_ACTIVITY_OWNERSHIP_SETTINGS : WindowManager.ScreenType.DETAIL_OWNERSHIP_SETTINGS;
    }

    private boolean isActivity() {
        // Tests the instance type of the entity data, while isLead and isTask compare the class
        // returned by curEntity.
        return model.getEntityData() instanceof Activity;
    }

    private boolean isLead() {
        return model.curEntity() == Lead.class;
    }

    private boolean isTask() {
        return model.curEntity() == Task.class;
    }

    @Override
    protected int getRequestId() {
        // Request code under which the ownership settings result comes back.
        return BaseActivity.OWNERSHIP_SETTINGS_REQUEST;
    }

    @Override
    protected boolean usePhotoResource(CheckedItem item) {
        // Always true, so every item here is drawn from a photo resource.
        return true;
    }

    private void doReleaseAction() {
        // Release and Take both go through model.handleAction with the view's context; no local
        // state changes here.
        model.handleAction(DetailModelBase.DomainActions.Release, getContext());
    }

    private void doTakeAction() {
        model.handleAction(DetailModelBase.DomainActions.Take, getContext());
    }

    private void prepareOptionsMenu(ArrayList<DetailModelBase.DomainActions> domainActions, Menu menu) {
        // Only reveals items. Each action's getMenuId must match an item in the inflated menu,
        // since findItem returns null otherwise and setVisible would then throw.
        for (DetailModelBase.DomainActions action : domainActions)
            menu.findItem(action.getMenuId()).setVisible(true);
    }

    private List<CheckedItemWithPhoto> getOwner(Client owner) {
        List<CheckedItemWithPhoto> resultList = new ArrayList<>();
        // Always yields a one-element list, even for a null owner; the item is whatever
        // getForOwner builds.
        resultList.add(ClientItem.getForOwner(owner));
        return resultList;
    }

    private List<CheckedItemWithPhoto> getSalesUnit(SalesUnit salesUnit) {
        List<CheckedItemWithPhoto> resultList = new ArrayList<>();
        // A null sales unit gives null rather than an empty list.
        if(salesUnit == null)
            return null;
        resultList.add(new SalesUnitItem(salesUnit));
        return resultList;
    }

    @Override
    public ChangeOwnerShipStrategy getOverviewDataStrategy() {
        // Casts the base strategy, so a strategy of another type throws ClassCastException.
        return (ChangeOwnerShipStrategy)strategy;
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bindComponent() {
        super.bindComponent();
        // Either early return leaves the header as the base binding set it.
        if (strategy == null)
            return;
        model = getOverviewDataStrategy().getModel();
        if (model == null)
            return;

        // canEdit is called twice. The second call, based on the actions list, runs last; for
        // example, hasOwnership true with an empty actions list ends with false passed.
        elementHeader.canEdit(model.hasOwnership());
        elementHeader.setHeaderImage(R.drawable.icon_ownership_overview_gray);
        sharingDivider.setVisibility(GONE);

        ArrayList<DetailModelBase.DomainActions> ownerShipActions = model.getOwnershipActions();
        elementHeader.canEdit(ownerShipActions != null && !ownerShipActions.isEmpty());
    }

    @Override
    protected void onEditClick(View editButton) {

        if (isLead() || isTask()) {
            // The popup is anchored to the edit button and aligned to its right edge.
            PopupMenu popupMenu = new PopupMenu(editButton.getContext(), editButton, Gravity.RIGHT);
            popupMenu.inflate(R.menu.menu_domain_actions);
            prepareOptionsMenu(model.getOwnershipActions(), popupMenu.getMenu());
            // Localization is applied after visibility is set, on the same menu instance.
            GetLang.localizationDecorateMenu(R.menu.menu_domain_actions, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    if (itemId == R.id.action_change) {
                        showSettings();
                        return true;
                    } else if (itemId == R.id.action_take) {
                        // Take and release log the same ownership event, before the action runs.
                        Analytics.getInstance().log(AnalyticsProperties.EVENT_OWNERSHIP.INSTANCE,null,null);
                        doTakeAction();
                        return true;
                    } else if (itemId == R.id.action_release) {
                        Analytics.getInstance().log(AnalyticsProperties.EVENT_OWNERSHIP.INSTANCE,null,null);
                        doReleaseAction();
                        return true;
                    }
                    // Unknown ids return false, leaving the click unhandled by this listener.
                    return false;
                }
            });
            popupMenu.show();
        } else
            super.onEditClick(editButton);

    }
}
