/*
 * Hosts a Google map in a custom map view, adds floating buttons for current location, map type
 * and adding an entity, and shows the active profile in the toolbar. onCreateView inflates the
 * layout and finds the views. setupView forwards the map view's lifecycle after a 250 ms delay
 * and, unless returning from entity creation, asks for the GoogleMap asynchronously. The map
 * callback sets gestures, calls afterMapReady for subclasses and then asks for location
 * permission. The isMapReady flag records whether mapView.onCreate has run, and the forwarding in
 * onResume, onPause, onDestroyView and destroyAll checks it. Location fixes are cached in
 * lastLocation, while shouldZoomToLastLocation holds back a zoom until a fix arrives.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.Core.VoiceRecognition.VoiceRecognitionHelperOnMap;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase;
import com.talrivo.mobile.DataModels.interfaces.PreviewDataModel;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Buttons.FloatingActionMenuButton;
import com.talrivo.mobile.UI.Buttons.VoiceCommandsCircleButton;
import com.talrivo.mobile.UI.CustomToolbar;
import com.talrivo.mobile.UI.Maps.CustomMapView;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.TabPager.TabViewPager;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.AnimatorHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.googleMap.GoogleMapUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class MapFragment<MODEL extends PreviewModelBase> extends BaseFragment<MODEL>
        implements CustomToolbar.ToolbarListener, GoogleMap.OnMyLocationChangeListener {

    /**
     * Null until the getMapAsync callback delivers it and set to null again in onDestroyView; each
     * use of it here is null-checked.
     */
    protected GoogleMap googleMap;
    protected CustomMapView mapView;
    protected FloatingActionButton currLocation;
    protected FloatingActionButton toggleMapTypeButton;

    /**
     * Looked up on the hosting activity rather than this fragment's layout, so its click listener
     * must be removed in destroyAll.
     */
    private FloatingActionButton addNewEntityButton;
    private FloatingActionMenuButton floatingActionMenuButton = null;

    private CustomToolbar toolBar;
    /**
     * Latest position from onMyLocationChange; stays null until the first fix.
     */
    private LatLng lastLocation;
    /**
     * True while a zoom to the user's position is pending. It is set when the map becomes ready or
     * when the location button is pressed before any fix, and cleared after the zoom or when
     * location permission is denied.
     */
    private boolean shouldZoomToLastLocation;

    /**
     * Set by destroy after the add button opens entity creation; the next setupView consumes it
     * and skips the map request.
     */
    boolean wasDetached;

    /**
     * Whether mapView.onCreate has run; reset in onDestroyView so the next view's delayed runnable
     * creates the map view again.
     */
    private boolean isMapReady = false;

    @Override
    public boolean doAsyncLoading() {
        return false;
    }

    @Override
    public void onToolbarProfileClick(CustomToolbar toolbar) {
        ((PreviewModelBase) getDataModel()).clearProfiles();
        WindowManager.showProfilesScreen(getLifecycleActivity(), WindowManager.ScreenType.PREVIEW_PROFILES, getScreenParams());
    }

    @Override
    public void onToolbarSearchModeChanged(CustomToolbar toolbar, boolean searchMode) {
    }

    @Override
    public void onToolbarSearchTextChanged(CustomToolbar toolbar, CharSequence query) {
    }

    /**
     * Hook for subclasses, called from googleMapReady after UI settings and map type are applied
     * and before location permission is requested.
     */
    protected void afterMapReady() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, savedInstanceState);

        currLocation = (FloatingActionButton) view.findViewById(R.id.map_location_button);

        toggleMapTypeButton = (FloatingActionButton) view.findViewById(R.id.map_type_button);

        // Found in the activity's view tree, so it can be null when the activity lacks it;
        // setupButtonsListeners checks for that.
        addNewEntityButton = (FloatingActionButton) getLifecycleActivity().findViewById(R.id.fab_add_button);

        toolBar = (CustomToolbar) view.findViewById(R.id.custom_toolbar);

        mapView = (CustomMapView) view.findViewById(R.id.mapView);

        // Listeners are attached before the map exists; the handlers tolerate a null googleMap.
        setupButtonsListeners();

        fixMapViewScrolling();
        return view;
    }

    private void fixMapViewScrolling() {
        // Hands the tab pager's ViewPager to the map view as the parent to intercept; skipped when
        // there is no pager.
        TabViewPager tabViewPager = getBaseLayoutActivity().getCurrentTabPager();
        if (tabViewPager == null || tabViewPager.getViewPager() == null) return;
        mapView.setParentViewToIntercept(tabViewPager.getViewPager());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change closes the floating action menu and drops the reference.
        close();
    }

    @Override
    public void onDestroyView() {
        // The toolbar listener is detached and the map cleared before the reference is dropped, so
        // setupGoogleMap can request a fresh map for a new view.
        if (toolBar != null)
            toolBar.setToolbarListener(null);
        if (googleMap != null)
            googleMap.clear();
        googleMap = null;

        // The map view is paused and destroyed only if onCreate was called on it.
        if (mapView != null && isMapReady) {
            mapView.onPause();
            mapView.onDestroy();
        }
        isMapReady = false;

        super.onDestroyView();
        dismiss();
    }

    /**
     * Used on configuration change, while dismiss is used when the view is destroyed; both null
     * the field, so each menu is closed or dismissed at most once.
     */
    private void close() {
        if (floatingActionMenuButton != null) {
            floatingActionMenuButton.close();
            floatingActionMenuButton = null;
        }
    }

    private void dismiss() {
        if (floatingActionMenuButton != null) {
            floatingActionMenuButton.dismiss();
            floatingActionMenuButton = null;
        }
    }

    private void setupGoogleMap() {
        // Returns early while a map is held, so repeated setupView calls do not register a second
        // callback.
        if (googleMap != null) return;

        try {
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap gMap) {
                    googleMap = gMap;
                    googleMapReady();
                }
            });
        } catch (Exception ex) {
            // A failure is only logged; googleMap then stays null and the map buttons do nothing.
            Logger.log(getContext(), ex);
        }
    }

    @Override
    protected void setupView(View view) {
        // the map is requested again only if the fragment was not left for entity creation
        boolean isFirstSetup = true;
        // Example: onAddNewEntityButton sets wasDetached, the next setupView clears it and sets
        // isFirstSetup to false, so setupGoogleMap is skipped once.
        if (wasDetached) {
            wasDetached = false;
            isFirstSetup = false;
        }

        super.setupView(view);

        // the map view is created with a short delay, once only
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A local copy is used because destroyAll may null the field during the 250 ms
                // delay.
                CustomMapView mapView = MapFragment.this.mapView;

                // The isMapReady check turns a later duplicate runnable into a no-op, so onCreate
                // is called at most once per view.
                if (!isMapReady && mapView != null) {
                    // onCreate gets null, so no saved map state is restored.
                    mapView.onCreate(null);
                    isMapReady = true;
                    // Resumed right away because onResume calls made before isMapReady was set
                    // were not forwarded.
                    mapView.onResume();
                }
            }
        }, 250);

        if (isFirstSetup) {
            setupGoogleMap();
        }

        setupVoiceCommandButton();
        // Map buttons scale in one second after setup.
        showMapFAButtons(1000, true);

    }

    /**
     * The runnable reads the button fields when it fires, not when posted; nothing is scheduled
     * while the fragment has no view.
     */
    protected void showMapFAButtons(int delay, boolean show) {
        if (getView() == null) return;
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorHelper.viewScaleVisibility(toggleMapTypeButton, show, 250, 0);
                AnimatorHelper.viewScaleVisibility(currLocation, show, 250, 0);
            }
        }, delay);
    }

    @Override
    protected boolean isVoiceCommandsButtonVisible() {
        return true;
    }

    @Override
    public String getDefaultTitle() {
        return null;
    }

    @Override
    public String getModelId() {
        return "_shared";
    }

    private void setupVoiceCommandButton() {
        VoiceCommandsCircleButton voiceCommandButton = (VoiceCommandsCircleButton) getLifecycleActivity().findViewById(R.id.fab_voice_commands_button);

        // Looked up on the activity and bound to this fragment's data model on each setup and each
        // time the fragment is shown again.
        VoiceRecognitionHelperOnMap.setupVoiceCommandButton(voiceCommandButton, (EntityModelBase) getDataModel(), true, this);
    }

    private void googleMapReady() {
        if (googleMap != null) {
            // Gestures stay on while the built-in zoom controls and my-location button are hidden;
            // this layout's floating buttons do those jobs.
            googleMap.getUiSettings().setScrollGesturesEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            MapsInitializer.initialize(getContext());

            // Arms the first automatic zoom, done by onMyLocationChange once a fix arrives,
            // provided location permission is granted.
            shouldZoomToLastLocation = true;

            afterMapReady();
            verifyPermissions();
        }
    }

    private void verifyPermissions() {
        BaseActivity baseActivity = getBaseLayoutActivity();
        if (baseActivity != null) {
            // The callback gets whether location permission was granted: a grant turns on the
            // my-location layer and listener, a denial cancels the pending zoom.
            baseActivity.getPermissionHelper().requestPermissionsResult(PermissionHelper.Permissions.Location, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean result) {
                    if (result) {
                        setupMyLocation();
                    } else {
                        shouldZoomToLastLocation = false;
                    }
                    return null;
                }
            });
        }
    }

    private void setupMyLocation() {
        if (googleMap != null) {
            // setMyLocationEnabled needs location permission, which is why it runs only from the
            // granted branch.
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMyLocationChangeListener(this);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Each fix updates lastLocation, but only the first fix while the flag is set moves the
        // camera; the flag is cleared before zooming so later fixes do not re-zoom.
        lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (shouldZoomToLastLocation) {
            shouldZoomToLastLocation = false;
            zoomToLastLocation();
        }
    }

    private void zoomToLastLocation() {
        // Example: pressing the location button before any fix sets the flag, so the next
        // onMyLocationChange does the zoom instead.
        if (lastLocation != null) {
            if (googleMap != null)
                GoogleMapUtils.zoomToLocation(lastLocation, googleMap);
        } else
            shouldZoomToLastLocation = true;
    }

    private void setupButtonsListeners() {
        if (currLocation != null)
            currLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCurrLocationButton();
                }
            });

        if (toggleMapTypeButton != null)
            toggleMapTypeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleMapType();
                }
            });

        if (addNewEntityButton != null)
            addNewEntityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddNewEntityButton();
                }
            });
    }

    /**
     * Mirrors setupButtonsListeners so the shared activity button no longer calls into this
     * fragment.
     */
    private void unregisterButtonsListeners() {
        if (currLocation != null)
            currLocation.setOnClickListener(null);

        if (toggleMapTypeButton != null)
            toggleMapTypeButton.setOnClickListener(null);

        if (addNewEntityButton != null)
            addNewEntityButton.setOnClickListener(null);
    }

    private void onAddNewEntityButton() {
        // The entity class comes from the model's current entity; if opening creation throws
        // CannotUpdateEntityException a dialog for that class is shown, and destroy runs only on
        // success.
        Class entityClass = ((PreviewModelBase) getDataModel()).curEntity();
        try {
            WindowHelper.openCreateNewEntity(getContext(), entityClass);
            destroy();
        } catch (CannotUpdateEntityException e) {
            new CannotUpdateInfoDialog(getContext(),
                    new ExceptionType.Create(entityClass),
                    e
            ).show();
        }
    }

    /**
     * Subclasses may override; this version only marks the fragment so the next setupView skips
     * the map request.
     */
    protected void destroy() {
        wasDetached = true;
    }

    private void onCurrLocationButton() {
        zoomToLastLocation();
    }

    private void toggleMapType() {
        if (googleMap != null) {
            // Switches normal to satellite; any other type counts as not normal and switches to
            // normal. In satellite the button is a white icon on green, in normal a
            // colorPrimary600 icon on white.
            boolean isNormal = googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL;
            googleMap.setMapType(isNormal ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);

            if (toggleMapTypeButton != null) {
                toggleMapTypeButton.setColorFilter(isNormal ?
                        Color.WHITE : getResources().getColor(R.color.colorPrimary600));
                toggleMapTypeButton.setBackgroundTintList(ColorStateList.valueOf(isNormal ?
                        getResources().getColor(R.color.colorGreen600) : Color.WHITE));
            }
        }
    }

    /**
     * Null before the map callback has run and after the view is destroyed.
     */
    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    @Override
    public void setupCustomToolBar() {
        Log.v("MapFragment", "setupCustomToolBar");
        super.setupCustomToolBar();
        // Search is hidden here, which is why the search callbacks above are empty.
        toolBar.setSearchButtonVisibility(false);
        toolBar.setToolbarListener(this);
        updateProfileName();
    }

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        // Any returned result triggers a reload, whatever its request or result code.
        reload(true);
    }

    private void updateProfileName() {
        PreviewModelBase model = (PreviewModelBase) getDataModel();
        // Without a model only an error is logged; with a model but no active profile the toolbar
        // shows "Unknown profile" and its unavailable state is left unchanged.
        if (model != null) {
            ProfileItem profile = model.getActiveProfile();
            if (profile != null) {
                toolBar.setProfileState(profile.isUnavailable());
            }
            toolBar.setProfileName(profile == null ? "Unknown profile" : profile.getValue());
        } else {
            Log.e("Pipeliner fatal error", "No data model for previewFragment!");
        }
    }

    @Override
    public void setActive() {
        super.setActive();
        // The profile name is refreshed each time the fragment becomes active.
        updateProfileName();
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mapview, container, false);
    }

    @Override
    public void onResume() {
        Log.v("MapFragment", "onResume");
        super.onResume();
        // Lifecycle calls reach the map view only after its delayed creation.
        if (mapView != null && isMapReady) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        Log.v("MapFragment", "onPause");
        super.onPause();
        if (mapView != null && isMapReady) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        Log.v("MapFragment", "onDestroy");
        super.onDestroy();
        // destroyAll runs from both onDestroy and onDetach; the second run finds mapView null and
        // the listeners already removed.
        destroyAll();
    }

    @Override
    public void onDetach() {
        Log.v("MapFragment", "onDetach");
        super.onDetach();
        destroyAll();
    }

    @Override
    public void onAttach(Context context) {
        Log.v("MapFragment", "onAttach");

        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        Log.v("MapFragment", "onAttachFragment");
        super.onAttachFragment(childFragment);
    }

    /**
     * Removes the location listener, pauses and destroys a created map view, removes button
     * listeners and drops the view references.
     */
    private void destroyAll() {
        if (googleMap != null) {
            googleMap.setOnMyLocationChangeListener(null);
        }

        // The field ends up null on both branches; only a created map view is paused and
        // destroyed.
        if (mapView != null && isMapReady) {
            mapView.onPause();
            mapView.onDestroy();
            mapView = null;
        } else mapView = null;

        unregisterButtonsListeners();

        addNewEntityButton = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    private ScreenParams getScreenParams(){
        PreviewDataModel dataModel = (PreviewDataModel)getDataModel();
        ScreenParams screenParams = new ScreenParams(dataModel.getScreen());

        if (dataModel != null){
            // The params carry the screen, entity id, current entity class and pipeline id for the
            // profiles and settings screens.
            screenParams = new ScreenParams(dataModel.getScreen(), dataModel.getEntityId(), dataModel.curEntity());
            screenParams.setPipelineID(dataModel.getPipelineId());
        }

        return screenParams;
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        toolbarHelper.addIconButton(R.drawable.icon_list_white, GetLang.strById(R.string.lng_menu_map_view), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list icon switches the activity between the list and map views.
                GoogleMapUtils.toggleListAndMapView(getBaseLayoutActivity());
            }
        });
        toolbarHelper.addSettingsButton(new View.OnClickListener() {
            @Override
            public void onClick(View viewSettings) {
                // Settings open for a result under VIEW_SETTINGS_REQUEST, with the same screen
                // params as the profiles screen.
                WindowManager.showSettings(getLifecycleActivity(), WindowManager.SettingsScreenType.PREVIEW_SETTINGS, BaseActivity.VIEW_SETTINGS_REQUEST, getScreenParams());
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing again rebinds the voice button; the map buttons scale in after 250 ms when
        // shown, or out when hidden.
        if (!hidden) {
            setupVoiceCommandButton();
        }
        showMapFAButtons(250, !hidden);
    }
}
