/*
 * Shows a record's address, phone and email with a small map of the geocoded address and, once
 * location permission is granted, the distance from the user's position. bind fills the text views
 * from a ContactInformationStrategy and hides empty rows, then loads the map asynchronously. When
 * the map is ready, the full address is geocoded on a background thread, and the marker and click
 * handlers are set on the UI thread. isDetached tracks whether the view is attached, so location
 * callbacks stop updating a map that was destroyed on detach. setOverviewDataStrategy must be
 * called before loadStrategyData and bind.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ContactInformationStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Elements.Forms.Inputs.EmailSpan;
import com.talrivo.mobile.Elements.Forms.Inputs.PhoneNumberSpan;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;
import com.talrivo.mobile.Utils.googleMap.GoogleMapUtils;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ContactInformation extends LinearLayout implements OverviewElement, GoogleMap.OnMyLocationChangeListener, ColoredElement {

    private OverviewElementDataStrategy strategy;
    private GoogleMap googleMap;
    private TextView address;
    private TextView city;
    private TextView country;
    private TextView email;
    private TextView phone;
    private TextView state_and_zip_code;
    private TextView web_page;
    private MapView mapView;
    private TextView mapDistance;
    private View phoneDivider;
    private View emailDivider;
    private View webPageDivider;
    private FrameLayout phoneLayout;
    private FrameLayout emailLayout;
    private FrameLayout webPageLayout;
    /**
     * Written by the geocoding thread and read on the UI thread by the marker, click and location
     * handlers; it is null until an address has been resolved.
     */
    private LatLng addressLocation;
    private Geocoder geoCoder;
    /**
     * Set to true in onDetachedFromWindow and cleared on attach; setupMyLocation and
     * onMyLocationChange check it, so they do nothing after the map has been destroyed.
     */
    private boolean isDetached;
    private TextView address_label;
    private LinearLayout address_layout;

    public ContactInformation(Context context) {
        super(context);
        init();
    }

    public ContactInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Field initializers run after the super constructor but before init, so getContext is already
     * usable here. The callback fades the map to transparent over 100 ms; HideMapViewHelper
     * decides when it is invoked.
     */
    private HideMapViewHelper hideMapViewHelper = HideMapViewHelper.Companion.fromContext(
            getContext(),
            new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (mapView != null) {
                        mapView.animate().alpha(0).setDuration(100).start();
                    }
                    return null;
                }
            }
    );

    /**
     * A blocking geocoder lookup, called only from the background thread in showAddressOnMap. It
     * asks for up to 5 matches but uses only the first; no match, or any exception, yields null.
     */
    private LatLng getLocationFromAddress(String strAddress) {
        try {
            List<Address> addresses = geoCoder.getFromLocationName(strAddress, 5);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address a = addresses.get(0);
            return new LatLng(a.getLatitude(), a.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private void init() {
        isDetached = false;
        // A default-locale geocoder is created once per view and reused for every lookup.
        geoCoder = new Geocoder(getContext());
        inflate(getContext(), R.layout.element_account_contact_address, this);

        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        state_and_zip_code = findViewById(R.id.state_and_zip_code);
        country = findViewById(R.id.country);
        phone = findViewById(R.id.phone);

        email = findViewById(R.id.email);
        web_page = findViewById(R.id.web_page);
        mapView = findViewById(R.id.mapView);
        // MapView needs its lifecycle calls forwarded by hand: it is created here with no saved
        // state, resumed in onMapReady, and paused and destroyed on detach.
        mapView.onCreate(null);
        mapDistance = findViewById(R.id.mapDistance);
        phoneDivider = findViewById(R.id.phone_divider);
        emailDivider = findViewById(R.id.email_divider);
        webPageDivider = findViewById(R.id.webpage_divider);
        phoneLayout = findViewById(R.id.phone_layout);
        emailLayout = findViewById(R.id.email_layout);
        webPageLayout = findViewById(R.id.web_page_layout);

        address_layout = findViewById(R.id.address_layout);

        address_label = findViewById(R.id.address_label);
        address_label.setText(getAddressLabelString());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
        if(hideMapViewHelper != null){
            hideMapViewHelper.onAttachedToWindow();
        }
    }

    private void showAddressOnMap(final String address) {
        // A null or empty address skips geocoding, leaving the map without a marker.
        if (TextUtils.isEmpty(address)) {
            return;
        }

        // Geocoding runs off the main thread because it can block on network I/O. The map calls
        // are then posted back to the UI thread, since GoogleMap may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addressLocation = getLocationFromAddress(address);
                // googleMap is already set at this point because showAddressOnMap is only called
                // from onMapReady after the assignment.
                if (addressLocation != null  && googleMap != null) {
                    mapView.post(new Runnable() {
                        @Override
                        public void run() {
                            googleMap.setOnMapClickListener(onMapViewClick);
                            googleMap.setOnMarkerClickListener(onMapViewMarkerClick);
                            GoogleMapUtils.showMarkerOnMap(addressLocation, googleMap, true);

                            // The context must wrap a BaseActivity, because the location permission
                            // request goes through its PermissionHelper.
                            BaseActivity activity = (BaseActivity) Utility.scanForContextActivity(getContext());
                            // With no activity in the context chain, the marker still shows but
                            // location permission is never requested, so no distance appears.
                            if (activity == null) {
                                return;
                            }

                            // setupMyLocation runs only from the permission callback, because
                            // enabling the my-location layer requires location permission.
                            activity.getPermissionHelper().requestPermissions(PermissionHelper.Permissions.Location, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    setupMyLocation();
                                    return null;
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }

    private void setupMyLocation() {
        if (googleMap != null && !isDetached) {
            // The built-in my-location button is hidden; location updates go to
            // onMyLocationChange, which computes the distance.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMyLocationChangeListener(ContactInformation.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before the map is torn down, so pending location callbacks see the view as detached.
        isDetached = true;

        if(hideMapViewHelper != null){
            hideMapViewHelper.onDetachedFromWindow();
        }

        if (mapView != null) {
            mapView.onPause();
            mapView.onDestroy();
        }
        if (googleMap != null) {
            // Removing the listener and clearing the map stops further distance updates and drops
            // the marker.
            googleMap.setOnMyLocationChangeListener(null);
            googleMap.clear();
        }
    }

    private void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * With hideIfEmpty, the view is GONE for null or empty text and VISIBLE otherwise; the text is
     * set either way.
     */
    private void setText(TextView view, String text, boolean hideIfEmpty) {
        if (hideIfEmpty) {
            setVisibility(view, !TextUtils.isEmpty(text));
        }
        view.setText(text);
    }

    private void setAddress(String address) {
        setText(this.address, address, true);
    }

    private void setCity(String city) {
        setText(this.city, city, true);
    }

    private void setStateAndZipCode(String state, String zipCode) {
        // Joins as "state, zip" only when both are present; otherwise the one present is used
        // alone. A missing state with zip "12345" gives "12345", and both empty gives the empty
        // state, which hides the row.
        String stateAndZip = String.format("%s, %s", state, zipCode);

        if (TextUtils.isEmpty(state)) {
            stateAndZip = zipCode;
        }
        if (TextUtils.isEmpty(zipCode)) {
            stateAndZip = state;
        }

        setText(state_and_zip_code, stateAndZip, true);
    }

    private void setCountry(String country) {
        setText(this.country, country, true);
    }

    private void setPhone(String phone) {
        setText(this.phone, phone, true);
        // Turns phone numbers in the displayed text into tappable spans, so it must run after the
        // text is set.
        PhoneNumberSpan.replaceNumbers(getContext(), this.phone.getText());
        // The divider and container follow the phone row's visibility, so an empty phone hides the
        // whole block; setAddressLayoutVisibility later overrides the divider.
        this.phoneDivider.setVisibility(this.phone.getVisibility());
        this.phoneLayout.setVisibility(this.phone.getVisibility());
    }

    private void setEmail(String email) {
        setText(this.email, email, true);
        // Requires the strategy's model to be set; passes the hosting BaseActivity and the entity
        // to the email span handling.
        EmailSpan.Companion.replaceProcedure(this.email.getText(),
                (BaseActivity) Utility.scanForContextActivity(getContext()),
                (AbstractEntity) strategy.getModel().getEntityData());
        this.emailDivider.setVisibility(this.email.getVisibility());
        this.emailLayout.setVisibility(this.email.getVisibility());
    }

    private void setWebPage(String webpage) {
        setText(web_page, webpage, true);
        webPageDivider.setVisibility(web_page.getVisibility());
        this.webPageLayout.setVisibility(web_page.getVisibility());
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        // This is a plain cast, so bind throws ClassCastException unless the strategy is a
        // ContactInformationStrategy.
        final ContactInformationStrategy contactInformationStrategy = (ContactInformationStrategy) strategy;
        setAddress(contactInformationStrategy.getAddress());
        setCity(contactInformationStrategy.getCity());
        setEmail(contactInformationStrategy.getEmail());
        setCountry(contactInformationStrategy.getCountry());
        setPhone(contactInformationStrategy.getPhone());
        setStateAndZipCode(contactInformationStrategy.getState(), contactInformationStrategy.getZipCode());
        // The web page row is always given null, so it, its divider and its container stay hidden.
        setWebPage(null);

        try {

            // The map loads asynchronously, so the text rows are already bound when onMapReady
            // runs. Any exception from the request is logged rather than aborting bind.
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    ContactInformation.this.googleMap = googleMap;

                    // Scrolling and zooming are turned off so the map acts as a fixed preview;
                    // taps open the location through the click listeners instead.
                    ContactInformation.this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
                    ContactInformation.this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                    ContactInformation.this.googleMap.getUiSettings().setZoomGesturesEnabled(false);

                    MapsInitializer.initialize(getContext());
                    // Resumed here so the map view starts drawing once the map is ready.
                    mapView.onResume();

                    if(contactInformationStrategy != null) {
                        showAddressOnMap(composeFullAddress(contactInformationStrategy));
                    }
                }
            });
        } catch (Exception ex) {
            Logger.log(getContext(), ex);
        }

        // Runs after all the setters because it reads the visibility they set.
        setAddressLayoutVisibility();
        setComponentVisibility();
    }

    private void setAddressLayoutVisibility() {
        address_layout.setVisibility(textViewsHaveText() ?
                VISIBLE : GONE);
        // The phone divider therefore appears only when some address line is shown, whatever
        // setPhone decided.
        this.phoneDivider.setVisibility(address_layout.getVisibility());
    }

    /**
     * Returns true as soon as any of the four address views has non-empty text.
     */
    private boolean textViewsHaveText() {
        TextView[] textViews = {address, city, state_and_zip_code, country };
        for(TextView curTextView : textViews) {
            if(!TextUtils.isEmpty(curTextView.getText())) {
                return true;
            }
        }
        return false;
    }

    private void setComponentVisibility(){
        // Feeds the inherited one-argument setVisibility below, so the whole element is hidden
        // when none of these seven rows is visible.
        TextView[] textViews = { phone, email, web_page, address, city, state_and_zip_code, country };

        boolean componentVisibility = false;
        for(TextView curTextView : textViews){
            if(curTextView.getVisibility() == VISIBLE){
                componentVisibility = true;
                break;
            }
        }

        setVisibility(componentVisibility ? VISIBLE : GONE);
    }

    /**
     * Joins the non-empty parts with ", " in the order address, city, country, zip code, state.
     * The separator is added only after something is already present, so there is no leading
     * comma. With only address "Main St 1" and city "Springfield", the result is "Main St 1,
     * Springfield".
     */
    private String composeFullAddress(ContactInformationStrategy contactInformationStrategy) {
        StringBuilder fullAddress = new StringBuilder();
        if (!TextUtils.isEmpty(contactInformationStrategy.getAddress())) {
            fullAddress.append(contactInformationStrategy.getAddress());
        }

        if (!TextUtils.isEmpty(contactInformationStrategy.getCity())) {
            if (fullAddress.length() > 0) fullAddress.append(", ");
            fullAddress.append(contactInformationStrategy.getCity());
        }

        if (!TextUtils.isEmpty(contactInformationStrategy.getCountry())) {
            if (fullAddress.length() > 0) fullAddress.append(", ");
            fullAddress.append(contactInformationStrategy.getCountry());
        }

        if (!TextUtils.isEmpty(contactInformationStrategy.getZipCode())) {
            if (fullAddress.length() > 0) fullAddress.append(", ");
            fullAddress.append(contactInformationStrategy.getZipCode());
        }

        if (!TextUtils.isEmpty(contactInformationStrategy.getState())) {
            if (fullAddress.length() > 0) fullAddress.append(", ");
            fullAddress.append(contactInformationStrategy.getState());
        }

        return fullAddress.toString();
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (googleMap != null && !isDetached) {
            // The map is cleared on every update and the address marker is added again, so markers
            // do not pile up.
            googleMap.clear();
            Log.i("onMyLocationChange", "Position:" + location.getLatitude() + " " + location.getLongitude());
            if (addressLocation != null) {
                // Location.distanceBetween writes the distance in metres to result[0]; the array
                // has three slots because it may also write the bearings.
                float[] result = new float[3];
                Location.distanceBetween(
                        location.getLatitude(),
                        location.getLongitude(),
                        addressLocation.latitude,
                        addressLocation.longitude,
                        result);

                mapDistance.setVisibility(View.VISIBLE);
                // Half a metre is added before formatting; 2499.5 m becomes 2500 m, shown as "2.50
                // km" or "1.55 mi".
                mapDistance.setText(getCalcLocalizedMetrics(result[0]+0.5f));
                Log.i("onMyLocationChange", "Distance:" + result[0]);

                GoogleMapUtils.showMarkerOnMap(addressLocation, googleMap, true);
            }
        }
    }

    private String getCalcLocalizedMetrics(float distance) {
        // Miles are used only when the default locale's country is the United States, at 1609.344
        // metres per mile; every other country gets kilometres. Both use two decimals, formatted
        // in the default locale.
        if (Locale.getDefault().getISO3Country().equalsIgnoreCase(Locale.US.getISO3Country())) {
            return String.format("%.2f %s", distance / 1609.344, "mi");
        } else{
            return String.format("%.2f %s", distance / 1000.0, "km");
        }
    }

    /**
     * Marker and map taps open the resolved location through IntentActionHelper; before geocoding
     * succeeds they do nothing. Returning false keeps the map's default marker behaviour.
     */
    private GoogleMap.OnMarkerClickListener onMapViewMarkerClick = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (addressLocation != null) {
                IntentActionHelper.intentActionMap(Utility.scanForContextActivity(getContext()), addressLocation);
            }
            return false;
        }
    };

    private GoogleMap.OnMapClickListener onMapViewClick = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            if (addressLocation != null) {
                IntentActionHelper.intentActionMap(Utility.scanForContextActivity(getContext()), addressLocation);
            }
        }
    };

    @Override
    public ElementColor getTopColor() {
        return ElementColor.White;
    }

    @Override
    public ElementColor getBottomColor() {
        return ElementColor.White;
    }

    /**
     * Returns a string resource id, which init passes to TextView.setText.
     */
    private int getAddressLabelString() {
        return R.string.lng_Address_Contact_Cell_Address;
    }

    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = strategy;
    }

}
