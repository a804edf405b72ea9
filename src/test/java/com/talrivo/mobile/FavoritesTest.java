/*
 * Robolectric tests of the favorites panel on a 400 by 800 dp screen, where an account is already
 * stored as a favorite and a second one is not. openFavorites always shows a freshly opened panel,
 * and tapStar adds or removes the open record through the star in its detail toolbar. The tests
 * change the favorites either from a detail's header or from the star on a list row, then reopen
 * the panel to check the stored state.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Fragments.FavoritesFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Favorites from the bottom menu; the star in a record's header adds it and removes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class FavoritesTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Opens the favorites afresh from the bottom menu. */
    static FavoritesFragment openFavorites(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The favorites button toggles the panel. An open panel is closed first, and the helper
        // waits until it has gone, so the panel returned is newly opened and reflects the current
        // favorites.
        if (main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FavoritesFragment)) {
            AppDriver.click(decor, R.id.favoritesButton);
            AppDriver.waitUntil("favorites closed", () -> main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof FavoritesFragment));
        }
        AppDriver.click(decor, R.id.favoritesButton);
        return AppDriver.waitFor(main, FavoritesFragment.class);
    }

    /** Taps the star in the header of the record's detail screen. */
    static void tapStar(EntityDetailActivity detail) {
        Toolbar toolbar = detail.findViewById(R.id.main_toolbar);
        // The menu item's id is a string resource id. The same id is tapped both to add and to
        // remove a favorite, so the item keeps this id in either state.
        AppDriver.waitUntil("the star", () -> toolbar.getMenu().findItem(R.string.icon_favorite_off) != null);
        toolbar.getMenu().performIdentifierAction(R.string.icon_favorite_off, 0);
        AppDriver.idle();
    }

    @Test
    public void theStarAddsAndRemovesAFavorite() throws Exception {
        MainActivity main = ListsTest.openMain();
        FavoritesFragment favorites = openFavorites(main);
        AppDriver.waitUntil("the stored favorite", () -> AppDriver.showsText(favorites.getView(), "Blue Fjord Logistics"));
        // Castellan Foods is not yet a favorite at the start.
        assertFalse(AppDriver.showsText(favorites.getView(), "Castellan Foods"));

        AccountPreviewFragment accounts = ListsTest.openList(main, R.id.icon_menu_account_default, AccountPreviewFragment.class, "Castellan Foods");
        AppDriver.clickText(accounts.getView(), "Castellan Foods");
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        tapStar(detail);
        // Finishing the detail brings the main screen back to the front before the panel is
        // reopened.
        detail.finish();

        FavoritesFragment added = openFavorites(main);
        AppDriver.waitUntil("the new favorite", () -> AppDriver.showsText(added.getView(), "Castellan Foods"));
        AppDriver.screenshot(main, "favorites");
        assertTrue(AppDriver.showsText(added.getView(), "Blue Fjord Logistics"));

        AppDriver.clickText(added.getView(), "Castellan Foods");
        EntityDetailActivity again = AppDriver.waitForActivity(EntityDetailActivity.class);
        tapStar(again);
        again.finish();
        FavoritesFragment removed = openFavorites(main);
        AppDriver.waitUntil("the stored favorite", () -> AppDriver.showsText(removed.getView(), "Blue Fjord Logistics"));
        assertFalse(AppDriver.showsText(removed.getView(), "Castellan Foods"));
    }

    @Test
    public void theStarInTheListTakesARecordOffAndAnEmptyListSaysSo() {
        MainActivity main = ListsTest.openMain();
        FavoritesFragment favorites = openFavorites(main);
        AppDriver.waitUntil("the stored favorite", () -> AppDriver.showsText(favorites.getView(), "Blue Fjord Logistics"));
        View row = AppDriver.findText(favorites.getView(), "Blue Fjord Logistics");
        // Climbs from the name's text view up to the row that holds the star. This relies on the
        // name and the star being in the same row.
        while (row.findViewById(R.id.favorites_button) == null) {
            row = (View) row.getParent();
        }
        TextView star = row.findViewById(R.id.favorites_button);
        star.performClick();
        AppDriver.idle();
        // The star shows the "off" icon right away, but the row is only gone after the panel is
        // reopened.
        assertEquals(main.getString(R.string.icon_favorite_off), star.getText().toString());

        FavoritesFragment reopened = openFavorites(main);
        // With the only favorite removed, the reopened panel shows the empty-list message.
        AppDriver.waitUntil("the empty list", () -> AppDriver.showsText(reopened.getView(), main.getString(R.string.lng_favorites_empty_screen)));
        assertFalse(AppDriver.showsText(reopened.getView(), "Blue Fjord Logistics"));
    }
}
