/*
 * Lists tasks in either a card layout or a list layout. The choice is a boolean kept in global
 * shared preferences, and it defaults to the list layout. The same flag selects the adapter, the
 * recycler background colour, the analytics screen type and the toolbar toggle icon. The toggle
 * writes the flag, logs the new view, reloads and invalidates the options menu. The voyager
 * fragment class and the selected profile come from fixed choices and the preview model's active
 * profile.
 */
package com.talrivo.mobile.Fragments.Activity;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.mobile.Activities.MainPreviewFragment;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.TaskCardPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.TaskPreviewRecyclerViewAdapter;
import com.talrivo.mobile.DataModels.Preview.TaskPreviewModel;
import com.talrivo.mobile.Fragments.BaseFragments.PreviewInScreenFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerTasksFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class TaskPreviewFragment extends PreviewInScreenFragment<TaskPreviewModel> implements MainPreviewFragment {

    /**
     * Preference key for the layout flag; true means cards.
     */
    private static final String CARDS_VIEW_VISIBILITY = "CARDS_VIEW_VISIBILITY";
    /**
     * Assigned in onCreate; cardsViewVisible and setCardsViewVisibility dereference it, so they
     * need onCreate to have run first.
     */
    private SharedPreferences prefs;

    @Override
    public Class<VoyagerTasksFragment> getVoyagerFragmentClass() {
        return VoyagerTasksFragment.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = Utility.getGlobalPref();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports Card or List according to the stored flag each time the screen resumes.
        Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.Tasks, cardsViewVisible() ? AnalyticsProperties.ScreenType.Card : AnalyticsProperties.ScreenType.List);
    }

    @Override
    public Profile getSelectedProfile() {
        // The toolbar profile is taken from the model's active profile entity.
        return getDataModel().getActiveProfile().getEntity();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_entity_plural_Task_other);
    }


    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        // The flag is read at the moment an adapter is created.
        if (cardsViewVisible())
            return new TaskCardPreviewRecyclerViewAdapter();
        return new TaskPreviewRecyclerViewAdapter();
    }


    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_task_gray);

    }

    @Override
    protected String getEmptyListText() {
        return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(R.string.lng_empty_list_Task));
    }

    @Override
    protected Class<TaskPreviewModel> getModelClass() {
        return TaskPreviewModel.class;
    }


    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        View.OnClickListener onCardViewToggleButtonClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old value is captured before writing. Background colour follows the new
                // mode: going from list (false) to cards gives colorBlack100, and going from cards
                // to list gives transparent.
                boolean cardsViewVisible = cardsViewVisible();

                recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), !cardsViewVisible ? R.color.colorBlack100 : android.R.color.transparent));

                // The flag is updated before the analytics call and reload, so both see the new
                // mode.
                setCardsViewVisibility(!cardsViewVisible);

                // Read after the write, so this logs the mode just switched to.
                Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.Tasks, cardsViewVisible() ? AnalyticsProperties.ScreenType.Card : AnalyticsProperties.ScreenType.List);
                reload(true);
                // Invalidating the options menu makes the host rebuild it, so the toggle can show
                // the opposite icon.
                getLifecycleActivity().invalidateOptionsMenu();
            }
        };
        // List mode offers the card-view icon, and card mode offers the list icon; both call the
        // same listener.
        if (!cardsViewVisible()) {
            toolbarHelper.addIconToggleButton(R.drawable.icon_card_view_white, 42, GetLang.strById(R.string.lng_change_view_type),
                    onCardViewToggleButtonClick);
        } else
            toolbarHelper.addIconToggleButton(R.drawable.icon_list_white, 42, GetLang.strById(R.string.lng_menu_list_view),
                    onCardViewToggleButtonClick);
        super.setMenuItems(toolbarHelper);
    }

    private void setCardsViewVisibility(boolean visible) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the next cardsViewVisible call already sees the new value.
        prefs.edit().putBoolean(CARDS_VIEW_VISIBILITY, visible).apply();
    }

    private boolean cardsViewVisible() {
        // A missing key reads as false, which is the list layout.
        return prefs.getBoolean(CARDS_VIEW_VISIBILITY, false);
    }

    @Override
    protected void setEmptyListVisible(boolean visible) {
        super.setEmptyListVisible(visible);

        // In card mode the background is white while the empty placeholder shows and colorBlack100
        // otherwise. In list mode it is 0, a fully transparent colour.
        int val;
        if (cardsViewVisible()) {
            val = ContextCompat.getColor(getContext(), visible ? R.color.colorWhite : R.color.colorBlack100);
        } else val = 0;
        recyclerView.setBackgroundColor(val);
    }

    @Override
    protected boolean getIsIndexBarVisible() {
        // This list never shows the index bar.
        return false;
    }
}
