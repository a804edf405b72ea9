package com.talrivo.mobile;

import android.view.View;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.UI.Calendar.CalendarWithHeader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calendar: its agenda and month, answering an invitation and an appointment's attendees from its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalendarTest {
    /** Tom's weekly "Pipeline review" (stubs/data), to which Anna is invited. */
    private static final String REVIEW = "21000000-0000-4000-8000-000000000004";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    private static InviteeResponseEnum response() {
        GlobalModel model = Initializer.getInstance().getGlobalModel();
        return model.getEntityManager().find(Appointment.class, REVIEW).getInvitationForClient(model.getLoggedClient()).getResponse();
    }

    @Test
    public void theAgendaAndMonthShowTheAppointmentsAndAnInvitationIsAccepted() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the agenda", () -> AppDriver.showsText(decor, "Daily check-in") && AppDriver.showsText(decor, "Pipeline review"));

        CalendarWithHeader calendar = decor.findViewById(R.id.calendar);
        AppDriver.click(decor, R.id.monthLayout);
        AppDriver.waitUntil("the month", () -> calendar.getBinding().monthView.isShown());
        AppDriver.click(decor, R.id.monthLayout);
        AppDriver.waitUntil("the week", () -> !calendar.getBinding().monthView.isShown());

        AppDriver.clickText(decor, "Pipeline review");
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        View appointment = detail.getWindow().getDecorView();
        AppDriver.waitUntil("Accept", () -> AppDriver.showsText(appointment, "Accept"));
        AppDriver.clickText(appointment, "Accept");
        AppDriver.waitUntil("accepted", () -> response() == InviteeResponseEnum.Accepted);
    }

    /** Anna may not edit the attendees of her "Daily check-in": the edit button opens the attendee screen. */
    @Test
    public void theAttendeesScreenListsTheAttendees() {
        Engine.grantSubscription(AppDriver.SPACE);
        View decor = AppDriver.signInToMain(AppDriver.SPACE_NAME).getWindow().getDecorView();
        AppDriver.waitUntil("the agenda", () -> AppDriver.showsText(decor, "Daily check-in"));
        AppDriver.clickText(decor, "Daily check-in");
        View appointment = AppDriver.waitForActivity(EntityDetailActivity.class).getWindow().getDecorView();
        AppDriver.waitUntil("the attendees", () -> AppDriver.showsText(appointment, "Ingrid Solheim"));
        View header = AppDriver.findText(appointment, "Ingrid Solheim");
        while (header.findViewById(R.id.headerEditButton) == null) {
            header = (View) header.getParent();
        }
        header.findViewById(R.id.headerEditButton).performClick();
        View attendees = AppDriver.waitForActivity(SettingsActivity.class).getWindow().getDecorView();
        AppDriver.waitUntil("the attendees screen", () -> AppDriver.showsText(attendees, "Tom Reed")
                && AppDriver.showsText(attendees, "Ingrid Solheim") && AppDriver.showsText(attendees, "Unconfirmed"));
    }
}
