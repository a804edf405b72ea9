/*
 * Robolectric tests of a record's sharing screen, a SettingsActivity opened from the sharing
 * section of a detail overview. Users are added as watchers or editors through a LookupActivity,
 * and the sharing level is changed and then kept with Done or dropped with Back. An appointment's
 * attendees are allowed to edit through the attendee edit form. returnResult passes each started
 * activity's result back by hand, and SimilarAndOpenTasksTest uses it too. Saved state is read
 * from the records through the test helpers, after refreshDirty where unsaved changes must be
 * dropped first.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.features.Sharing;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.AppointmentDetailSharingControl;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailItemWithPhoto;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailSharingRow;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.LACOTDetailSharingControl;
import com.talrivo.mobile.Fragments.EditForm.AttendeeEditFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Sharing a record: its editors and watchers, chosen through the lookup of users and sales units; an appointment's attendees. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class SharingTest {
    /** Anna's daily "Daily check-in", to which Tom (confirmed) and the contact Ingrid are invited. */
    private static final String DAILY = "21000000-0000-4000-8000-000000000003";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    @Test
    public void aWatcherChosenInTheLookupIsSaved() {
        // Opens the opportunity's detail through the main screen's opportunity icon.
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Blue Fjord fleet tracking");
        // An opportunity's sharing section is LACOTDetailSharingControl, and its header edit
        // button opens the sharing screen.
        SettingsActivity settings = openSharing(detail, LACOTDetailSharingControl.class, R.id.headerEditButton);
        View screen = settings.getWindow().getDecorView();
        AppDriver.waitUntil("the add row", () -> AppDriver.showsText(screen, "Add watchers"));
        // addFromLookup returns only once the name is listed on the sharing screen, so Done is
        // tapped with the watcher in place.
        addFromLookup(settings, "Add watchers", "Tom Reed");
        AppDriver.clickText(screen, "Done");
        AppDriver.waitUntil("the sharing screen closes", settings::isFinishing);
        // Watchers are read from the opportunity's stored sharing state; exactly one is expected,
        // with the added user's id.
        SalesTeamMember[] shared = StepsTest.fleetTracking().sharing().getSharingState().watchers.toArray(new SalesTeamMember[0]);
        assertEquals(1, shared.length);
        assertEquals("c1000000-0000-4000-8000-000000000002", shared[0].getId().uuid);
    }

    /** A task's sharing: everyone may view it, and Tom Reed, added as its editor, edits it. */
    @Test
    public void aTaskEveryoneCanViewKeepsTheEditorAdded() {
        SettingsActivity settings = openSharing(DetailsTest.openTask("Call Luc about samples"), LACOTDetailSharingControl.class, R.id.headerEditButton);
        View screen = settings.getWindow().getDecorView();
        AppDriver.waitUntil("the add row", () -> AppDriver.showsText(screen, "Add editors"));
        // The level is picked on the visibilityLevel element, which changes which lists the screen
        // offers.
        ListsTest.choose(screen.findViewById(R.id.visibilityLevel), "Everyone can view");
        // That level has editors only.
        AppDriver.waitUntil("the level's lists", () -> AppDriver.showsText(screen, "Everyone in the space can view it.") && !AppDriver.showsText(screen, "Add watchers"));
        addFromLookup(settings, "Add editors", "Tom Reed");
        AppDriver.clickText(screen, "Done");
        AppDriver.waitUntil("the sharing screen closes", settings::isFinishing);
        FormsTest.entities().refreshDirty(); // what was not saved is dropped
        // The task must now be AllView with one editor, the user added; an unsaved change would
        // have been dropped by the refresh above.
        Sharing shared = ((Task) DetailsTest.record("Task", DetailsTest.CALL_LUC)).sharing().getSharingState();
        assertEquals(ShareModeEnum.AllView, shared.shareMode);
        assertEquals(1, shared.editors.size());
        assertEquals(DetailsTest.TOM, shared.editors.get(0).getId().uuid);
    }

    /** A level chosen and left with Back is dropped: the task stays shared as before. */
    @Test
    public void aSharingLevelLeftWithBackIsDropped() {
        SettingsActivity settings = openSharing(DetailsTest.openTask("Call Luc about samples"), LACOTDetailSharingControl.class, R.id.headerEditButton);
        View screen = settings.getWindow().getDecorView();
        AppDriver.waitUntil("the add row", () -> AppDriver.showsText(screen, "Add editors"));
        ListsTest.choose(screen.findViewById(R.id.visibilityLevel), "Everyone can view");
        AppDriver.waitUntil("the level's lists", () -> AppDriver.showsText(screen, "Everyone in the space can view it."));
        // Back instead of Done; the level chosen above must not be saved, so the task keeps its
        // Standard mode.
        settings.onBackPressed();
        AppDriver.waitUntil("the sharing screen closes", settings::isFinishing);
        assertEquals(ShareModeEnum.Standard, ((Task) DetailsTest.record("Task", DetailsTest.CALL_LUC)).sharing().getSharingState().shareMode);
    }

    /** Its organizer lets the attendees of "Daily check-in" edit it, from the appointment's attendee screen. */
    @Test
    public void theAttendeesAllowedToEditFromTheAttendeeScreenMayEdit() {
        // An appointment's sharing section is AppointmentDetailSharingControl, opened from its
        // item button rather than a header edit button.
        SettingsActivity settings = openSharing(CalendarTest.openAppointment("Daily check-in"), AppointmentDetailSharingControl.class, R.id.itemButton);
        View screen = settings.getWindow().getDecorView();
        // The screen groups attendees by their answer and shows that they can not edit before the
        // change.
        AppDriver.waitUntil("the attendees by answer", () -> AppDriver.showsText(screen, "Confirmed") && AppDriver.showsText(screen, "Tom Reed")
                && AppDriver.showsText(screen, "Unconfirmed") && AppDriver.showsText(screen, "Ingrid Solheim") && AppDriver.showsText(screen, "Can not edit"));
        AppDriver.clickText(screen, "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View attendees = AppDriver.waitFor(form, AttendeeEditFragment.class).getView();
        // Polls until the can-edit checkbox exists in the attendee fragment, since clicking it
        // before then would fail.
        FormsTest.waitLong("the can-edit box", () -> attendees.findViewById(R.id.element_invites_can_edit_checkbox) != null);
        attendees.findViewById(R.id.element_invites_can_edit_checkbox).performClick();
        // The click sets the flag on the appointment in the entity store; the wait confirms it
        // before Save.
        AppDriver.waitUntil("the form took it", () -> FormsTest.entities().find(Appointment.class, DAILY).canInviteesEdit());
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.clickDialogButton(android.R.id.button2); // send the update to the attendees? No
        AppDriver.waitUntil("the form closes", form::isFinishing);
        // The form was started from the sharing screen, so its result goes back to settings, which
        // then shows the new edit right.
        returnResult(form, settings);
        AppDriver.waitUntil("the screen shows it", () -> AppDriver.showsText(screen, "Can edit"));
        // Unsaved changes are dropped first, so the final check sees only what Save stored.
        FormsTest.entities().refreshDirty();
        assertTrue(FormsTest.entities().find(Appointment.class, DAILY).canInviteesEdit());
    }

    /** A sharing row as wide as three photos, for five people, shows two and "+3" for the others. */
    @Test
    public void aFullSharingRowCountsAllThePeopleItHides() {
        EntityDetailActivity detail = DetailsTest.openTask("Call Luc about samples");
        // A single filled photo item gives the width unit for the row.
        EntityDetailItemWithPhoto photo = new EntityDetailItemWithPhoto(detail);
        photo.fillCircle(R.mipmap.ic_launcher, null);
        // A measure spec of 0 means UNSPECIFIED, so the item takes its natural size.
        photo.measure(0, 0);
        EntityDetailSharingRow row = new EntityDetailSharingRow(detail);
        // The row is exactly three photo widths wide: with five people it fits two photos and the
        // counter, so the counter reads 5 - 2 = 3.
        detail.addContentView(row, new ViewGroup.LayoutParams(3 * photo.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        List<EntityDetailItemWithPhoto> people = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            people.add(new EntityDetailItemWithPhoto(detail));
            people.get(i).fill("p" + i, null, "Person " + i);
        }
        row.fill(people);
        // Waits for any counter to appear, then checks that it counts exactly three.
        AppDriver.waitUntil("the others", () -> AppDriver.showsText(row, "+"));
        assertTrue(AppDriver.showsText(row, "+3"));
    }

    /** Taps this button of the detail overview's sharing section: returns the sharing screen the app opens. */
    static SettingsActivity openSharing(EntityDetailActivity detail, Class<?> control, int button) {
        // A one-element array lets the lambda keep the found control for the click after the wait.
        View[] sharing = new View[1];
        // Waits for both the control in the element container and its button to be shown, so the
        // tap does not land before the section is laid out.
        AppDriver.waitUntil("the overview's sharing", () -> (sharing[0] = DetailsTest.find(detail.findViewById(R.id.element_container), control)) != null
                && sharing[0].findViewById(button).isShown());
        AppDriver.click(sharing[0], button);
        return AppDriver.waitForActivity(SettingsActivity.class);
    }

    /** On the sharing screen: its add button, name ticked in the lookup, Done; until the screen lists name. */
    static void addFromLookup(SettingsActivity settings, String add, String name) {
        View screen = settings.getWindow().getDecorView();
        AppDriver.clickText(screen, add);
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        // Waits for the lookup to list the name before ticking it and tapping Done.
        AppDriver.waitUntil("the users", () -> AppDriver.showsText(list, name));
        AppDriver.clickText(list, name);
        AppDriver.clickText(list, "Done");
        // The lookup's result is read only once the lookup is finishing, after Done has set it.
        AppDriver.waitUntil("the lookup closes", lookup::isFinishing);
        returnResult(lookup, settings);
        AppDriver.waitUntil(name + " listed", () -> AppDriver.showsText(screen, name));
    }

    /** Hands the lookup's result to the screen that started it, as the system does. */
    static void returnResult(Activity from, Activity to) {
        // Delivers the from activity's result code and data to the to activity, matched by the
        // intent that started from.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Runs the work the result queued, so the screen has updated before the caller checks it.
        AppDriver.idle();
    }
}
