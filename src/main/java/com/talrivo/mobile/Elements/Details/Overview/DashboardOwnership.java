/*
 * Shows the dashboard's ownership filter as one slim row. For a non-manager it shows the logged-in
 * client. For a manager it shows one client or sales-unit name, or a count of how many are
 * selected. bind reads everything from the strategy stored by setOverviewDataStrategy, so that
 * setter must run first, and the strategy must be a DashboardReportFilterStrategy or the cast
 * throws. Tapping the row calls the inherited openLookupScreen for the ownership lookup.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardReportFilterStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;

import java.util.List;

public class DashboardOwnership extends DashBoardConfiguratorItem implements OverviewElement {

    private OverviewElementDataStrategy strategy;

    public DashboardOwnership(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind() {
        DashboardReportFilterStrategy strategy = (DashboardReportFilterStrategy) this.strategy;
        boolean isManager = strategy.isLoggedClientManager();
        getAvatarPhoto().setEntityPicture(R.drawable.icon_ownership_gray, ContextCompat.getColor(getContext(), R.color.colorBlack900));
        // Non-managers get the icon and their own name, then return before any click listener is
        // set here.
        if (!isManager) {
            ClientItem.bindValueByEntityState(strategy.getLoggedClient(), getFirstText());
            return;
        }
        List<Client> clients = strategy.getClients();
        List<SalesUnit> salesUnits = strategy.getSalesUnits();

        // The flag picks which list drives the label and the other list is ignored. Example: three
        // clients with the flag set gives "3 users", while an empty list leaves the label as the
        // empty string.
        boolean isUseClientIds = strategy.isUseClientIds();
        String value = "";

        if (isUseClientIds) {
            if (clients.size() == 1)
                value = new ClientItem(clients.get(0)).getValue();
            if (clients.size() > 1) {
                value = String.format("%s users", clients.size());
            }
        } else {
            if (salesUnits.size() == 1)
                value = new SalesUnitItem(salesUnits.get(0)).getValue();
            if (salesUnits.size() > 1) {
                value = String.format("%s sales units", salesUnits.size());
            }
        }
        getFirstText().setText(value);
        getAvatarPhoto().setEntityPicture(R.drawable.icon_ownership_gray, ContextCompat.getColor(getContext(), R.color.colorBlack900));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count passed is the number of clients in the whole space, not the selected
                // ones. A space with one client never opens the lookup, because openLookupScreen
                // requires more than one.
                openLookupScreen(WindowManager.LookupScreenType.DASHBOARD_SET_OWNERSHIP,
                        DashboardOwnership.this.strategy.getModel().getGm().getSpace().getClients().length);
            }
        });
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    @Override
    public void loadStrategyData() {

    }

    @Override
    public  OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = strategy;
    }
}
