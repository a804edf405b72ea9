/*
 * The tests sign in to the granted space and drive the calendar on MainActivity, the appointment
 * detail screen and the editable form, then check the result in the app's entity store rather than
 * on the screen. The screen qualifiers give a fixed 411 by 891 dp display, so the geometry of the
 * week view used by the tap test is the same on every run. openAppointment and editAttendees are
 * package-visible static helpers, and FormsTest and DetailsTest lend helpers for forms and view
 * searches. AppDriver.cleanup runs after each test.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentContactInviteesRelation;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.FormDateTimePicker;
import com.talrivo.mobile.Fragments.EditForm.AppointmentCreateFragment;
import com.talrivo.mobile.Fragments.EditForm.AttendeeEditFragment;
import com.talrivo.mobile.UI.Calendar.CalendarPickerView;
import com.talrivo.mobile.UI.Calendar.CalendarStyle;
import com.talrivo.mobile.UI.Calendar.CalendarWithHeader;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The calendar: its agenda and month, answering an invitation, inviting attendees from the detail and the create form, moving an appointment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalendarTest {
    /** Tom's weekly "Pipeline review" (stubs/data), to which Anna is invited. */
    private static final String REVIEW = "21000000-0000-4000-8000-000000000004";
    /** Anna's daily "Daily check-in", to which Tom and the contact Ingrid are invited. */
    private static final String DAILY = "21000000-0000-4000-8000-000000000003";

    @After
    public void cleanup() {
        // Resets the app's singletons and fails the test on any recorded crash.
        AppDriver.cleanup();
    }

    private static InviteeResponseEnum response() {
        GlobalModel model = Initializer.getInstance().getGlobalModel();
        // The invitation of the signed-in client on the review appointment, read fresh from the
        // entity manager on each poll.
        return model.getEntityManager().find(Appointment.class, REVIEW).getInvitationForClient(model.getLoggedClient()).getResponse();
    }

    @Test
    public void theAgendaAndMonthShowTheAppointmentsAndAnInvitationIsAccepted() {
        Engine.grantSubscription(AppDriver.SPACE);
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View decor = main.getWindow().getDecorView();
        // Both subjects being shown means the agenda has loaded its appointments.
        AppDriver.waitUntil("the agenda", () -> AppDriver.showsText(decor, "Daily check-in") && AppDriver.showsText(decor, "Pipeline review"));

        CalendarWithHeader calendar = decor.findViewById(R.id.calendar);
        // monthLayout toggles the view: the first click shows the month, the second goes back to
        // the week.
        AppDriver.click(decor, R.id.monthLayout);
        AppDriver.waitUntil("the month", () -> calendar.getBinding().monthView.isShown());
        AppDriver.click(decor, R.id.monthLayout);
        AppDriver.waitUntil("the week", () -> !calendar.getBinding().monthView.isShown());

        AppDriver.clickText(decor, "Pipeline review");
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        View appointment = detail.getWindow().getDecorView();
        AppDriver.waitUntil("Accept", () -> AppDriver.showsText(appointment, "Accept"));
        AppDriver.clickText(appointment, "Accept");
        // Waits for the store to hold Accepted, not just for the button's state.
        AppDriver.waitUntil("accepted", () -> response() == InviteeResponseEnum.Accepted);
    }

    /** A tap in the week just right of a day's circle, still in that day's column, selects that day. */
    @Test
    public void aTapBesideADayInTheWeekSelectsThatDay() {
        Engine.grantSubscription(AppDriver.SPACE);
        View decor = AppDriver.signInToMain(AppDriver.SPACE_NAME).getWindow().getDecorView();
        AppDriver.waitUntil("the agenda", () -> AppDriver.showsText(decor, "Daily check-in"));
        CalendarWithHeader calendar = decor.findViewById(R.id.calendar);
        // The pager is the first child of weekView; each of its children is a week page.
        ViewGroup pager = (ViewGroup) calendar.getBinding().weekView.getChildAt(0);
        CalendarPickerView week = (CalendarPickerView) pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Keeps the child whose getPage() is 1; if none has that page, the first child stays
            // chosen.
            week = ((CalendarPickerView) pager.getChildAt(i)).getPage() == 1 ? (CalendarPickerView) pager.getChildAt(i) : week;
        }
        CalendarStyle style = week.getStyle();
        // Seven day circles have six gaps between their left edges: with a width of 1000, padding
        // 20 and day width 100, column = (1000 - 40 - 100) / 6 ≈ 143.3.
        float column = (week.getWidth() - 2 * style.getDimenPaddingHorizontal() - style.getDimenDayWidth()) / 6;
        // With those numbers x = 20 + 573.3 - 1 ≈ 592.3: the fourth circle spans 450 to 550, and
        // the fifth column starts at 593.3, so the tap lands right of the circle yet inside its
        // column.
        float x = style.getDimenPaddingHorizontal() + 4 * column - 1; // the right end of the fourth day's column
        // The font ascent is negative, so subtracting it adds the header text's height; the two
        // paddings and that height give the top of the day row, and half the day width reaches the
        // circles' middle.
        float y = style.getDimenHeaderPaddingTop() - style.getHeaderText().getFontMetrics().ascent + style.getDimenHeaderPaddingBottom() + style.getDimenDayWidth() / 2;
        // A down and an up at the same point, with zero times and meta state, make one tap.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));

        // A clone, because add changes the Calendar in place; the first day shown plus three days
        // is the fourth day.
        Calendar fourth = (Calendar) week.getFirstLast().getFirst().clone();
        fourth.add(Calendar.DAY_OF_MONTH, 3);
        Calendar selected = Calendar.getInstance();
        selected.setTime(calendar.getSelectedTime());
        // Only the day of the month is compared, which is enough within one week unless the week
        // crosses a month end with repeated day numbers.
        assertEquals(fourth.get(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
    }

    /** Anna organizes "Daily check-in": she finds a contact by name on the attendee form and invites her. */
    @Test
    public void theOrganizerInvitesAContactFoundByName() {
        // Opens the daily appointment and taps the Attendees edit button, found through a contact
        // already invited.
        editAttendees(openAppointment("Daily check-in").getWindow().getDecorView(), "Ingrid Solheim");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View attendees = AppDriver.waitFor(form, AttendeeEditFragment.class).getView();
        // FormsTest.waitLong polls like waitUntil, for the attendee input that the form adds once
        // loaded.
        FormsTest.waitLong("the attendee field", () -> attendees.findViewById(R.id.attendeeTextView) != null);
        ((TextView) attendees.findViewById(R.id.attendeeTextView)).append("Priya");
        // The typed part of the name makes the form list matching contacts; the full name is one
        // of them.
        AppDriver.waitUntil("the suggestion", () -> AppDriver.showsText(attendees, "Priya Shah"));
        AppDriver.clickText(attendees, "Priya Shah");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        // "Send the updated invitation to the attendees again?" No.
        AppDriver.clickDialogButton(android.R.id.button2);
        // Passes once any contact invitation of the appointment has the typed first name.
        AppDriver.waitUntil("Priya invited", () -> {
            for (AppointmentContactInviteesRelation r : FormsTest.entities().find(Appointment.class, DAILY).getContactInvitations()) {
                if ("Priya".equals(r.getContact().getFirstName())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A new appointment from the create menu, with a contact invited on its form: both are saved. */
    @Test
    public void aNewAppointmentIsSavedWithTheAttendeeInvitedOnItsForm() {
        // FormsTest.tapCreate picks Appointment from the create menu; the form it opens is awaited
        // below.
        FormsTest.tapCreate("Appointment");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View fields = AppDriver.waitFor(form, AppointmentCreateFragment.class).getView();
        FormsTest.waitLong("the attendee field", () -> fields.findViewById(R.id.attendeeTextView) != null);
        // FormsTest.input finds the form's input whose floating label is Subject.
        FormsTest.input(fields, "Subject").setText("Visit Priya");
        ((TextView) fields.findViewById(R.id.attendeeTextView)).append("Priya");
        AppDriver.waitUntil("the suggestion", () -> AppDriver.showsText(fields, "Priya Shah"));
        AppDriver.clickText(fields, "Priya Shah");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.clickDialogButton(android.R.id.button2); // send the invitation by email? No
        // Exactly one appointment with the new subject must exist, so a double save would keep
        // this waiting.
        AppDriver.waitUntil("the appointment saved", () -> FormsTest.entities().getAppointmentRepository().findByName("Visit Priya").size() == 1);
        Appointment saved = FormsTest.entities().getAppointmentRepository().findByName("Visit Priya").get(0);
        // The first contact invitation saved with it must be the contact picked on the form.
        assertEquals("Priya", saved.getContactInvitations().at(0).getContact().getFirstName());
    }

    /** Anna moves "Daily check-in" to 10:30 on its edit form: the store holds the new start. */
    @Test
    public void anAppointmentMovedOnItsEditFormKeepsTheNewStart() {
        EntityDetailActivity detail = openAppointment("Daily check-in");
        // The toolbar menu fills after the detail loads, and clickMenu fails at once if Edit is
        // missing.
        AppDriver.waitUntil("Edit offered", () -> ((Toolbar) detail.findViewById(R.id.main_toolbar)).getMenu().size() > 0);
        AppDriver.clickMenu(detail, "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View decor = form.getWindow().getDecorView();
        // The date-time picker appears once the form has its values.
        FormsTest.waitLong("the form's values", () -> DetailsTest.find(decor, FormDateTimePicker.class) != null);
        // The start (the first date and time): its date kept, then its time set to 10:30.
        DetailsTest.find(DetailsTest.find(decor, FormDateTimePicker.class), EditText.class).performClick();
        // The first dialog is the date picker; its positive button keeps the date, and the time
        // picker dialog follows.
        AppDriver.clickDialogButton(android.R.id.button1);
        // The latest dialog is now the time picker, and its TimePicker is found by a search of its
        // window.
        TimePicker time = (TimePicker) DetailsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TimePicker.class);
        time.setHour(10);
        time.setMinute(30);
        AppDriver.clickDialogButton(android.R.id.button1);
        AppDriver.clickText(decor, "Save");
        AppDriver.clickDialogButton(android.R.id.button2); // send the update to the attendees? No
        // The form finishing after the dialog means the save went through.
        AppDriver.waitUntil("the form closes", form::isFinishing);
        Calendar start = Calendar.getInstance();
        // Read into a Calendar in the default time zone, where the picked 10:30 is checked.
        start.setTime(FormsTest.entities().find(Appointment.class, DAILY).getStartDate());
        assertEquals(10, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));
    }

    /**
     * Grants the space, signs in, waits for the subject in the agenda and opens its detail.
     */
    static EntityDetailActivity openAppointment(String subject) {
        Engine.grantSubscription(AppDriver.SPACE);
        View decor = AppDriver.signInToMain(AppDriver.SPACE_NAME).getWindow().getDecorView();
        AppDriver.waitUntil("the agenda", () -> AppDriver.showsText(decor, subject));
        AppDriver.clickText(decor, subject);
        return AppDriver.waitForActivity(EntityDetailActivity.class);
    }

    /** Taps the edit button of the Attendees header (found from an attendee shown). */
    static void editAttendees(View appointment, String attendee) {
        AppDriver.waitUntil("the attendees", () -> AppDriver.showsText(appointment, attendee));
        View header = AppDriver.findText(appointment, attendee);
        // findViewById searches a view and its descendants, so the climb stops at the nearest
        // ancestor that holds the header's edit button.
        while (header.findViewById(R.id.headerEditButton) == null) {
            header = (View) header.getParent();
        }
        header.findViewById(R.id.headerEditButton).performClick();
    }
}
