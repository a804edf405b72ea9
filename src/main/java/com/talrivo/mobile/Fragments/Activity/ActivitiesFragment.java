/*
 * Shows, as a tab, the activities related to the entity held by the data model, and lets the user
 * create a new appointment or task linked to that entity. Creation is allowed when the logged-in
 * client has either master right, and the floating menu lists only the types that client may
 * create. A menu click maps the item id to Appointment or Task and records it in lastCreatedClass.
 * createNewActivity then opens the creation screen, and getCurrentRequestCode later uses the same
 * class to pick the request code it reports.
 */
package com.talrivo.mobile.Fragments.Activity;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.MasterRight;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.ActivityTabRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.SimplePictureWithContentItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ProfileGroups.ActivityProfileResultLoader;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.BaseFragments.TabFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FloatingActionMenuButton;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

import java.util.LinkedList;
import java.util.List;

public class ActivitiesFragment extends TabFragment<EntityModelBase> implements FloatingActionMenuButton.FloatingActionMenuClickListener {
    /**
     * Ids given to the floating menu items; onClick compares each clicked item's id against these
     * two values.
     */
    private static final int NEW_APPOINTMENT = 0;
    private static final int NEW_TASK = 1;
    /**
     * Null means no creation is pending, so getCurrentRequestCode falls back to the tab request
     * code. onClick and setLastCreatedClass set it.
     */
    private Class<? extends Activity> lastCreatedClass;

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_activities_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The shared empty-list template is filled with the activity-specific noun.
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Activity));
    }

    @Override
    protected boolean canCreateNewEntity() {
        // True if the client may create at least one of the two types, since the menu can then
        // offer at least one item.
        MasterRight masterRights = Initializer.getInstance().getGlobalModel().getLoggedClient().getMasterRights();
        return masterRights.canCreateTask() || masterRights.canCreateAppointment();
    }

    @Override
    public void createProfileResultLoader() {
        profileResultLoader = new ActivityProfileResultLoader(getDataModel());
    }

    @Override
    public String getTabTitle(int index) {
        return GetLang.strById(R.string.lng_entity_plural_Activity_other);
    }

    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new ActivityTabRecyclerViewAdapter();
    }

    @Override
    protected Class<Activity> getRelationClass() {
        return Activity.class;
    }

    @Override
    protected void onAddNewEntityButton() {
        MasterRight masterRights = Initializer.getInstance().getGlobalModel().getLoggedClient().getMasterRights();

        // A fresh menu button is built on every press and replaces the one held in the inherited
        // field.
        floatingActionMenuButton = new FloatingActionMenuButton(getContext());

        // Appointment comes before task when both rights are present; with only one right the menu
        // holds a single item.
        List<SimplePictureWithContentItem> list = new LinkedList<>();
        if (masterRights.canCreateAppointment()) {
            list.add(new SimplePictureWithContentItem(NEW_APPOINTMENT, R.drawable.icon_appointment_item, R.string.lng_shortcut_new_appointment));
        }
        if (masterRights.canCreateTask()) {
            list.add(new SimplePictureWithContentItem(NEW_TASK, R.drawable.icon_task_item, R.string.lng_shortcut_new_task));
        }
        floatingActionMenuButton.setClickListener(this);
        floatingActionMenuButton.show(list);

    }

    /**
     * Stores the runtime class, so passing a Task instance makes getCurrentRequestCode return the
     * Task detail screen id.
     */
    public void setLastCreatedClass(Activity entity) {

        this.lastCreatedClass = entity.getClass();
    }

    @Override
    public void onClick(int position, SimplePictureWithContentItem item) {
        // Cleared first so that an unknown item id leaves the field null, creates nothing and
        // restores the tab request code.
        lastCreatedClass = null;
        // The item id is narrowed to int to compare it with the menu constants.
        int id = (int) item.getId();
        if (id == NEW_APPOINTMENT) {
            lastCreatedClass = Appointment.class;
        } else if (id == NEW_TASK) {
            lastCreatedClass = Task.class;
        }

        if (lastCreatedClass != null)
            createNewActivity(lastCreatedClass);
    }

    /**
     * Starts the analytics log, then asks WindowHelper to create and open a new entity of
     * screenClass linked to this tab's entity. If creation throws CannotUpdateEntityException, a
     * dialog explains it and setOpenedId is skipped. Otherwise the returned id is recorded with 0
     * and the class.
     */
    private void createNewActivity(Class<? extends Activity> screenClass) {
        String openedId;
        try {
            Analytics.getInstance().startLogCreate(screenClass, AnalyticsProperties.Source.None);
            openedId = WindowHelper.createOpenNewActivityToLaco(getContext(), screenClass, (FeedLinkedEntity) getDataModel().getEntityData());
        } catch (CannotUpdateEntityException e) {
            new CannotUpdateInfoDialog(getContext(), new ExceptionType.Create(screenClass), e).show();
            return;
        }
        setOpenedId(openedId, 0, screenClass);
    }


    @Override
    public void onToolbarProfileClick(CustomToolbar toolbar) {
        // The toolbar profile button opens the activity filter screen for this tab.
        showFilter(WindowManager.ScreenType.ACTIVITY_FILTER);
    }


    @Override
    protected int getCurrentRequestCode() {
        // With no pending creation this returns the tab's own code; after tapping "new task",
        // lastCreatedClass is Task.class, and the id of Task's detail screen is returned instead.
        if (lastCreatedClass == null)
            return BaseActivity.ACTIVITY_TAB_REQUEST;
        else
            return WindowHelper.getDetailScreenForEntity(lastCreatedClass).getId();
    }

    @Override
    public Integer getIconResourceId() {
        return R.drawable.icon_activities_white;
    }
}
