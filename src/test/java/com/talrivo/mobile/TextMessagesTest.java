/*
 * Checks the account detail's message button. Without the TextMessaging feature it starts the
 * phone's SMS app for a result, and a returned RESULT_OK leads, after a confirmed dialog, to a
 * completed task with a fixed subject. With the feature granted through Engine, a chooser dialog
 * asks for the in-app option and a number, then opens TextMessagingActivity. That screen lists the
 * conversation oldest first and keeps each sent message at the bottom and in view. A number with
 * no conversation keeps the chooser open with its reason.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.TextMessagingActivity;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Text messaging: the detail's message button texts through the phone's SMS app (then logs it) or, with the plan's texting, in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class TextMessagesTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    static EntityDetailActivity openAccount() {
        // detailBottomMenu holds the message button, so it must be shown before the button is
        // tapped.
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Blue Fjord Logistics");
        AppDriver.waitUntil("the message button", () -> detail.findViewById(R.id.detailBottomMenu).isShown());
        return detail;
    }

    @Test
    public void aTextSentWithThePhonesAppIsLoggedAsACompletedTask() {
        EntityDetailActivity detail = openAccount();
        AppDriver.click(detail.getWindow().getDecorView(), R.id.messageButton);
        // Robolectric records the SMS intent instead of starting an app; its address extra holds
        // the account's phone number.
        ShadowActivity.IntentForResult sms = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("+47 22 00 10 01", sms.intent.getStringExtra("address"));

        // Hands RESULT_OK back to the detail as if the SMS app had returned; idling lets the
        // dialog that follows appear before button1 confirms it.
        shadowOf(detail).receiveResult(sms.intent, Activity.RESULT_OK, null);
        AppDriver.idle();
        AppDriver.clickDialogButton(android.R.id.button1);
        Task logged = CallsTest.formTask();
        // The logged task names the account in its subject and is already completed.
        assertEquals("Text message to Blue Fjord Logistics", logged.getSubject());
        assertEquals(TaskStatusEnum.Completed, logged.getStatus());
    }

    @Test
    public void withThePlansTextingTheConversationOpensInTheAppAndSends() {
        // Granting the feature is what makes the button show a chooser instead of starting the SMS
        // app.
        Engine.grantFeature("TextMessaging");
        EntityDetailActivity detail = openAccount();
        AppDriver.click(detail.getWindow().getDecorView(), R.id.messageButton);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The in-app option must be picked before a number; performItemClick on row 0 picks the
        // first number.
        AppDriver.click(chooser.getWindow().getDecorView(), R.id.radioPipelinerApp);
        ListView numbers = chooser.findViewById(R.id.listView);
        numbers.performItemClick(numbers.getChildAt(0), 0, 0);

        TextMessagingActivity texts = AppDriver.waitForActivity(TextMessagingActivity.class);
        RecyclerView list = texts.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the messages", () -> AppDriver.showsText(texts.getWindow().getDecorView(), "Friday works, see you then."));
        // Oldest at the top, newest at the bottom.
        assertTrue(AppDriver.showsText(list.getChildAt(0), "Can the delivery move to Friday?"));
        assertTrue(AppDriver.showsText(list.getChildAt(1), "Friday works, see you then."));

        // Each sent message comes last and is scrolled into view, also once the conversation no longer fits.
        for (int i = 1; i <= 5; i++) {
            // i runs from 1 to 5, giving Confirmed for 10:01. through Confirmed for 10:05.
            String sent = "Confirmed for 10:0" + i + ".";
            AppDriver.type(texts.getWindow().getDecorView(), R.id.answer, sent);
            AppDriver.click(texts.getWindow().getDecorView(), R.id.sButton);
            // The last child must show the sent text and end within the list's height, meaning it
            // is scrolled into view.
            AppDriver.waitUntil("the sent message at the bottom", () -> AppDriver.showsText(list.getChildAt(list.getChildCount() - 1), sent)
                    && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight());
        }
        // Each send clears the answer field.
        assertEquals("", ((TextView) texts.findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void aNumberWithNoConversationShowsWhyInTheChooser() {
        Engine.grantFeature("TextMessaging");
        // Greywater Tools is the account whose first number has no conversation.
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Greywater Tools");
        AppDriver.waitUntil("the message button", () -> detail.findViewById(R.id.detailBottomMenu).isShown());
        AppDriver.click(detail.getWindow().getDecorView(), R.id.messageButton);
        Dialog chooser = ShadowDialog.getLatestDialog();
        AppDriver.click(chooser.getWindow().getDecorView(), R.id.radioPipelinerApp);
        ListView numbers = chooser.findViewById(R.id.listView);
        numbers.performItemClick(numbers.getChildAt(0), 0, 0);
        String why = detail.getString(R.string.lng_tm_conversation_not_exists);
        AppDriver.waitUntil("the error", () -> AppDriver.showsText(chooser.getWindow().getDecorView(), why));
        // The chooser stays open with its reason instead of opening the messaging screen.
        assertTrue(chooser.isShowing());
    }
}
