/*
 * A white card that shows an entity's owner and, when one is known, its sales unit, with an
 * options button for ownership actions. A ChangeOwnerShipStrategy is set first; loadStrategyData
 * asks it to load its model, and bind reads the DetailModelBase from it. bind then sets the
 * button's icon and visibility from the model and installs a click handler. For leads the click
 * opens a popup menu of change, take and release actions that reveals the items the model lists;
 * for other entities it opens the ownership settings screen directly. setOwner and setSalesUnit
 * fill the two rows independently of bind.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.PopupMenu;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ChangeOwnerShipStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;

public class ChangeOwnership extends LinearLayout implements OverviewElement, ColoredElement {
    /**
     * Row views from the inflated layout; each row has its own photo, firstText, secondaryText
     * and, for the owner row, the options button.
     */
    private View ownerItem, salesUnitItem;
    private ChangeOwnerShipStrategy strategy;
    /**
     * Assigned in bind; showSettings, isActivity, isLead and the lead actions read it, and they
     * are reached only through the click listener that bind installs after confirming the model is
     * non-null.
     */
    private DetailModelBase model;
    private AppCompatImageButton optionsButton;

    public ChangeOwnership(Context context) {
        super(context);
        init();
    }

    public ChangeOwnership(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChangeOwnership(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChangeOwnership(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.entity_detail_ownership, this);
        ownerItem = findViewById(R.id.owner);
        ((TextView) ownerItem.findViewById(R.id.secondaryText)).setText(R.string.lng_filter_owner);
        optionsButton = (AppCompatImageButton) ownerItem.findViewById(R.id.optionsButton);
        // Starting overflow icon; bind replaces it with a tinted edit icon for entities that are
        // not leads.
        optionsButton.setImageDrawable(Utility.createTintedDrawableCompat(getContext(), R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha, R.color.colorBlack600));
        salesUnitItem = findViewById(R.id.salesUnit);
        ((AvatarPhoto) salesUnitItem.findViewById(R.id.photo)).fill(SalesUnit.class);
        ((TextView) salesUnitItem.findViewById(R.id.secondaryText)).setText(R.string.lng_filter_sales_unit);
    }

    /**
     * Builds ScreenParams from the model's screen, entity id and entity class, and picks the
     * activity-specific settings screen when the entity data is an Activity; the context chain
     * must lead to a BaseActivity for the cast to succeed.
     */
    private void showSettings() {
        BaseActivity activity = (BaseActivity) Utility.scanForContextActivity(getContext());
        ScreenParams screenParams = new ScreenParams(model.getScreen(), model.getEntityId(), model.curEntity());
        WindowManager.showSettings(activity, isActivity() ?
                WindowManager.ScreenType.DETAIL_ACTIVITY_OWNERSHIP_SETTINGS :
                WindowManager.ScreenType.DETAIL_OWNERSHIP_SETTINGS,
                BaseActivity.OWNERSHIP_SETTINGS_REQUEST, screenParams);
    }

    /**
     * Activity detection looks at the type of the entity data, while isLead below compares the
     * entity class itself.
     */
    private boolean isActivity() {
        return model.getEntityData() instanceof Activity;
    }

    private boolean isLead() {
        return model.curEntity() == Lead.class;
    }

    private void doReleaseLeadAction() {
        model.handleAction(DetailModelBase.DomainActions.Release, getContext());
    }

    private void doTakeLeadAction() {
        model.handleAction(DetailModelBase.DomainActions.Take, getContext());
    }

    /**
     * This only makes items visible; items not listed keep the visibility set in the menu
     * resource. Each action's menu id must exist in the menu, or findItem returns null.
     */
    private void prepareOptionsMenu(ArrayList<DetailModelBase.DomainActions> actions, Menu menu) {
        for (DetailModelBase.DomainActions action : actions) {
            menu.findItem(action.getMenuId()).setVisible(true);
        }
    }

    /**
     * Unassigned takes precedence over any name; an assigned owner with a null name leaves
     * whatever text the row already had.
     */
    public void setOwner(byte[] ownerPhoto, String ownerName, boolean isUnassigned) {
        TextView firstText = (TextView) ownerItem.findViewById(R.id.firstText);
        AvatarPhoto ownerPhotoView = (AvatarPhoto) ownerItem.findViewById(R.id.photo);
        ownerPhotoView.fillOwner(isUnassigned, ownerPhoto);
        if (isUnassigned) {
            firstText.setText(ClientItem.UnassignedText());
        } else if (ownerName != null) {
            firstText.setText(ownerName);
        }
    }

 

    public void setSalesUnit(String salesUnitName, byte[] salesUnitImage) {
        // A null name leaves the row, and the visibility of its parent, unchanged; any non-null
        // name makes the parent visible and fills the row.
        if (salesUnitName == null) return;

      ((ViewGroup)salesUnitItem.getParent()).setVisibility(VISIBLE);

        ((TextView) salesUnitItem.findViewById(R.id.firstText)).setText(salesUnitName);
        AvatarPhoto ownerPhotoView = (AvatarPhoto) salesUnitItem.findViewById(R.id.photo);
        ownerPhotoView.fill(SalesUnit.class, salesUnitImage, 0, null);
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = (ChangeOwnerShipStrategy) strategy;
    }

    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    /**
     * Called without a null check, unlike bind, so a strategy must have been set first.
     */
    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        // A missing strategy or model leaves the card as it is, with no click handler installed.
        if (strategy == null) {
            return;
        }

        model = strategy.getModel();
        if (model == null) return;
        // The button's visibility is assigned several times and the last assignment wins. Example:
        // a lead with an empty action list is made visible on the lead branch, then set INVISIBLE
        // below, which keeps its space in the row.
        optionsButton.setVisibility(model.hasOwnership() ? VISIBLE : GONE);
        if (!isLead()) {
            optionsButton.setVisibility(model.hasOwnership() ? VISIBLE : GONE);
            // Non-lead entities get an edit icon because their click goes straight to the settings
            // screen instead of a menu.
            Drawable drawable = Utility.createTintedDrawableCompatColor(getContext(), R.drawable.icon_edit_white, R.color.colorBlack600);
            optionsButton.setImageDrawable(drawable);
        } else optionsButton.setVisibility(VISIBLE);
        // The action list is captured when bind runs; the click handler uses this copy of the
        // reference, so a new list from the model is picked up only by binding again.
        final ArrayList<DetailModelBase.DomainActions> actions = model.getOwnershipActions();
        optionsButton.setVisibility(actions == null || actions.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        optionsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isLead()) {
                    // The popup is anchored to the button itself and aligned to its right edge.
                    final PopupMenu popup = new PopupMenu(arg0.getContext(), arg0, Gravity.RIGHT);
                    popup.inflate(R.menu.menu_domain_actions);
                    prepareOptionsMenu(actions, popup.getMenu());
                    // Menu titles are localized after the visible items have been chosen.
                    GetLang.localizationDecorateMenu(R.menu.menu_domain_actions, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int itemId = item.getItemId();
                            if (itemId == R.id.action_change) {
                                showSettings();
                                return true;
                            }
                            if (itemId == R.id.action_take) {
                                doTakeLeadAction();
                                return true;
                            }
                            if (itemId == R.id.action_release) {
                                doReleaseLeadAction();
                                return true;
                            }
                            // Returning false for any other item leaves its click unhandled.
                            return false;
                        }
                    });
                    popup.show();
                } else {
                    showSettings();
                }
            }
        });
    }




    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    /**
     * Both edges are always white, unlike BusinessOverview, whose top edge depends on its layout.
     */
    @Override
    public ElementColor getTopColor() {
        return ElementColor.White;
    }

    @Override
    public ElementColor getBottomColor() {
        return ElementColor.White;
    }
}
