/*
 * Exercises the business card flow end to end against a local card service. card renders text as a
 * grid picture the service reads, and that picture is given to the app both as the camera's
 * picture and as a gallery file. The test walks from the main screen through the "new" menus, card
 * reader, preview, account form and contact form. It hands each closing screen's result back to
 * the screen below by hand, then checks the stored account, contact and attached document.
 * chooseItem taps rows of the "new" menus; nextActivity builds whatever screen was started next.
 */
package com.talrivo.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrivo.engine.CardReaderServer;
import com.talrivo.engine.Engine;
import com.talrivo.engine.ShadowCameraView;
import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.mobile.Activities.BusinessCardReaderActivity;
import com.talrivo.mobile.Activities.CustomActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.BusinessCard.BusinessCardAccountCreateFragment;
import com.talrivo.mobile.Fragments.BusinessCard.BusinessCardPreviewFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewContactNavFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewNavigationFragment;
import com.talrivo.mobile.UI.Navigation.CreateNewItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The business card reader: a card's picture is read by the card service and fills a new contact, which keeps the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardReaderTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** A card printed with this text as the card service reads it (CardReaderServer: a grid of dark and light cells). */
    static byte[] card(String text) {
        // Each bit of the UTF-8 bytes becomes one square cell, most significant bit first: bit b
        // is bit 7 - b % 8 of byte b / 8.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int cell = 20;
        // Leaves white rows after the data: with n bits the data fills rows 0 to (n - 1) / CELLS,
        // while rows is (n + 8) / CELLS + 2, at least one full row more.
        int rows = (bytes.length * 8 + 8) / CardReaderServer.CELLS + 2;
        Bitmap bitmap = Bitmap.createBitmap(CardReaderServer.CELLS * cell, rows * cell, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Light cells are the white background; only 1 bits are painted black.
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        for (int bit = 0; bit < bytes.length * 8; bit++) {
            if ((bytes[bit / 8] >> (7 - bit % 8) & 1) == 1) {
                // Cells run left to right in rows of CELLS; with cell = 20, bit CELLS + 1 lands at
                // x = 20, y = 20.
                int x = bit % CardReaderServer.CELLS * cell;
                int y = bit / CardReaderServer.CELLS * cell;
                canvas.drawRect(x, y, x + cell, y + cell, ink);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 95 yields the bytes of a picture file, the form that both the camera
        // view and the gallery file take in the test.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Taps the row of the "new" menu (a fragment over the main screen) for this menu item. */
    static void chooseItem(Fragment menu, int itemId) {
        // Every child of the container is cast to CreateNewItemView, so the menu must hold only
        // such rows; rows without a menu item are passed over.
        ViewGroup rows = menu.getView().findViewById(R.id.layout_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            CreateNewItemView row = (CreateNewItemView) rows.getChildAt(i);
            if (row.getMenuItem() != null && row.getMenuItem().getItemId() == itemId) {
                // The idle after performClick lets the click's handling run before the caller's
                // next step.
                row.performClick();
                AppDriver.idle();
                return;
            }
        }
        // Reached only when no row matched, failing with the missing id.
        fail("no row " + itemId);
    }

    /** The next screen the app starts, whichever it is, created as the system would. */
    static Activity nextActivity() throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        // Any started intent is accepted: the assignment inside the lambda stores each polled
        // intent, so the wait ends at the first one.
        AppDriver.waitUntil("a screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The class is loaded by the name in the intent's component, so the intent must be
        // explicit; setup runs create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        AppDriver.idle();
        return activity;
    }

    @Test
    public void aCardFromTheGalleryMakesANewAccountAndItsContact() throws Exception {
        byte[] card = card("Maja Lind\nLindqvist Design\nArt director\nmaja@lindqvist.example\n+46 8 555 0101");
        // try-with-resources closes the service when the block ends, even if an assertion fails.
        try (CardReaderServer server = CardReaderServer.start()) {
            // The feature and the camera permission are granted before the reader screen is
            // opened.
            Engine.grantFeature("BusinessCardReader");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // The same bytes serve as the camera view's picture and, later, as the picked gallery
            // file.
            ShadowCameraView.setPicture(card);
            // Prepared before the main screen opens, for the ACTION_PICK that the gallery button
            // sends and DocumentsTest.answer replies to.
            DocumentsTest.deviceApp(Intent.ACTION_PICK);
            MainActivity main = ListsTest.openMain();
            AppDriver.click(main.getWindow().getDecorView(), R.id.createButton);
            // Two menu levels: the contact row of the "new" menu opens a contact submenu, whose
            // scan row opens the reader.
            chooseItem(AppDriver.waitFor(main, AddNewNavigationFragment.class), R.id.icon_menu_contact_default);
            chooseItem(AppDriver.waitFor(main, AddNewContactNavFragment.class), R.id.icon_menu_scan_business_card);

            BusinessCardReaderActivity reader = AppDriver.waitForActivity(BusinessCardReaderActivity.class);
            AppDriver.click(reader.getWindow().getDecorView(), R.id.galleryButon);
            // Answers the reader's pick request with a device file holding the card's bytes as the
            // result's data.
            DocumentsTest.answer(reader, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(DocumentsTest.deviceFile("card.jpg", card)));
            AppDriver.waitUntil("the card taken", reader::isFinishing);
            // The reader was started over main, so its result goes to main, which then opens the
            // preview.
            DocumentsTest.returnResult(main, reader);

            CustomActivity preview = AppDriver.waitForActivity(CustomActivity.class);
            View shown = AppDriver.waitFor(preview, BusinessCardPreviewFragment.class).getView();
            // The preview lists what the card service read from the picture: the contact, the account, the photo's switch.
            AppDriver.waitUntil("the card's data", () -> AppDriver.showsText(shown, "Maja Lind"));
            for (String read : Arrays.asList("maja@lindqvist.example", "Lindqvist Design", "Art director", "Save photo")) {
                assertTrue(read, AppDriver.showsText(shown, read));
            }
            // Turning "Save photo" on here is what the document check at the end depends on.
            AppDriver.clickText(shown, "Save photo");

            // The account first (its form holds the company, saved), then the contact's form with the card's name.
            AppDriver.click(preview.getWindow().getDecorView(), R.id.account_contact_button);
            EditableFormActivity accountForm = AppDriver.waitForActivity(EditableFormActivity.class);
            AppDriver.waitUntil("the card's company", () -> AppDriver.showsText(AppDriver.waitFor(accountForm, BusinessCardAccountCreateFragment.class).getView(), "Lindqvist Design"));
            AppDriver.clickText(accountForm.getWindow().getDecorView(), "Save");
            AppDriver.waitUntil("the account saved", accountForm::isFinishing);
            // Results unwind in closing order: the account form's to the preview, then the
            // preview's to main; only after that does the contact form open.
            DocumentsTest.returnResult(preview, accountForm);
            DocumentsTest.returnResult(main, preview);
            EditableFormActivity contactForm = AppDriver.waitForActivity(EditableFormActivity.class);
            AppDriver.waitUntil("the card's name, email and phone", () -> AppDriver.showsText(contactForm.getWindow().getDecorView(), "Maja")
                    && AppDriver.showsText(contactForm.getWindow().getDecorView(), "maja@lindqvist.example")
                    && AppDriver.showsText(contactForm.getWindow().getDecorView(), "+46 8 555 0101"));
            EntityManager store = Initializer.getInstance().getGlobalModel().getEntityManager();
            // The account is already stored once its form saves, before the contact is saved.
            assertEquals(1, store.getAccountRepository().findByName("Lindqvist Design").size());

            // Saved, the contact's detail opens; the stored contact has the card's email and phone and works at the new account.
            AppDriver.clickText(contactForm.getWindow().getDecorView(), "Save");
            AppDriver.waitForActivity(EntityDetailActivity.class);
            // The contact is looked up by the full printed name, though the form check only looked
            // for "Maja".
            List<?> saved = store.getContactRepository().findByName("Maja Lind");
            assertEquals(1, saved.size());
            Contact contact = (Contact) saved.get(0);
            assertEquals("maja@lindqvist.example", contact.getEmail(1));
            assertEquals("+46 8 555 0101", contact.getPrimaryContactPhone());
            assertEquals("Lindqvist Design", contact.getPrimaryAccount().getName());
            assertEquals("Art director", contact.getPrimaryAccountRelation().getPosition());
            // "Save photo" on: the card's picture is the contact's document.
            CloudObject[] documents = Initializer.getInstance().getGlobalModel().getServiceContainer().getDocumentManager().getDocumentsForEntity(contact, "");
            assertEquals(1, documents.length);
            // The stored name is "Business card.jpg", not the gallery file's "card.jpg".
            assertEquals("Business card.jpg", documents[0].getFilename());
        }
    }
}
