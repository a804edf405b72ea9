/*
 * Robolectric UI tests for the app's global search, driven through AppDriver. Each test starts on
 * the main activity from ListsTest.openMain, opens the search fragment from the bottom menu, types
 * a query and polls the fragment's view until the expected record names show. Some tests tap a
 * result into EntityDetailActivity and finish it, then clear the query to check the recents list.
 * The check after each test hands teardown to AppDriver so that one test's screens do not carry
 * into the next.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.GlobalSearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Global search from the bottom menu: records of every kind whose name holds the text; an empty query shows the recents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class GlobalSearchTest {
    @After
    public void cleanup() {
        // Runs after each test, so whatever AppDriver set up for that test is torn down before the
        // next test starts.
        AppDriver.cleanup();
    }

    /** Opens the search from the bottom menu. */
    static GlobalSearchFragment openSearch(MainActivity main) {
        // The click goes through the decor view, which covers the whole window, so the button is
        // found wherever the bottom menu places it.
        AppDriver.click(main.getWindow().getDecorView(), R.id.searchButton);
        // Blocks until the main activity hosts a GlobalSearchFragment and returns it; the tests
        // read all results through its view.
        return AppDriver.waitFor(main, GlobalSearchFragment.class);
    }

    /** Types the query and waits out the search's pause after typing. */
    static void search(GlobalSearchFragment search, String text) {
        AppDriver.type(search.getView(), R.id.searchEdit, text);
        // Twenty idle passes give the delayed search time to start. Since the count is fixed,
        // callers still poll with waitUntil for results instead of relying on this loop alone.
        for (int i = 0; i < 20; i++) {
            AppDriver.idle();
        }
    }

    @Test
    public void searchFindsRecordsOfEveryKind() throws Exception {
        MainActivity main = ListsTest.openMain();
        GlobalSearchFragment search = openSearch(main);
        search(search, "blue");
        // Results arrive asynchronously, so this waits for one known name first; the checks below
        // assume the list is already filled.
        AppDriver.waitUntil("results", () -> AppDriver.showsText(search.getView(), "Blue Fjord Logistics"));
        AppDriver.screenshot(main, "search-blue");
        // Each of these names holds "blue" in some case, so each must be listed. The name is
        // passed as the assertion message, so a failure says which one is missing.
        for (String name : new String[]{"Blue Fjord fleet tracking", "Cold storage for Blue Fjord", "Demo at Blue Fjord", "Send proposal to Blue Fjord"}) {
            assertTrue(name, AppDriver.showsText(search.getView(), name));
        }
        // A record whose name lacks the text must not appear.
        assertFalse(AppDriver.showsText(search.getView(), "Castellan Foods"));

        // Opening a result makes it a recent record, which an empty query lists.
        search(search, "logistics");
        // Waits until the "1 Contacts" text is shown, which the test takes as the account's row
        // being in place before it taps the row.
        AppDriver.waitUntil("the account", () -> AppDriver.showsText(search.getView(), "1 Contacts"));
        // Opening the account is what adds it to the recents.
        AppDriver.clickText(search.getView(), "Blue Fjord Logistics");
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        // Finishing the detail screen returns to the same search fragment, whose view the next
        // steps keep using.
        detail.finish();
        // An empty query switches the list from matches to recents.
        search(search, "");
        AppDriver.waitUntil("recents", () -> AppDriver.showsText(search.getView(), "Blue Fjord Logistics"));
        AppDriver.screenshot(main, "search-recents");
        // The opportunity was listed in the earlier results but never opened, so it must not be
        // among the recents.
        assertFalse(AppDriver.showsText(search.getView(), "Blue Fjord fleet tracking"));
    }

    @Test
    public void searchMatchesAnyCaseLeavesOutDeletedRecordsAndSaysWhenNothingMatches() throws Exception {
        MainActivity main = ListsTest.openMain();
        // Reaches the entity manager through the Initializer singleton's global model, so the
        // removal goes through the app's own model before the search opens.
        EntityManager em = Initializer.getInstance().getGlobalModel().getEntityManager();
        // Removed before searching, so the query below must leave out this account's name while
        // other records holding the same text still appear.
        em.remove(em.find("Account", "a1000000-0000-4000-8000-000000000002"));
        GlobalSearchFragment search = openSearch(main);
        // An upper-case query against mixed-case names shows that matching ignores case.
        search(search, "CASTELLAN");
        AppDriver.waitUntil("results", () -> AppDriver.showsText(search.getView(), "Castellan kitchen sensors"));
        assertFalse(AppDriver.showsText(search.getView(), "Castellan Foods"));

        search(search, "zzz");
        // Builds the expected message from the same two string resources, with the no-results text
        // filled into the empty-list format, so the check follows any change to their wording.
        String none = String.format(main.getString(R.string.lng_empty_list), main.getString(R.string.lng_empty_list_no_results));
        AppDriver.waitUntil("no results", () -> AppDriver.showsText(search.getView(), none));
        // Results left over from the earlier query must be gone once nothing matches.
        assertFalse(AppDriver.showsText(search.getView(), "Castellan kitchen sensors"));
    }

    @Test
    public void resultsComeInPagesOfFifty() {
        MainActivity main = ListsTest.openMain();
        // Fifty-five accounts make one full page of 50 plus 5 left over; %02d pads the number, for
        // example "Paging account 07".
        for (int i = 1; i <= 55; i++) {
            ListsTest.addAccount(String.format("Paging account %02d", i));
        }
        GlobalSearchFragment search = openSearch(main);
        search(search, "paging");
        RecyclerView list = search.getView().findViewById(R.id.recyclerView);
        // The adapter can be null before the first results arrive, so the check guards it before
        // counting.
        AppDriver.waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 50);
        // After the first page the data model must report that more results remain.
        assertTrue(search.getDataModel().hasNext());

        // Scrolling to the end of the page loads the next one, which is the last.
        list.scrollToPosition(49);
        // 50 from the first page plus the remaining 5 gives 55.
        AppDriver.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 55);
        // The second page used up the matches, so no further page is reported.
        assertFalse(search.getDataModel().hasNext());
    }

    @Test
    public void recentsListTheLastOpenedFirstAndEachOnce() throws Exception {
        MainActivity main = ListsTest.openMain();
        GlobalSearchFragment search = openSearch(main);
        // Each pair is a query and the record to open from its results; the account is opened
        // first and last, with the food account in between.
        for (String[] open : new String[][]{{"logistics", "Blue Fjord Logistics"}, {"foods", "Castellan Foods"}, {"logistics", "Blue Fjord Logistics"}}) {
            search(search, open[0]);
            AppDriver.waitUntil(open[1], () -> AppDriver.showsText(search.getView(), open[1]));
            AppDriver.clickText(search.getView(), open[1]);
            AppDriver.waitForActivity(EntityDetailActivity.class).finish();
        }
        search(search, "");
        AppDriver.waitUntil("recents", () -> AppDriver.showsText(search.getView(), "Castellan Foods"));
        // A smaller y means higher on screen, so the account opened last must come first.
        assertTrue(ListsTest.y(search.getView(), "Blue Fjord Logistics") < ListsTest.y(search.getView(), "Castellan Foods"));
        RecyclerView list = search.getView().findViewById(R.id.recyclerView);
        // Three openings give two rows, because the account opened twice appears only once.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
