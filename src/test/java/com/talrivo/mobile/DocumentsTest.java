/*
 * Robolectric tests that drive the app through an account's Documents tab. A shared path grants
 * the Documents feature, signs in, opens the account's detail, selects the Documents tab and waits
 * until it is the pager's primary fragment; chooseAdd then opens the floating add menu and taps
 * the row with a given item id. Outside apps are simulated: deviceApp registers an activity and
 * intent filter on the shadow package manager, and answer replies to the matching captured
 * start-for-result request. returnResult hands a finished screen's result back to the activity
 * that started it. DocScannerTest reuses openDocuments, chooseAdd and returnResult.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.widget.ListPopupWindow;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.MediatorActivity;
import com.talrivo.mobile.Activities.SyncActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.mobile.Fragments.Navigation.AddNewNavigationFragment;
import com.talrivo.mobile.Adapters.Items.SimplePictureWithContentItem;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Fragments.Documents.DocumentsTabFragment;
import com.talrivo.mobile.Fragments.Sync.SyncCompletedFragment;
import com.talrivo.mobile.Fragments.Lookup.DocAttachments.AttachDocumentLookupFragment;
import com.talrivo.mobile.Fragments.Lookup.DocTemplatesLookupFragment;
import com.talrivo.mobile.UI.Buttons.FloatingActionMenuButton;
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A record's documents: the Documents tab lists them; a file, a photo or a scan is added to the record there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsTest {
    /**
     * Appears in the account list, under Items on the attach form, and in the filled template's
     * greeting.
     */
    static final String ACCOUNT = "Blue Fjord Logistics";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Signs in with documents granted, opens the account's detail and its Documents tab. */
    static DocumentsTabFragment openDocuments() {
        // Granted before the detail opens. The last test shows that without this feature the pager
        // has no Documents tab, and fragmentClassToTabPosition gives null.
        Engine.grantFeature("Documents");
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, ACCOUNT);
        BaseTabViewPager pager = detail.getCurrentTabPager();
        pager.selectTab(pager.fragmentClassToTabPosition(DocumentsTabFragment.class));
        return documentsTab(detail);
    }

    /** The detail's Documents tab, once it shows. */
    static DocumentsTabFragment documentsTab(EntityDetailActivity detail) {
        // The fragment can exist before the pager has slid to it, so being found is not enough to
        // count as shown.
        DocumentsTabFragment tab = AppDriver.waitFor(detail, DocumentsTabFragment.class);
        // The pager slides to the tab as the screen draws its frames.
        android.view.View screen = detail.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so the decor view must already be
        // laid out when this runs.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        AppDriver.waitUntil("the Documents tab", () -> {
            // Drawing a frame on each poll lets the pager's slide animation advance.
            screen.draw(frame);
            // A private field read by reflection: renaming it in the fragment breaks this helper
            // at run time, not at compile time.
            return ReflectionHelpers.<Boolean>getField(tab, "isPrimaryFragment");
        });
        return tab;
    }

    /** Taps the tab's add button, then the row of the menu that does this action (its item id). */
    static void chooseAdd(DocumentsTabFragment tab, int action) {
        // The add button is looked up in the activity's layout rather than in the tab's own view.
        android.view.View fab = tab.requireActivity().findViewById(R.id.fab_add_button);
        AppDriver.waitUntil("the add button", fab::isShown);
        fab.performClick();
        AppDriver.idle();
        // Both fields are read by reflection and may still be null right after the click, so the
        // wait checks each in turn.
        AppDriver.waitUntil("the add menu", () -> {
            FloatingActionMenuButton menu = ReflectionHelpers.getField(tab, "floatingActionMenuButton");
            return menu != null && ReflectionHelpers.getField(menu, "listPopupWindow") != null;
        });
        ListPopupWindow popup = ReflectionHelpers.getField(ReflectionHelpers.getField(tab, "floatingActionMenuButton"), "listPopupWindow");
        ListView list = popup.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched by item id, not by position, so reordering the menu does not break
            // callers. The tests pass 0 for the device file picker, 444 for the template lookup
            // and 2 for the scanner. A null id makes equals false, so that row is skipped.
            if (Integer.valueOf(action).equals(((SimplePictureWithContentItem) list.getItemAtPosition(i)).getId())) {
                // Clicked with no row view, using the row's position as both position and id.
                list.performItemClick(null, i, i);
                AppDriver.idle();
                return;
            }
        }
        // Reached when no row has the id, for example when the menu lacks that action.
        fail("no add menu row " + action);
    }

    /** Installs an app on the device that answers this intent action (a file picker, a gallery). */
    static void deviceApp(String action) {
        // The class name ends with the action, so each action gets its own activity. The activity
        // is only added if it is not already present.
        ComponentName app = new ComponentName("com.example.device", "com.example.device." + action);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        // DEFAULT and OPENABLE are both listed and any MIME type is accepted, so the app's picker
        // or viewer intent resolves to this activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The checked exception is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        pm.addIntentFilterForActivity(app, filter);
    }

    /** A file of the device's storage, as a picker hands it back. */
    static Uri deviceFile(String name, byte[] content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return Uri.fromFile(file);
    }

    /** A device app answers the app's request with this action: the result goes back to the activity. */
    static void answer(Activity activity, String action, int resultCode, Intent data) {
        ShadowActivity.IntentForResult request;
        // Requests started earlier are taken off the queue and skipped until one carries this
        // action. When the queue runs dry, the assertion fails with the action's name.
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("no request " + action, request);
        } while (!action.equals(request.intent.getAction()));
        // The result is matched to the request's intent, so it reaches the code the app started
        // that request with.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        AppDriver.idle();
    }

    /** A screen of the app closed: its result goes back to the activity that started it, as the system does. */
    static void returnResult(Activity activity, Activity closed) {
        // The closed screen must already have set its result and finished.
        assertTrue(closed.isFinishing());
        // The closed screen's starting intent identifies which pending request of the starter this
        // result answers.
        shadowOf(activity).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void aFilePickedOnTheDeviceIsAttachedToTheAccount() throws Exception {
        // Installed before the tab opens, so the app's file request has an activity to resolve to.
        deviceApp(Intent.ACTION_GET_CONTENT);
        DocumentsTabFragment tab = openDocuments();
        EntityDetailActivity detail = (EntityDetailActivity) tab.requireActivity();
        chooseAdd(tab, 0);
        // Only the name matters for the listing: the form shows it without the extension, while
        // the tab later shows "Offer.pdf".
        answer(detail, Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(deviceFile("Offer.pdf", "%PDF-1.4 offer".getBytes(StandardCharsets.UTF_8))));

        LookupActivity attach = AppDriver.waitForActivity(LookupActivity.class);
        AttachDocumentLookupFragment form = AppDriver.waitFor(attach, AttachDocumentLookupFragment.class);
        AppDriver.waitUntil("the file listed", () -> AppDriver.showsText(form.getView(), "Offer"));
        AppDriver.screenshot(attach, "documents-attach");
        assertTrue("the account under Items", AppDriver.showsText(form.getView(), ACCOUNT));
        AppDriver.clickText(attach.getWindow().getDecorView(), "Add");
        // The form finishes once the upload completes, and only then is its result returned to the
        // detail.
        AppDriver.waitUntil("the upload", attach::isFinishing);
        returnResult(detail, attach);
        AppDriver.waitUntil("the document listed", () -> AppDriver.showsText(tab.getView(), "Offer.pdf"));
        AppDriver.screenshot(detail, "documents-tab");
    }

    @Test
    public void aTemplateFilledFromTheAccountIsAttachedAndOpens() throws Exception {
        // A viewer is installed so that opening the filled document resolves to an outside app.
        deviceApp(Intent.ACTION_VIEW);
        DocumentsTabFragment tab = openDocuments();
        chooseAdd(tab, 444);
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        DocTemplatesLookupFragment templates = AppDriver.waitFor(lookup, DocTemplatesLookupFragment.class);
        AppDriver.waitUntil("the account's templates", () -> AppDriver.showsText(templates.getView(), "Welcome letter.txt"));
        // Only templates for accounts are offered; one for another record type stays hidden.
        assertFalse("an opportunity's template", AppDriver.showsText(templates.getView(), "Quote.txt"));
        AppDriver.clickText(templates.getView(), "Welcome letter.txt");
        AppDriver.clickMenu(lookup, lookup.getString(R.string.lng_doc_template_action_attach));

        // Attaching opens a new detail screen, so its Documents tab is found again rather than
        // reusing the first one.
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        DocumentsTabFragment documents = documentsTab(detail);
        AppDriver.waitUntil("the filled template listed", () -> AppDriver.showsText(documents.getView(), "Welcome letter.txt"));
        AppDriver.clickText(documents.getView(), "Welcome letter.txt");
        Intent[] view = new Intent[1];
        // The app's own screens started on the way come first; the viewer is the ACTION_VIEW one.
        AppDriver.waitUntil("the document opened", () -> {
            // Each intent returned is taken off the queue. Screens the app started on the way are
            // skipped, and the first ACTION_VIEW intent is kept.
            Intent next = shadowOf(detail).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                view[0] = next;
            }
            return view[0] != null;
        });
        // The viewer's URI is read back to check that the account's name was filled into the
        // template.
        try (java.io.InputStream in = detail.getContentResolver().openInputStream(view[0].getData())) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("Dear Blue Fjord Logistics,"));
        }
    }

    @Test
    public void aFileOfAnExtensionNotOnTheAllowedListIsRefused() throws Exception {
        deviceApp(Intent.ACTION_GET_CONTENT);
        DocumentsTabFragment tab = openDocuments();
        EntityDetailActivity detail = (EntityDetailActivity) tab.requireActivity();
        chooseAdd(tab, 0);
        // The ".exe" extension is what the tested rule refuses.
        answer(detail, Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(deviceFile("Setup.exe", new byte[] {77, 90, 1})));
        LookupActivity attach = AppDriver.waitForActivity(LookupActivity.class);
        AttachDocumentLookupFragment form = AppDriver.waitFor(attach, AttachDocumentLookupFragment.class);
        AppDriver.waitUntil("the file listed", () -> AppDriver.showsText(form.getView(), "Setup"));
        AppDriver.clickText(attach.getWindow().getDecorView(), "Add");
        AppDriver.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The file could not be uploaded."));
        // button1 is the dialog's positive button. Pressing it closes the attach screen.
        AppDriver.clickDialogButton(android.R.id.button1);
        AppDriver.waitUntil("the attach screen closed", attach::isFinishing);
        // Nothing was stored for the account: the lookup with an empty second argument returns no
        // documents.
        assertEquals(0, Initializer.getInstance().getGlobalModel().getServiceContainer().getDocumentManager()
                .getDocumentsForEntity((PermissionEntity) DetailsTest.record("Account", DetailsTest.BLUE_FJORD), "").length);
    }

    @Test
    public void syncedFirstTheTemplatesOpenAgainWithTheChoiceKept() {
        DocumentsTabFragment tab = openDocuments();
        chooseAdd(tab, 444);
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        DocTemplatesLookupFragment templates = AppDriver.waitFor(lookup, DocTemplatesLookupFragment.class);
        AppDriver.waitUntil("the account's templates", () -> AppDriver.showsText(templates.getView(), "Welcome letter.txt"));
        AppDriver.clickText(templates.getView(), "Welcome letter.txt");
        // Before a first sync, the template lookup offers to sync instead of attaching straight
        // away.
        AppDriver.clickText(templates.getView(), lookup.getString(R.string.lng_sync_button_sync_now));

        // The sync runs through a mediator screen that starts the sync screen. Its result has to
        // be returned to the mediator by hand before the mediator finishes and reopens the lookup.
        MediatorActivity mediator = AppDriver.waitForActivity(MediatorActivity.class);
        SyncActivity sync = AppDriver.waitForActivity(SyncActivity.class);
        AppDriver.click(AppDriver.waitFor(sync, SyncCompletedFragment.class).getView(), R.id.cancel_button);
        AppDriver.waitUntil("the sync screen closes", sync::isFinishing);
        returnResult(mediator, sync);
        assertTrue(mediator.isFinishing());
        LookupActivity again = AppDriver.waitForActivity(LookupActivity.class);
        DocTemplatesLookupFragment synced = AppDriver.waitFor(again, DocTemplatesLookupFragment.class);
        AppDriver.waitUntil("the templates again", () -> AppDriver.showsText(synced.getView(), "Welcome letter.txt"));
        // After the sync, the lookup no longer asks for one.
        assertFalse("the sync request", AppDriver.showsText(synced.getView(), lookup.getString(R.string.lng_sync_button_sync_now)));
        // The choice made before the sync is kept: Attach fills it and opens the record's documents.
        AppDriver.clickMenu(again, again.getString(R.string.lng_doc_template_action_attach));
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        // documentsTab is called on each poll, so the check follows whichever detail tab is
        // current.
        AppDriver.waitUntil("the filled template listed", () -> AppDriver.showsText(documentsTab(detail).getView(), "Welcome letter.txt"));
    }

    @Test
    public void withoutTheDocumentsPlanFeatureNoDocumentCanBeAdded() {
        // The Documents feature is not granted in this test.
        MainActivity main = ListsTest.openMain();
        EntityDetailActivity detail = DetailsTest.openDetail(main, R.id.icon_menu_account_default, AccountPreviewFragment.class, ACCOUNT);
        // A null position means the pager has no Documents tab.
        assertNull("a Documents tab", detail.getCurrentTabPager().fragmentClassToTabPosition(DocumentsTabFragment.class));
        AppDriver.click(main.getWindow().getDecorView(), R.id.createButton);
        AddNewNavigationFragment menu = AppDriver.waitFor(main, AddNewNavigationFragment.class);
        assertTrue(AppDriver.showsText(menu.getView(), "Contact"));
        assertFalse("a Document row", AppDriver.showsText(menu.getView(), "Document"));
    }
}
