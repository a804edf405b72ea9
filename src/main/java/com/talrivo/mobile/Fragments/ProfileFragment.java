/*
 * Lists saved profiles from a ProfileSettingsModel in a ListView under a searchable toolbar, shows
 * an empty-state panel when the filtered list is empty, and lets the user open a profile's detail
 * or create a new profile. Search text that arrives before the adapter exists is held in
 * searchString and applied once setupView builds the adapter. Unchecking an item finishes the host
 * activity with result 1, and a result of 1 coming back to this fragment triggers a reload. The
 * floating add button is taken from the host activity and acts only when the logged client may
 * edit profiles.
 */
package com.talrivo.mobile.Fragments;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.Adapters.ProfileAdapter;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.ProfileSettingsModel;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment<ProfileSettingsModel> implements ProfileItemListener, CustomToolbar.ToolbarListener {

    private ListView profileList;
    private ProfileAdapter adapter;
    private CustomToolbar toolBar;
    /**
     * Holds search text received before the adapter is ready; setupView applies it and then clears
     * it.
     */
    private String searchString;
    private FloatingActionButton addNewEntityButton;

    //empty list
    private ImageView emptyListImage;
    private LinearLayout emptyListLayout;
    private TextView emptyListText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profiles, container, false);

        toolBar = view.findViewById(R.id.custom_toolbar);
        toolBar.setToolbarListener(this);

        profileList = view.findViewById(R.id.listView);

        emptyListImage = view.findViewById(R.id.image_empty_list);
        emptyListImage.setImageDrawable(getEmptyListDrawable());

        emptyListLayout = view.findViewById(R.id.empty_list_layout);

        emptyListText = view.findViewById(R.id.text_empty_list);
        emptyListText.setText(getEmptyListText());

        // The add button and the nested scroll view come from the host activity's layout, not from
        // the inflated fragment view.
        addNewEntityButton = (FloatingActionButton) getLifecycleActivity().findViewById(R.id.fab_add_button);

        CustomNestedScrollView customScrollView = (CustomNestedScrollView) getLifecycleActivity().findViewById(R.id.scrollNested);
        customScrollView.disableIntercept = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener stops the toolbar from calling back into this fragment once its
        // view is gone.
        if (toolBar != null) {
            toolBar.setToolbarListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_profiles);
    }

    @Override
    protected Class<ProfileSettingsModel> getModelClass() {
        return ProfileSettingsModel.class;
    }

    @Override
    protected void setupCustomToolBar() {
        super.setupCustomToolBar();
        // Search mode is switched on as soon as the toolbar is set up, with this fragment as its
        // listener.
        toolBar.setSearchHint(getHintResource());
        toolBar.setToolbarListener(this);
        toolBar.asPersistedSearch();
        toolBar.setSearchMode(true);
    }

    private Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_profil_gray);
    }

    private int getHintResource() {
        return R.string.lng_search;
    }

    private String getEmptyListText() {
        // The shared empty-list template is filled with the saved-filter noun.
        return String.format(GetLang.strById(R.string.lng_empty_list),
                GetLang.strById(R.string.lng_empty_list_SavedFilter));
    }

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        // All three arguments are ignored; every refresh is a full reload.
        reload(true);
    }

    @Override
    protected void setupView(final View v) {
        super.setupView(v);
        ArrayList<ProfileItem> profiles = getDataModel().getProfiles();
        adapter = new ProfileAdapter(v.getContext(), profiles, this);
        profileList.setAdapter(adapter);
        // The empty panel is recomputed on every data change from the filtered count, so a search
        // with no matches also shows it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setEmptyListVisible(adapter.getCountOfFilteredProfiles() == 0);
            }
        });

        // Search text typed before the adapter existed is applied here, then cleared so a later
        // setupView does not apply it again.
        if (searchString != null) {
            filterData(searchString);
        }
        searchString = null;
    }

    private void setEmptyListVisible(boolean visible) {
        // Does nothing when called before onCreateView has found the empty-list layout.
        if (emptyListLayout != null) {
            emptyListLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(CheckedItem item, Boolean checked) {
        // Only unchecking closes the screen: false finishes the host activity with result 1, while
        // true leaves it open.
        if (checked == false)
            ((BaseActivity) getLifecycleActivity()).finishWithResult(1);
    }

    @Override
    public void onItemInfoClick(final ProfileItem item) {
        // Opens the detail screen chosen for the profile's entity under the DETAIL_PROFILE request
        // code, passing the source screen, the profile's uuid and Profile.class as lookup
        // parameters.
        WindowHelper.openEntityDetail(
                getContext(),
                WindowHelper.getDetailScreenForEntity(item.getEntity()),
                getRequestToJump(),
                new LookupScreenParams(getSourceScreen(), item.getEntity().getId().uuid, null, Profile.class)
        );
    }

    @Override
    protected int getRequestToJump() {
        return WindowManager.ScreenType.DETAIL_PROFILE.getId();
    }

    private WindowManager.Screen getSourceScreen() {
        // Yields null when there is no base-layout activity or it has no screen params.
        return getBaseLayoutActivity() != null && getBaseLayoutActivity().getScreenParams() != null
            ? getBaseLayoutActivity().getScreenParams().getScreen()
            : null;
    }

    @Override
    public void onToolbarSearchModeChanged(CustomToolbar customToolbar, boolean isOn) {
        // Turning search off resets the adapter's filter to the empty string.
        if (!isOn) {
            adapter.getFilter().filter("");
        }
    }

    @Override
    public void onToolbarSearchTextChanged(CustomToolbar customToolbar, CharSequence text) {
        // Text is parked in searchString while there is no adapter or filter yet; otherwise it is
        // filtered at once.
        if (adapter == null || adapter.getFilter() == null) {
            searchString = text.toString();
        } else {
            filterData(text.toString());
        }
    }

    private void filterData(String text) {
        if (adapter != null && adapter.getFilter() != null) {
            adapter.getFilter().filter(text);
        }
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar customToolbar) {

    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 reloads, and the data argument is dropped; false is returned for
        // every result.
        if (resultCode == 1) {
                refresh(requestCode, resultCode, null);
        }
        return false;
    }

    @Override
    protected void setupFAButtons() {
        super.setupFAButtons();

        // The add button is wired only while this fragment is not hidden and is attached to an
        // activity.
        if (!isHidden() && getLifecycleActivity() != null) {
            Log.d(getClass().getSimpleName(), "setupFAButtons()");
            setupAddNewEntityButton();
        }
    }

    @Override
    protected boolean isAddNewButtonVisible() {
        ProfileSettingsModel profileSettingsModel = getDataModel();

        if (profileSettingsModel != null) {
            // Permission comes from the logged client's master rights; with no model the button
            // counts as not visible.
            return profileSettingsModel.getGm().getLoggedClient().getMasterRights().canEditProfile();
        }

        return false;
    }

    private void setupAddNewEntityButton() {
        if(addNewEntityButton == null){
            return;
        }

        addNewEntityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rights are checked again on each click, so the listener does nothing for clients
                // who cannot edit profiles.
                if (isAddNewButtonVisible()) {
                    onAddNewEntityButton();
                }
            }
        });
    }

    private void onAddNewEntityButton() {
        WindowManager.Screen sourceScreen = getSourceScreen();
        Profile newProfile = WindowHelper.createProfileForScreen(sourceScreen);

        // A null profile from createProfileForScreen ends the method without opening the creation
        // screen.
        if (newProfile == null) {
            return;
        }

        ProfileItem profileItem = new ProfileItem(newProfile, sourceScreen);
        profileItem.setIsChecked(true);

        //Set Pipeline as default to Pipeline source screen
        String pipelineId = getDataModel().getPipelineId();
        // With a non-empty pipeline id, the matching Pipeline is loaded and set on the new
        // profile's content, which must then be a PipelineProfileContent. An empty id or an
        // unknown pipeline leaves the content as created.
        if (!TextUtils.isEmpty(pipelineId)) {
            Pipeline pipeline = getDataModel().getGm().getEntityManager().getRepository(Pipeline.class)
                    .findById(pipelineId);
            if (pipeline != null) {
                ((PipelineProfileContent) newProfile.getContent()).setPipeline(pipeline);
            }
        }

        // Opens the creation screen for the new profile with false as the flag and the same source
        // screen used to create it.
        WindowHelper.openProfileCreate(getContext(), newProfile, false, sourceScreen);
    }
}
