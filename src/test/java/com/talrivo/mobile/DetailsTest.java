package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.Initializer;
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

    @Test
    public void anAccountsDetailShowsItsValues() throws Exception {
        EntityDetailActivity detail = openAccount();
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        AppDriver.waitUntil("the detail form", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "info@bluefjord.example"));
        assertTrue(AppDriver.showsText(detail.getWindow().getDecorView(), "Oslo"));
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
