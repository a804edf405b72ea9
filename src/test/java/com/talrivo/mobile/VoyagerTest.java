/*
 * Robolectric tests for the voyager that the bottom menu opens over a list. Each test signs in or
 * opens the main screen, shows a list, and opens its voyager through openVoyager, which waits for
 * the period text as the sign that the figures have loaded. The expected periods are built with
 * day, which uses the app's own date format, so they match the screen exactly. One test opens the
 * voyager's settings form, picks a period, returns the form's result to the main activity and
 * checks both the new figures and the saved choice.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Fragments.Activity.TaskPreviewFragment;
import com.talrivo.mobile.Fragments.Calendar.CalendarFragment;
import com.talrivo.mobile.Fragments.Contact.ContactPreviewFragment;
import com.talrivo.mobile.Fragments.Lead.LeadPreviewFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerAccountsFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerCalendarFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerContactsFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerLeadsFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerOpportunitiesFragment;
import com.talrivo.mobile.Fragments.Voyager.VoyagerTasksFragment;
import com.talrivo.mobile.Utils.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.LocalDate;
import java.util.TimeZone;

/** Voyager: the bottom menu's voyager over a list shows that list's figures for the period, computed from the space's records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class VoyagerTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /**
     * Formats through TimeUtils in the default time zone, as the screen does, so expected period
     * strings compare equal to the displayed text.
     */
    private static String day(LocalDate d) {
        return TimeUtils.getFormattedDate(new DateNoTime(d.getYear(), d.getMonthValue(), d.getDayOfMonth()), TimeZone.getDefault());
    }

    /** The bottom menu's voyager over the list shown, once its figures are loaded. */
    private static <V extends VoyagerFragment<?>> V openVoyager(MainActivity main, Class<V> type) {
        View decor = main.getWindow().getDecorView();
        // The bottom menu is clicked only once it is enabled.
        AppDriver.waitUntil("the bottom menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.voyagerButton);
        V voyager = AppDriver.waitFor(main, type);
        TextView period = voyager.getView().findViewById(R.id.text_period);
        // The period text stays empty until the figures load, so non-empty text means the figures
        // are ready.
        AppDriver.waitUntil("the figures", () -> period.getText().length() > 0);
        return voyager;
    }

    private static EditableFormActivity openSettings(VoyagerFragment<?> voyager) {
        // Tapping the voyager's header opens its settings as a separate EditableFormActivity; the
        // label text shows that the form has filled.
        AppDriver.click(voyager.getView(), R.id.header);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AppDriver.waitUntil("the settings", () -> AppDriver.showsText(form.getWindow().getDecorView(), "Number of top most"));
        return form;
    }

    @Test
    public void theAccountsVoyagerShowsTheMonthsFigures() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("Account");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        HelpTest.menu(main, "Accounts");
        VoyagerAccountsFragment voyager = openVoyager(main, VoyagerAccountsFragment.class);
        TextView period = voyager.getView().findViewById(R.id.text_period);

        // The month runs from day 1 to the day before the next month's first; in a 30-day month,
        // day 1 plus one month minus one day gives day 30.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        assertEquals(day(first) + " - " + day(first.plusMonths(1).minusDays(1)), period.getText().toString());
        assertTrue(AppDriver.showsText(voyager.getView(), "Account analysis"));
        assertTrue(AppDriver.showsText(voyager.getView(), "Accounts potential"));
    }

    /** Each list's own voyager: its cards, filled from the space's records (a tall screen shows every card). */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    @SuppressWarnings("unchecked")
    public void eachListsVoyagerShowsItsOwnCardsFromTheRecords() {
        MainActivity main = ListsTest.openMain();
        // Each row holds the menu icon id, the list's preview fragment class, a record shown in
        // that list, the voyager fragment class, a card title, and a text filled from the records.
        Object[][] voyagers = {
            {R.id.icon_menu_calendar_default, CalendarFragment.class, "Daily check-in", VoyagerCalendarFragment.class, "Busy days", "Blue Fjord Logistics"},
            {R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Cold storage for Blue Fjord", VoyagerLeadsFragment.class, "Leads closed", "Tom Reed"},
            {R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Blue Fjord fleet tracking", VoyagerOpportunitiesFragment.class, "Hot now", "Greywater support renewal"},
            {R.id.icon_menu_contact_default, ContactPreviewFragment.class, "Ingrid Solheim", VoyagerContactsFragment.class, "Highest potential contacts", "(48,000.00 €)"},
            {R.id.icon_menu_task_default, TaskPreviewFragment.class, "Send proposal to Blue Fjord", VoyagerTasksFragment.class, "Most inactive tasks", "Call Luc about samples"},
        };
        for (Object[] v : voyagers) {
            // The casts depend on the column order of the rows above.
            ListsTest.openList(main, (int) v[0], (Class<Fragment>) v[1], (String) v[2]);
            View voyager = openVoyager(main, (Class<VoyagerFragment<?>>) v[3]).getView();
            // The text from the records appears after the cards are filled, so the test waits for
            // it before asserting the card title.
            AppDriver.waitUntil((String) v[5], () -> AppDriver.showsText(voyager, (String) v[5]));
            assertTrue((String) v[4], AppDriver.showsText(voyager, (String) v[4]));
        }
    }

    /** The voyager's settings form: the period chosen there is kept and the figures are computed for it. */
    @Test
    public void aPeriodChosenInTheVoyagersSettingsIsKeptAndUsed() {
        MainActivity main = ListsTest.openMain();
        ListsTest.openList(main, R.id.icon_menu_contact_default, ContactPreviewFragment.class, "Ingrid Solheim");
        VoyagerContactsFragment voyager = openVoyager(main, VoyagerContactsFragment.class);
        EditableFormActivity form = openSettings(voyager);
        form.findViewById(R.id.input_text).performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(3); // week, month, quarter, year
        // Back closes the form, and returnResult hands the form's result to the main activity so
        // the voyager takes up the new period.
        form.onBackPressed();
        ListsTest.returnResult(main, form);

        TextView period = voyager.getView().findViewById(R.id.text_period);
        // The year runs from day 1 of the year to the day before the next year's first day.
        LocalDate first = LocalDate.now().withDayOfYear(1);
        String year = day(first) + " - " + day(first.plusYears(1).minusDays(1));
        AppDriver.waitUntil("the year's figures", () -> year.equals(period.getText().toString()));
        // Reopening the settings shows the year option still chosen, so the choice was kept.
        assertTrue(AppDriver.showsText(openSettings(voyager).getWindow().getDecorView(), "Current year"));
    }
}
