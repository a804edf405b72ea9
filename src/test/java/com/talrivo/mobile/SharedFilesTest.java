/*
 * Robolectric tests that send a share intent holding device files to SharingActivity and follow
 * the app from there. SharingActivity takes the files and finishes, then a LookupActivity with
 * AttachDocumentLookupFragment lists them. In the first test a record is chosen in a second lookup
 * and handed back, and Add uploads the file to it. Each test first grants the Documents feature
 * and opens the main screen, and cleanup resets the shared driver after every test. The results
 * are read from the app's document manager or from the device's files.
 */
package com.talrivo.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.SharingActivity;
import com.talrivo.mobile.Fragments.Lookup.DocAttachments.ADLILookupFragment;
import com.talrivo.mobile.Fragments.Lookup.DocAttachments.AttachDocumentLookupFragment;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.CloudObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Files shared into the app from another app: held until the app is unlocked, then attached to a chosen record. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedFilesTest {
    @After
    public void cleanup() {
        // Runs after every test, so activities and state left by one test do not carry into the
        // next.
        AppDriver.cleanup();
    }

    @Test
    public void aSharedFileIsAttachedToTheChosenAccount() throws Exception {
        // Granted before the main screen opens, so the app starts with the Documents feature on.
        Engine.grantFeature("Documents");
        ListsTest.openMain();
        // A single file goes as ACTION_SEND with one URI under EXTRA_STREAM; the URI comes from
        // DocumentsTest.deviceFile with the name and bytes given.
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, DocumentsTest.deviceFile("Price list.pdf", "%PDF-1.4 prices".getBytes(StandardCharsets.UTF_8)));
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class, share).setup().get();
        // SharingActivity finishes once it has taken the file, and only then does the next
        // activity appear.
        AppDriver.waitUntil("the shared file taken", sharing::isFinishing);
        android.app.Activity next = null;
        // Polls at most four started activities and stops at the first LookupActivity; if none of
        // the four is one, the test fails below.
        for (int i = 0; i < 4 && !(next instanceof LookupActivity); i++) {
            next = CardReaderTest.nextActivity();
        }
        LookupActivity attach = (LookupActivity) next;
        AttachDocumentLookupFragment form = AppDriver.waitFor(attach, AttachDocumentLookupFragment.class);
        AppDriver.waitUntil("the shared file listed", () -> AppDriver.showsText(form.getView(), "Price list"));
        // The record to attach it to: chosen in the lookup; then Add uploads it there.
        AppDriver.click(form.getView(), R.id.itemButton);
        // The item button opens a second LookupActivity, separate from attach, whose result attach
        // has to receive.
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        ADLILookupFragment records = AppDriver.waitFor(lookup, ADLILookupFragment.class);
        AppDriver.waitUntil("the accounts", () -> AppDriver.showsText(records.getView(), DocumentsTest.ACCOUNT));
        AppDriver.clickText(records.getView(), DocumentsTest.ACCOUNT);
        AppDriver.waitUntil("the record chosen", lookup::isFinishing);
        // The lookup's result is passed to attach by hand, as in SharingTest.returnResult, before
        // the form can use the chosen record.
        DocumentsTest.returnResult(attach, lookup);
        // Waits for Add to become enabled, which follows the chosen record's arrival on the form.
        AppDriver.waitUntil("Add enabled", () -> AppDriver.findText(attach.getWindow().getDecorView(), "Add").isEnabled());
        AppDriver.clickText(attach.getWindow().getDecorView(), "Add");
        // attach finishes after the upload, so the documents are read only once it is done.
        AppDriver.waitUntil("the upload", attach::isFinishing);
        Account account = (Account) DetailsTest.record("Account", DetailsTest.BLUE_FJORD);
        // Reads the account's documents with an empty second argument; exactly one, named as
        // shared, is expected.
        CloudObject[] documents = Initializer.getInstance().getGlobalModel().getServiceContainer().getDocumentManager().getDocumentsForEntity(account, "");
        assertEquals(1, documents.length);
        assertEquals("Price list.pdf", documents[0].getFilename());
    }

    @Test
    public void severalSharedFilesAreAllListedToAttach() throws Exception {
        Engine.grantFeature("Documents");
        ListsTest.openMain();
        // Two files, so the share uses ACTION_SEND_MULTIPLE with a list of URIs as the stream
        // extra.
        ArrayList<Uri> files = new ArrayList<>(Arrays.asList(
                DocumentsTest.deviceFile("Price list.pdf", "%PDF-1.4 prices".getBytes(StandardCharsets.UTF_8)),
                DocumentsTest.deviceFile("Terms.pdf", "%PDF-1.4 terms".getBytes(StandardCharsets.UTF_8))));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        // Handed over from the other app's process, as a parcel.
        Parcel parcel = Parcel.obtain();
        // Writes the intent and reads it back from offset 0, since reading would otherwise start
        // after the written data. The activity then gets a copy rebuilt from the parcel, as it
        // would from another process, and the list of URIs has to survive that round trip.
        share.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        share = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class, share).setup().get();
        AppDriver.waitUntil("the shared files taken", sharing::isFinishing);
        android.app.Activity next = null;
        for (int i = 0; i < 4 && !(next instanceof LookupActivity); i++) {
            next = CardReaderTest.nextActivity();
        }
        AttachDocumentLookupFragment form = AppDriver.waitFor((LookupActivity) next, AttachDocumentLookupFragment.class);
        // Both names must show on the same form, so neither file was lost from the list.
        AppDriver.waitUntil("both shared files listed", () -> AppDriver.showsText(form.getView(), "Price list")
                && AppDriver.showsText(form.getView(), "Terms"));
    }

    /** A file shared from the device's storage stays there: the app takes a copy. */
    @Test
    public void aSharedFileStaysOnTheDevice() throws Exception {
        Engine.grantFeature("Documents");
        ListsTest.openMain();
        Uri file = DocumentsTest.deviceFile("Price list.pdf", "%PDF-1.4 prices".getBytes(StandardCharsets.UTF_8));
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, file);
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class, share).setup().get();
        AppDriver.waitUntil("the shared file taken", sharing::isFinishing);
        // Checked after SharingActivity finishes: the source file must still exist at its path.
        assertTrue(new File(file.getPath()).exists());
    }
}
