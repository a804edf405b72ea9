/*
 * Robolectric tests for voice commands on an account's detail screen. openAccountWithVoice
 * installs a stub recogniser service, grants the microphone and turns on the setting before
 * opening the record. say then taps the microphone until the voice dialog is showing and delivers
 * the spoken results to the latest SpeechRecognizer shadow. The tests check whether the words run
 * a command or leave the dialog open with a retry. openAccountWithVoice and say are package-level
 * static, so other tests can call them.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Utils.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/** Voice commands: the list's microphone button, the recogniser's spoken text, the command it runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class VoiceCommandTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** The phone has a speech recogniser, the microphone is allowed and voice commands are on; opens an account. */
    static EntityDetailActivity openAccountWithVoice() {
        // A service that answers the RecognitionService interface is registered, so the device
        // appears to have a speech recogniser.
        ComponentName recogniser = new ComponentName("com.example.speech", "com.example.speech.Recogniser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(recogniser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(recogniser, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // commit writes the setting synchronously, so it is stored before the screens that read it
        // are opened.
        Utility.getPipelinerSettingsSharedPrefs().edit().putBoolean("VOICE_COMMANDS_SETTINGS", true).commit();
        // Opens the main screen, then the accounts list, then the detail of the account with this
        // name.
        return DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Blue Fjord Logistics");
    }

    /** Taps the microphone and lets the recogniser hear the words. */
    static Dialog say(EntityDetailActivity detail, String... heard) {
        AppDriver.waitUntil("the microphone", () -> detail.findViewById(R.id.fab_voice_commands_button).isShown());
        // A one-element array, because the lambda below can only change a value held in an
        // effectively final variable.
        Dialog[] shown = new Dialog[1];
        // The button shows before the record's screen has set up its recogniser; a tap until then does nothing.
        AppDriver.waitUntil("the voice dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The voice dialog is recognised as a showing dialog that holds a retry button;
                // other dialogs leave the result unchanged.
                shown[0] = d.isShowing() && d.findViewById(R.id.btn_retry) != null ? d : shown[0];
            }
            // The microphone is tapped only while no dialog has been found, so an open dialog is
            // not tapped over again.
            if (shown[0] == null) AppDriver.click(detail.findViewById(R.id.fab_voice_commands_button), R.id.custom_circle_button);
            return shown[0] != null;
        });
        Dialog dialog = shown[0];
        Bundle results = new Bundle();
        // The heard phrases go under RESULTS_RECOGNITION, the key under which SpeechRecognizer
        // results carry their phrases.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        // The latest recogniser is the one made by the tap above, so the results reach the dialog
        // that is waiting for them.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // Idles so that the command has run before the caller checks the outcome.
        AppDriver.idle();
        return dialog;
    }

    @Test
    public void sayingCreateTaskOpensANewTaskForm() {
        EntityDetailActivity detail = openAccountWithVoice();
        Dialog dialog = say(detail, "create task");
        // A task form must now be open, and the voice dialog must have closed.
        assertNotNull(CallsTest.formTask());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wordsMatchingNoCommandKeepTheDialogOpenWithARetry() {
        EntityDetailActivity detail = openAccountWithVoice();
        Dialog dialog = say(detail, "the weather is nice");
        // Unmatched words leave the dialog showing, with the heard text on it and the retry button
        // visible.
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.showsText(dialog.getWindow().getDecorView(), "the weather is nice"));
        assertTrue(dialog.findViewById(R.id.btn_retry).isShown());
    }
}
