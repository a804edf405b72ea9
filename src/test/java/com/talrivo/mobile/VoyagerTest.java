package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Fragments.Voyager.VoyagerAccountsFragment;
import com.talrivo.mobile.Utils.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    private static String day(LocalDate d) {
        return TimeUtils.getFormattedDate(new DateNoTime(d.getYear(), d.getMonthValue(), d.getDayOfMonth()), TimeZone.getDefault());
    }

    @Test
    public void theAccountsVoyagerShowsTheMonthsFigures() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("Account");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        HelpTest.menu(main, "Accounts");
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the bottom menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.voyagerButton);
        VoyagerAccountsFragment voyager = AppDriver.waitFor(main, VoyagerAccountsFragment.class);
        TextView period = voyager.getView().findViewById(R.id.text_period);
        AppDriver.waitUntil("the figures", () -> period.getText().length() > 0);

        LocalDate first = LocalDate.now().withDayOfMonth(1);
        assertEquals(day(first) + " - " + day(first.plusMonths(1).minusDays(1)), period.getText().toString());
        assertTrue(AppDriver.showsText(voyager.getView(), "Account analysis"));
        assertTrue(AppDriver.showsText(voyager.getView(), "Accounts potential"));
    }
}
