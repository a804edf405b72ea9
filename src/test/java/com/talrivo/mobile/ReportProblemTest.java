/*
 * Opens the report form from the help screen and checks both sending and refusing a report against
 * the engine's inbox. inputs collects the visible text inputs in tree order, and openForm waits
 * until one shows, because both tests fill the first. A described report must lead to the success
 * screen, with the report as the last inbox message. A report of only spaces must leave the form
 * open and the inbox empty.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Fragments.ReportProblem.ReportProblemFragment;
import com.talrivo.mobile.Fragments.ReportProblem.ReportProblemSuccessFragment;
import com.talrivo.mobile.Fragments.Settings.SupportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Report a problem: the help screen's report form sends the report with the export; it needs a description. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ReportProblemTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** The shown text inputs under root, in order. */
    static List<EditText> inputs(View root) {
        List<EditText> found = new ArrayList<>();
        // Hidden inputs are skipped, so index 0 is the first field a user sees.
        if (root instanceof EditText && root.isShown()) {
            found.add((EditText) root);
        }
        // The tree is walked in pre-order: a view before its children, and children in their
        // order. A view that is not a ViewGroup ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(inputs(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /** From the start through the help screen to the report form. */
    private static EditableFormActivity openForm() {
        SupportFragment help = HelpTest.openHelp();
        // The row is polled with findText, which is null until the help rows are built.
        AppDriver.waitUntil("the help rows", () -> AppDriver.findText(help.getView(), "Report a problem") != null);
        AppDriver.clickText(help.getView(), "Report a problem");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AppDriver.waitFor(form, ReportProblemFragment.class);
        // The fields appear after the fragment, so the wait is on a shown input rather than on the
        // fragment.
        AppDriver.waitUntil("the form's fields", () -> !inputs(form.getWindow().getDecorView()).isEmpty());
        return form;
    }

    @Test
    public void aReportIsSentWithTheExport() {
        EditableFormActivity form = openForm();
        View decor = form.getWindow().getDecorView();
        inputs(decor).get(0).setText("The app stops after a sync");
        // Ticks the privacy consent by its label before Send.
        AppDriver.clickText(decor, "I agree that the report is handled under the privacy policy.");
        AppDriver.clickMenu(form, "Send");
        AppDriver.waitForActivity(LookupActivity.class);
        LookupActivity done = AppDriver.waitForActivity(LookupActivity.class);
        AppDriver.waitFor(done, ReportProblemSuccessFragment.class);
        assertTrue(AppDriver.showsText(done.getWindow().getDecorView(), "Thank you for the report."));
        // The report is the last inbox message: it has a fixed prefix, then the description as
        // typed after " | ".
        String report = Engine.inbox().get(Engine.inbox().size() - 1);
        assertTrue(report, report.startsWith("error report: ") && report.endsWith(" | The app stops after a sync"));
        // The inbox holds two messages in all, with the report last.
        assertEquals(2, Engine.inbox().size());
    }

    @Test
    public void aReportNeedsADescription() {
        EditableFormActivity form = openForm();
        View decor = form.getWindow().getDecorView();
        // Only spaces count as no description.
        inputs(decor).get(0).setText("   ");
        AppDriver.clickMenu(form, "Send");
        // The form stays open and nothing reaches the inbox.
        assertFalse(form.isFinishing());
        assertTrue(Engine.inbox().isEmpty());
    }
}
