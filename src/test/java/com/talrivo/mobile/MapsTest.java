/*
 * Covers the accounts' map and the location search. openAccountsMap goes through ListsTest's
 * helpers to the accounts list and its map menu item, then draws frames until the map reports a
 * marker through MapStandIn. chooseOnMap turns the GPS provider on, makes the search screen's
 * geocoder return one place, taps the map there and sets the location. returnResult hands the
 * search screen's result back to whichever screen started it. Two tests start the search from the
 * create menu, one for a new account whose form gets the address parts as default values and one
 * for an appointment's location field.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.Marker;
import com.talrivo.engine.Engine;
import com.talrivo.engine.MapStandIn;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SearchLocationMapActivity;
import com.talrivo.mobile.Elements.Forms.Inputs.LocationFormInput;
import com.talrivo.mobile.Fragments.Account.AccountMapFragment;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewAccountNavFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewNavigationFragment;
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The accounts' map and the location search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class MapsTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, and leaves the reset itself
     * to AppDriver.cleanup.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** The accounts' list, then its toolbar's map button: the accounts' map once it shows a marker. */
    static AccountMapFragment openAccountsMap() {
        MainActivity main = ListsTest.openMain();
        ListsTest.openList(main, R.id.icon_menu_account_default, AccountPreviewFragment.class, "Blue Fjord Logistics");
        // The map view is a toolbar menu item found by its localized title.
        AppDriver.clickMenu(main, GetLang.strById(R.string.lng_menu_map_view));
        AccountMapFragment map = AppDriver.waitFor(main, AccountMapFragment.class);
        // The pager scrolls to the map's page as frames are drawn.
        Bitmap frame = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        AppDriver.waitUntil("a marker", () -> {
            main.getWindow().getDecorView().draw(new Canvas(frame));
            // getGoogleMap is null until the map is ready, so it is checked before its markers are
            // read.
            return map.getGoogleMap() != null && !MapStandIn.markers(map.getGoogleMap()).isEmpty();
        });
        return map;
    }

    @Test
    public void theAccountsMapShowsAnAccountAtItsPosition() throws Exception {
        AccountMapFragment map = openAccountsMap();
        List<Marker> markers = MapStandIn.markers(map.getGoogleMap());
        // Of the accounts, only one has a position, so one marker is expected.
        assertEquals(1, markers.size());
        // A delta of 1e-9 makes the position match to its given digits.
        assertEquals(59.9139, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(10.7522, markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(DetailsTest.BLUE_FJORD, markers.get(0).getSnippet());
        // The other two accounts have no position yet.
        assertTrue(AppDriver.showsText(map.getView(), GetLang.strById(R.string.lng_preview_map_waiting)));
    }

    @Test
    public void aServerChangeBeforeTheFirstDownloadReachesTheMap() throws Exception {
        // The server geocoded Castellan Foods before this phone first downloaded the space.
        Engine.serverChange(AppDriver.SPACE, "a1000000-0000-4000-8000-000000000002", "latitude", 45.764);
        Engine.serverChange(AppDriver.SPACE, "a1000000-0000-4000-8000-000000000002", "longitude", 4.8357);
        AccountMapFragment map = openAccountsMap();
        // The second marker may arrive after the first one that openAccountsMap waited for, hence
        // a further wait.
        AppDriver.waitUntil("two markers", () -> MapStandIn.markers(map.getGoogleMap()).size() == 2);
        assertTrue(MapStandIn.markers(map.getGoogleMap()).stream().anyMatch(m -> m.getPosition().latitude == 45.764 && m.getPosition().longitude == 4.8357));
    }

    @Test
    public void theMarkersCardNamesItsAccountAndNavigatesThere() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName mapsApp = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // An activity for the maps app's package is registered, with a filter for ACTION_VIEW, the
        // geo scheme and the default category, so a geo intent resolves to it.
        shadowOf(pm).addActivityIfNotPresent(mapsApp);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(mapsApp, geo);
        AccountMapFragment map = openAccountsMap();

        // A tap on the first marker brings up that account's card in the map's view.
        MapStandIn.tap(map.getGoogleMap(), MapStandIn.markers(map.getGoogleMap()).get(0));
        AppDriver.waitUntil("the account's card", () -> AppDriver.showsText(map.getView(), "Blue Fjord Logistics"));
        AppDriver.click(map.getView(), R.id.map_navigate_button);
        Intent navigate;
        // Drains the app's started activities until the ACTION_VIEW one, skipping any others
        // started before it.
        do {
            navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(navigate.getAction()));
        // The URI holds latitude and longitude with six decimals, e.g. 59.9139 becomes 59.913900,
        // then zoom 17 and a query for the same point.
        assertEquals("geo:59.913900,10.752200?z=17&q=59.913900,10.752200", navigate.getDataString());
        // The intent names the maps app's package, which is why that package was registered above.
        assertEquals("com.google.android.apps.maps", navigate.getPackage());
    }

    /** The place the phone's geocoder finds at 59.913, 10.74. */
    static Address karlJohansGate() {
        Address place = new Address(Locale.UK);
        place.setAddressLine(0, "Karl Johans gate 22, 0159 Oslo, Norway");
        place.setThoroughfare("Karl Johans gate");
        place.setSubThoroughfare("22");
        place.setLocality("Oslo");
        place.setPostalCode("0159");
        place.setCountryName("Norway");
        place.setLatitude(59.913);
        place.setLongitude(10.74);
        return place;
    }

    /** In the location search (location on): a tap on the map at the place, then "Set location". */
    static void chooseOnMap(SearchLocationMapActivity search) throws Exception {
        // Turns the GPS provider on, so the search screen runs with location enabled.
        shadowOf((LocationManager) search.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // getGeoCoder is reached by reflection to get the search screen's own Geocoder;
        // setFromLocation makes its reverse lookups return this one place.
        shadowOf((Geocoder) ReflectionHelpers.callInstanceMethod(search, "getGeoCoder")).setFromLocation(Collections.singletonList(karlJohansGate()));
        View frame = search.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // Waits until the map fragment's frame holds a map before tapping it.
        AppDriver.waitUntil("the map", () -> MapStandIn.shownIn(frame) != null);
        GoogleMap map = MapStandIn.shownIn(frame);
        // The tap is at the same coordinates as the place, and its marker then shows at that
        // latitude.
        MapStandIn.tap(map, new LatLng(59.913, 10.74));
        AppDriver.waitUntil("the place's marker", () -> MapStandIn.markers(map).size() == 1);
        assertEquals(59.913, MapStandIn.markers(map).get(0).getPosition().latitude, 1e-9);
        assertTrue(AppDriver.showsText(search.getWindow().getDecorView(), "Karl Johans gate 22, Oslo, 0159, Norway"));
        AppDriver.click(search.getWindow().getDecorView(), R.id.set_location_button);
    }

    @Test
    public void aPlaceChosenInTheLocationSearchOpensANewAccountWithItsAddress() throws Exception {
        MainActivity main = ListsTest.openMain();
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.createButton);
        AddNewNavigationFragment create = AppDriver.waitFor(main, AddNewNavigationFragment.class);
        AppDriver.waitUntil("the create items", () -> AppDriver.showsText(create.getView(), "Account"));
        // clickContaining taps a view whose text contains the given words, here the account item,
        // then the location item on the next menu.
        AddressBookTest.clickContaining(create.getView(), "Account");
        AddressBookTest.clickContaining(AppDriver.waitFor(main, AddNewAccountNavFragment.class).getView(), "Location");
        SearchLocationMapActivity search = AppDriver.waitForActivity(SearchLocationMapActivity.class);
        chooseOnMap(search);

        // This class's returnResult is used, matching the request by the closed screen's
        // component.
        returnResult(main, search);
        // formOpened returns the intent that opened the form; its ScreenParams extra names the
        // entity class and carries the form's default values.
        ScreenParams form = (ScreenParams) CallsTest.formOpened().getSerializableExtra(ScreenParams.SCREEN_PARAMS);
        assertEquals(Account.class, form.getEntityClass());
        Collection<String> values = ((EditableFormParams) form.getValue("editableFormParams")).getDefaultValues().values();
        // The values are printed in the failure message, so a missing part shows what the form got
        // instead.
        assertTrue(values.toString(), values.containsAll(Arrays.asList("Karl Johans gate 22", "Oslo", "0159", "Norway")));
    }

    @Test
    public void anAppointmentsLocationFieldTakesThePlaceChosenOnTheMap() throws Exception {
        MainActivity main = ListsTest.openMain();
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.createButton);
        AddNewNavigationFragment create = AppDriver.waitFor(main, AddNewNavigationFragment.class);
        AppDriver.waitUntil("the create items", () -> AppDriver.showsText(create.getView(), "Appointment"));
        AddressBookTest.clickContaining(create.getView(), "Appointment");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        LocationFormInput[] field = new LocationFormInput[1];
        // A form's first build loads many classes under Robolectric: up to twice waitUntil's time.
        long half = System.currentTimeMillis() + 25000;
        AppDriver.waitUntil("the form", () -> (field[0] = find(form.getWindow().getDecorView())) != null || System.currentTimeMillis() > half);
        AppDriver.waitUntil("the location field", () -> (field[0] = find(form.getWindow().getDecorView())) != null);
        // right_icon_2 inside the location field opens the location search.
        AppDriver.click(field[0], R.id.right_icon_2);
        SearchLocationMapActivity search = AppDriver.waitForActivity(SearchLocationMapActivity.class);
        chooseOnMap(search);

        // The result goes back to the form, which started the search, not to the main screen.
        returnResult(form, search);
        AppDriver.waitUntil("the address in the field", () -> AppDriver.showsText(field[0], "Karl Johans gate 22, 0159 Oslo, Norway"));
    }

    /** Hands the closed screen's result back to the screen that started it (past the permission requests it made), as the system does. */
    static void returnResult(Activity to, Activity closed) {
        assertTrue(closed.isFinishing());
        Intent request;
        // Each pass takes the next start-for-result off the shadow's queue and discards requests
        // for other components, such as those made for permissions, until the closed screen's own.
        do {
            request = shadowOf(to).getNextStartedActivityForResult().intent;
        } while (!closed.getComponentName().equals(request.getComponent()));
        shadowOf(to).receiveResult(request, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        AppDriver.idle();
    }

    private static LocationFormInput find(View v) {
        // A hidden LocationFormInput is not returned, but its children are still searched below;
        // the first shown one found depth-first wins.
        if (v instanceof LocationFormInput && v.isShown()) {
            return (LocationFormInput) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LocationFormInput found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
