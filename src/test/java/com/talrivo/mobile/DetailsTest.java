package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Details.Overview.NoteContentOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.NoteQuillFragment;
import com.talrivo.mobile.Elements.Lists.ListItems.NoteItem;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A record's detail screen: its tabs and its action menu (delete, share and export as a vCard). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class DetailsTest {
    static final String BLUE_FJORD = "a1000000-0000-4000-8000-000000000001";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Opens the list from the navigation menu and taps the record's row: its detail. */
    static <T extends Fragment> EntityDetailActivity openDetail(MainActivity main, int menuItem, Class<T> list, String name) {
        T fragment = ListsTest.openList(main, menuItem, list, name);
        AppDriver.clickText(fragment.getView(), name);
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the header", () -> AppDriver.showsText(detail.getWindow().getDecorView(), name));
        return detail;
    }

    static EntityDetailActivity openAccount() {
        return openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Blue Fjord Logistics");
    }

    /** The record of the connected space with this id, or null. */
    static Object record(String type, String id) {
        return Initializer.getInstance().getGlobalModel().getEntityManager().find(type, id);
    }

    /** Taps the tab: the pager scrolls to its page as frames are drawn. */
    static void selectTab(EntityDetailActivity detail, int index) {
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(index).select();
        Bitmap frame = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            AppDriver.idle();
            detail.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    @Test
    public void anAccountsDetailShowsItsValues() throws Exception {
        EntityDetailActivity detail = openAccount();
        selectTab(detail, 1);
        AppDriver.waitUntil("the detail form", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "info@bluefjord.example"));
        assertTrue(AppDriver.showsText(detail.getWindow().getDecorView(), "Oslo"));
    }

    /** The note's page (the Quill editor, whose script Robolectric does not run) is played by the test through the app's page interface. */
    @Test
    public void aNoteEditedOnItsPageIsSaved() {
        Engine.grantFeature("Notes");
        EntityDetailActivity detail = openAccount();
        selectTab(detail, ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabCount() - 1);
        AppDriver.waitUntil("the account's note", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "Ingrid prefers quotes in NOK."));
        // The row shows the note's text in a read-only input: a tap on the row opens the note.
        View row = AppDriver.findText(detail.getWindow().getDecorView(), "Ingrid prefers quotes in NOK.");
        while (!(row instanceof NoteItem)) {
            row = (View) row.getParent();
        }
        row.performClick();
        EntityDetailActivity note = AppDriver.waitForActivity(EntityDetailActivity.class);
        NoteContentOverviewElement content = (NoteContentOverviewElement) AppDriver.waitFor(note, NoteQuillFragment.class).getView();
        NoteContentOverviewElement.WebAppInterface page = content.new WebAppInterface();
        AppDriver.waitUntil("the page's text", () -> "Ingrid prefers quotes in NOK.".equals(page.getText()));
        page.setText("<p>Ingrid prefers quotes in EUR.</p>");
        note.onBackPressed();
        AppDriver.idle();
        assertEquals("<p>Ingrid prefers quotes in EUR.</p>", ((Note) record("Note", "31000000-0000-4000-8000-000000000001")).getContent());
    }

    @Test
    public void deleteAsksAndRemovesTheRecord() {
        EntityDetailActivity detail = openAccount();
        AppDriver.clickMenu(detail, "Delete");
        AppDriver.clickDialogButton(android.R.id.button1);
        AppDriver.waitUntil("the detail closes", detail::isFinishing);
        assertNull(record("Account", BLUE_FJORD));
    }

    @Test
    public void shareSendsTheAccountAsAVCard() throws Exception {
        EntityDetailActivity detail = openAccount();
        // One app on the device takes shared cards.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter cards = new IntentFilter(Intent.ACTION_SEND, "text/x-vcard");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(mail, cards);
        AppDriver.clickMenu(detail, "Share");
        // The app's own SharingActivity takes them too: the app offers a chooser.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/x-vcard", share.getType());
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Blue Fjord Logistics.vcf", card.getLastPathSegment());
        String text = new String(Files.readAllBytes(new File(detail.getExternalCacheDir(), card.getLastPathSegment()).toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("FN:Blue Fjord Logistics\r\n") && text.contains("TEL:+47 22 00 10 01\r\n")
                && text.contains("EMAIL;TYPE=INTERNET:info@bluefjord.example\r\n"));
    }

    /** Prints the views under v (used while exploring a screen). */
    static void dump(android.view.View v, String indent) {
        String id = v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
