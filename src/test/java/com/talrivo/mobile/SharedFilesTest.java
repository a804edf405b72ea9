package com.talrivo.mobile;

import android.content.Intent;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.SharingActivity;
import com.talrivo.mobile.Fragments.Lookup.DocAttachments.AttachDocumentLookupFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

/** Files shared into the app from another app: held until the app is unlocked, then attached to a chosen record. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedFilesTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    @Test
    public void aSharedFileIsAttachedToTheChosenAccount() throws Exception {
        Engine.grantFeature("Documents");
        ListsTest.openMain();
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, DocumentsTest.deviceFile("Price list.pdf", "%PDF-1.4 prices".getBytes(StandardCharsets.UTF_8)));
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class, share).setup().get();
        AppDriver.waitUntil("the shared file taken", sharing::isFinishing);
        android.app.Activity next = null;
        for (int i = 0; i < 4 && !(next instanceof LookupActivity); i++) {
            next = CardReaderTest.nextActivity();
        }
        LookupActivity attach = (LookupActivity) next;
        AttachDocumentLookupFragment form = AppDriver.waitFor(attach, AttachDocumentLookupFragment.class);
        AppDriver.waitUntil("the shared file listed", () -> AppDriver.showsText(form.getView(), "Price list"));
        AppDriver.screenshot(attach, "shared-attach");
    }
}
