/*
 * Translates navigation menu item ids to preview screen types and back, and builds the tab arrays
 * for dynamic entity screens and the opportunity preview screen. The menu map is filled once in a
 * static block, and the private constructor keeps the class static-only. Before a builder returns
 * its array, it gives each tab it creates an index and a processFragments() call.
 */
package com.talrivo.mobile.Core;

import android.util.SparseArray;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.Fragments.Opportunity.EmptyOpptyPreviewFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewMapping {
    /**
     * Keyed by menu resource id. The feed and message items both map to PREVIEW_FEED, so the
     * reverse lookup is not one-to-one.
     */
    private static SparseArray<WindowManager.PreviewScreenType> menuIdToScreenId = new SparseArray<WindowManager.PreviewScreenType>();

    static {
        menuIdToScreenId.put(R.id.icon_menu_navigator_default, WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN);
        menuIdToScreenId.put(R.id.icon_menu_dashboard_default, WindowManager.PreviewScreenType.PREVIEW_DASHBOARD);
        menuIdToScreenId.put(R.id.icon_menu_lead_default, WindowManager.PreviewScreenType.PREVIEW_LEAD);
        menuIdToScreenId.put(R.id.icon_menu_opportunity_default, WindowManager.PreviewScreenType.PREVIEW_OPPTY);
        menuIdToScreenId.put(R.id.icon_menu_account_default, WindowManager.PreviewScreenType.PREVIEW_ACCOUNT);
        menuIdToScreenId.put(R.id.icon_menu_contact_default, WindowManager.PreviewScreenType.PREVIEW_CONTACT);
        menuIdToScreenId.put(R.id.icon_menu_calendar_default, WindowManager.PreviewScreenType.PREVIEW_CALENDAR);
        menuIdToScreenId.put(R.id.icon_menu_task_default, WindowManager.PreviewScreenType.PREVIEW_TASK);
        menuIdToScreenId.put(R.id.icon_menu_feed_default, WindowManager.PreviewScreenType.PREVIEW_FEED);
        menuIdToScreenId.put(R.id.icon_menu_message_default, WindowManager.PreviewScreenType.PREVIEW_FEED);
    }

    private ViewMapping() {

    }

    private static Tab tabCustomId(String tabId, Class<? extends BaseFragment<? extends DataModelBase>> fragmentClass) {
        return new Tab(tabId, fragmentClass);
    }

    /**
     * Returns null unless the screen is a DynamicScreen and params are given. The screen's own
     * tabs come first. Tabs built for the entity class and id follow, numbered after them; for
     * example, with 2 static tabs the added tabs get indices 2, 3 and so on.
     */
    static Tab[] getDynamicFragmentsStructure(WindowManager.Screen screen, ScreenParams params) {

        if (!(screen instanceof WindowManager.DynamicScreen) || params == null) return null;

        Tab[] staticTabs = screen.getTabs();

        int staticTabsCount = staticTabs.length;

        List<Tab> tabs = new ArrayList<>(Arrays.asList(staticTabs));

        int index = 0;

        for (Tab tab : LookupFieldWindowHelper.createTabs((Class<? extends AbstractEntity>) params.getEntityClass(), params.getEntityID())) {
            tab.setTabIndex(index++ + staticTabsCount);
            tab.processFragments();
            tabs.add(tab);
        }
        // toArray fills staticTabs itself when nothing was added; otherwise it allocates a larger
        // array of the same type.
        return tabs.toArray(staticTabs);

    }

    /**
     * Returns null for any screen other than the opportunity preview. The pipelines array must not
     * be null for that screen.
     */
    static Tab[] getOpptyFragmentsStructure(WindowManager.Screen screen, Pipeline[] pipelines) {
        if (screen.getId() != WindowManager.PreviewScreenType.PREVIEW_OPPTY.getId()) return null;
        Tab[] result;
        // With no pipelines, a single placeholder tab "oppty_empty" at index 0 shows the empty
        // preview fragment.
        if (pipelines.length == 0) {
            result = new Tab[1];
            result[0] = new Tab();
            result[0] = tabCustomId("oppty_empty", EmptyOpptyPreviewFragment.class);
            result[0].setTabIndex(0);
            result[0].processFragments();
            return result;
        } else {
            result = new Tab[pipelines.length];
        }
        for (int i = 0; i < pipelines.length; i++) {
            // The tab id is the pipeline's UUID string, so it can be compared with the stored
            // last-previewed pipeline to restore the selection.
            String currentTabId = pipelines[i].getId().uuid;
            String lastSelectedTab = Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().getLastPreviewOpptyPipeline();
            Tab tab = tabCustomId(currentTabId, OpptyPreviewFragment.class);
            tab.setSelected(currentTabId.equals(lastSelectedTab));
            tab.setTabIndex(i);
            tab.processFragments();
            result[i] = tab;
        }
        return result;
    }

    public static WindowManager.PreviewScreenType fromNavMenuIdToScreenId(int navMenuId) {
        // Returns null for menu ids not in the map.
        return menuIdToScreenId.get(navMenuId);
    }

    /**
     * Reverse lookup by linear scan. SparseArray keeps keys in ascending order, so for
     * PREVIEW_FEED the lower of its two menu ids is returned. The boxed Integer lets null mean no
     * match.
     */
    public static Integer fromScreenIdToNavMenuId(WindowManager.PreviewScreenType screenType) {
        int size = menuIdToScreenId.size();
        for (int i = 0; i < size; i++) {
            if (menuIdToScreenId.valueAt(i) == screenType) return menuIdToScreenId.keyAt(i);
        }
        return null;
    }
}
