/*
 * Drives the task form through its recurrence forms and checks what the engine stores for the
 * task. A form opened from another form is an EditableFormActivity that the code waits for. The
 * opener receives the closed form's result only through returnResult, and it does so before the
 * opener's text is checked. The first test builds a monthly recurrence that ends on a chosen date
 * for a new task. The second removes a weekly recurrence from a stored task. The static helpers
 * tap, touch, returnResult and openRecurrence carry each step.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrenceEndingCondition;
import com.talrivo.libpipeliner.services.domain.recurrence.data.RecurrencePatternEnum;
import com.talrivo.libpipeliner.services.domain.recurrence.data.TaskRecurrenceData;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.Fragments.Activity.TaskPreviewFragment;
import com.talrivo.mobile.Fragments.EditForm.TaskCreateFragment;
import com.talrivo.mobile.Utils.RecurrenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

/** A task's recurrence: set on its form through the recurrence and end-condition forms, kept by the engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class RecurrenceTest {
    /**
     * JUnit runs this after every test in the class, whether the test passed or failed.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Taps the view with this id in the form element that shows text. */
    static void tap(View root, String text, int id) {
        // findText returns some view that shows the text. The loop climbs its parents up to the
        // enclosing BaseElement, so the id is looked up inside that element only. The text must
        // therefore sit inside a BaseElement.
        View element = AppDriver.findText(root, text);
        while (!(element instanceof BaseElement)) {
            element = (View) element.getParent();
        }
        // Several elements hold views with the same id, such as R.id.radioButton in each ending
        // option. Starting the search from the found element picks the right one.
        element.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Touches the screen where the view shows, at the fraction fy of its height, as a finger's tap does. */
    static void touch(Activity activity, View view, float fy) {
        // getLocationInWindow fills the view's top-left corner in window pixels.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The point is the view's horizontal middle and fy of its height down. For example, fy 0.9
        // on a 200-pixel-tall view whose top is at y 100 gives y 280.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, sharing the down time t. Sending them
        // to the decor view lets the touch reach the view through the normal dispatch, as a
        // finger's tap does.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    /** Hands the closed form's result back to the form that opened it, as the system does. */
    static void returnResult(Activity opener, Activity closed) {
        // The closed form must be finishing before its result code and intent are read.
        AppDriver.waitUntil("the form closes", closed::isFinishing);
        // The closed form's own start intent serves as the request, so Robolectric can match it to
        // the request the opener started it with.
        shadowOf(opener).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        AppDriver.idle();
    }

    /** Taps the recurrence row's button on the task form: the recurrence form. */
    static EditableFormActivity openRecurrence(View taskForm) {
        // A new recurrence form starts as every one week, so the text "Every 1 week" marks it
        // loaded.
        AppDriver.click(taskForm, R.id.buttonEdit);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        FormsTest.waitLong("the recurrence form", () -> AppDriver.showsText(form.getWindow().getDecorView(), "Every 1 week"));
        return form;
    }

    @Test
    public void aNewTaskSetToRepeatMonthlyUntilAChosenDayIsSavedWithItsRecurrence() throws Exception {
        FormsTest.tapCreate("Task");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        TaskCreateFragment fragment = AppDriver.waitFor(form, TaskCreateFragment.class);
        FormsTest.waitLong("the task form", () -> AppDriver.showsText(fragment.getView(), "Subject"));
        View decor = form.getWindow().getDecorView();
        // The subject is also how the saved task is found in the repository at the end.
        FormsTest.input(decor, "Subject").setText("Water the plants");

        EditableFormActivity recurrence = openRecurrence(decor);
        View pattern = recurrence.getWindow().getDecorView();
        AppDriver.click(pattern, R.id.arrowRight); // weekly, the default, to monthly
        // With no end set, the ending row reads "Ends never". Tapping its inner input opens the
        // end-condition form.
        tap(pattern, "Ends never", R.id.inner_input_layout);
        EditableFormActivity ending = AppDriver.waitForActivity(EditableFormActivity.class);
        View end = ending.getWindow().getDecorView();
        FormsTest.waitLong("the end form", () -> AppDriver.showsText(end, "After 12 occurrences"));
        tap(end, "After 12 occurrences", R.id.radioButton); // its count wheel, whose lower row a tap turns up
        // The count wheel is the parent of the view that shows 12.
        NumberPicker count = (NumberPicker) AppDriver.findText(end, "12").getParent();
        // At 0.9 of its height the touch hits the row below the current value, the row a tap turns
        // up.
        touch(ending, count, 0.9f);
        // The bitmap is sized to the end form, so drawing the form covers every view it holds.
        Canvas frame = new Canvas(Bitmap.createBitmap(end.getWidth(), end.getHeight(), Bitmap.Config.ARGB_8888));
        AppDriver.waitUntil("the count turned", () -> { // as the screen's frames draw it, which Robolectric leaves to the test
            end.draw(frame);
            return AppDriver.showsText(end, "After 13 occurrences");
        });
        // A UTC calendar twelve months on gives the date the end form offers by default.
        Calendar until = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        until.add(Calendar.MONTH, 12); // a monthly recurrence's end date, until one is chosen
        // Tapping the date option opens the dialog with the date picker.
        tap(end, "On " + RecurrenceUtils.INSTANCE.formatDate(until.getTime()), R.id.radioButton);
        // Going back 7 months leaves the chosen end date 5 months from now.
        until.add(Calendar.MONTH, -7);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(until.get(Calendar.YEAR), until.get(Calendar.MONTH), until.get(Calendar.DAY_OF_MONTH));
        // button1 is the dialog's positive button, which confirms the picked date.
        AppDriver.clickDialogButton(android.R.id.button1);
        String on = "On " + RecurrenceUtils.INSTANCE.formatDate(until.getTime());
        assertTrue(AppDriver.showsText(end, on));
        AppDriver.clickText(end, "Save");
        // Saving finishes the end form, and its result reaches the recurrence form. That form then
        // shows both the monthly pattern and the chosen end date.
        returnResult(recurrence, ending);
        assertTrue(AppDriver.showsText(pattern, "Every 1 month on day"));
        assertTrue(AppDriver.showsText(pattern, on));
        AppDriver.clickText(pattern, "Save");
        // Back on the task form, the summary names the monthly repeat.
        returnResult(form, recurrence);
        assertTrue(AppDriver.showsText(decor, "This task repeats monthly"));

        AppDriver.clickText(decor, "Save");
        // The code polls the repository until exactly one task of that name exists. A second copy
        // would also fail this wait.
        AppDriver.waitUntil("the task saved", () -> FormsTest.entities().getTaskRepository().findByName("Water the plants").size() == 1);
        Task task = (Task) FormsTest.entities().getTaskRepository().findByName("Water the plants").get(0);
        TaskRecurrenceData data = task.getRecurrenceData();
        assertEquals(RecurrencePatternEnum.Monthly, data.pattern);
        assertEquals(RecurrenceEndingCondition.Date, data.endingCondition);
        // Calendar counts months from 0, while the assertion expects endDate.month to count from
        // 1, hence the +1. June is 5 in the Calendar and 6 in endDate.
        assertEquals(until.get(Calendar.YEAR) + "-" + (until.get(Calendar.MONTH) + 1) + "-" + until.get(Calendar.DAY_OF_MONTH),
                data.endDate.year + "-" + data.endDate.month + "-" + data.endDate.day);
        // The record is loaded again by its id, and it must still carry a recurrence.
        assertTrue(RecurrenceUtils.INSTANCE.hasRecurrence((Task) DetailsTest.record("Task", task.getId().uuid)));
    }

    @Test
    public void aRemovedRecurrenceIsClearedFromTheTask() {
        MainActivity main = ListsTest.openMain();
        Task stored = (Task) DetailsTest.record("Task", DetailsTest.CALL_LUC);
        stored.setRecurrence(stored.getDefaultRecurrenceData()); // a recurring task: weekly on its due date's weekday
        EntityDetailActivity detail = DetailsTest.openDetail(main, R.id.icon_menu_task_default, TaskPreviewFragment.class, "Call Luc about samples");
        AppDriver.clickMenu(detail, "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View decor = form.getWindow().getDecorView();
        // The summary confirms that the recurrence set on the stored record reached the form
        // before the form changes it.
        FormsTest.waitLong("the task form", () -> AppDriver.showsText(decor, "This task repeats weekly"));

        EditableFormActivity recurrence = openRecurrence(decor);
        // Remove closes the recurrence form, and the result handed back clears the summary on the
        // task form.
        AppDriver.clickText(recurrence.getWindow().getDecorView(), "Remove");
        returnResult(form, recurrence);
        assertFalse(AppDriver.showsText(decor, "This task repeats"));
        AppDriver.clickText(decor, "Save");
        // Once the form is finishing, the record is read again to check the stored task.
        AppDriver.waitUntil("the form closes", form::isFinishing);
        assertFalse(RecurrenceUtils.INSTANCE.hasRecurrence((Task) DetailsTest.record("Task", DetailsTest.CALL_LUC)));
    }
}
