package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.talrivo.engine.ShadowCameraView;
import com.talrivo.handygridview.HandyGridView;
import com.talrivo.mobile.Activities.DocScannerActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Fragments.DocScanner.DocScannerEditFragment;
import com.talrivo.mobile.Fragments.DocScanner.DocScannerPagesFragment;
import com.talrivo.mobile.Fragments.DocScanner.DocScannerPreviewFragment;
import com.talrivo.mobile.Fragments.DocScanner.DocScannerReorderFragment;
import com.talrivo.mobile.Fragments.DocScanner.DocScannerStartFragment;
import com.talrivo.mobile.Fragments.DocScanner.Data.DocScannerPersister;
import com.talrivo.mobile.Fragments.DocScanner.Data.DocScannerViewModel;
import com.talrivo.mobile.Fragments.Documents.DocumentsTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** The document scanner: the camera's picture is cut down to the page and saved as a PDF that the record gets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocScannerTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** A photo of a white page (left, top, right, bottom) with lines of text, lying on a dark desk. */
    static byte[] photo(int width, int height, int left, int top, int right, int bottom) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(50, 45, 40));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(Color.BLACK);
        for (int y = top + 60; y < bottom - 60; y += 50) {
            canvas.drawRect(left + 60, y, right - 60, y + 12, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** The scanner's screen (a fragment of its navigation) once it shows. */
    static <T extends Fragment> T shown(DocScannerActivity scanner, Class<T> c) {
        NavHostFragment host = (NavHostFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment[] shown = new Fragment[1];
        AppDriver.waitUntil(c.getSimpleName(), () -> {
            shown[0] = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return c.isInstance(shown[0]) && shown[0].isResumed() && shown[0].getView() != null;
        });
        return c.cast(shown[0]);
    }

    /** Takes a picture on the start screen and waits for its cut page in the preview. */
    static DocScannerPreviewFragment snap(DocScannerActivity scanner) {
        shown(scanner, DocScannerStartFragment.class);
        AppDriver.waitUntil("the camera", () -> scanner.findViewById(R.id.snapshot).isEnabled());
        AppDriver.click(scanner.getWindow().getDecorView(), R.id.snapshot);
        DocScannerPreviewFragment preview = shown(scanner, DocScannerPreviewFragment.class);
        AppDriver.waitUntil("the cut page", () -> preview.getView().findViewById(R.id.keepScan).isEnabled());
        return preview;
    }

    /** The page the preview shows. */
    static Bitmap page(DocScannerActivity scanner) {
        return new ViewModelProvider(scanner).get(DocScannerViewModel.class).getLookupBitmap();
    }

    /** Keeps the previewed page and waits for the camera again. */
    static void keep(DocScannerActivity scanner, DocScannerPreviewFragment preview) {
        AppDriver.click(preview.getView(), R.id.keepScan);
        shown(scanner, DocScannerStartFragment.class);
        AppDriver.waitUntil("the pages button", () -> scanner.findViewById(R.id.pages).isShown());
    }

    /** The pixel width of the image on a page of the PDF. */
    static int imageWidth(PdfReader pdf, int page) {
        PdfDictionary images = pdf.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        PdfDictionary image = (PdfDictionary) PdfReader.getPdfObject(images.get(images.getKeys().iterator().next()));
        return image.getAsNumber(PdfName.WIDTH).intValue();
    }

    /** From an account's documents, Add → Scan, with the camera allowed and a page in front of it. */
    private static DocScannerActivity openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCameraView.setPicture(photo(1200, 1600, 200, 300, 1000, 1400));
        DocumentsTest.chooseAdd(DocumentsTest.openDocuments(), 2);
        return AppDriver.waitForActivity(DocScannerActivity.class);
    }

    @Test
    public void thePageDraggedOntoTheFirstComesFirstInThePdf() throws Exception {
        DocScannerActivity scanner = openScanner();
        keep(scanner, snap(scanner));
        // A second page after a kept one (the camera keeps its height beside the pages badge).
        ShadowCameraView.setPicture(photo(1200, 1600, 300, 350, 900, 1250));
        keep(scanner, snap(scanner));
        AppDriver.click(scanner.getWindow().getDecorView(), R.id.pages);
        DocScannerPagesFragment pages = shown(scanner, DocScannerPagesFragment.class);
        AppDriver.waitUntil("the pages", () -> !pages.getView().findViewById(R.id.progressBarPages).isShown());
        ((BottomNavigationView) pages.getView().findViewById(R.id.bottomPannel)).setSelectedItemId(R.id.reorder);
        GridView grid = shown(scanner, DocScannerReorderFragment.class).getView().findViewById(R.id.gridLayout);
        AppDriver.waitUntil("the pages to reorder", () -> grid.getChildCount() == 2 && grid.getChildAt(1).getTop() > 0);

        // The second page (600 wide) is held and dragged onto the first (800 wide), then let go.
        float x = grid.getWidth() / 2f, first = grid.getChildAt(0).getHeight() / 2f, second = grid.getChildAt(1).getTop() + first;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, second, 0));
        AppDriver.waitUntil("the page held", ((HandyGridView) grid)::isTouchMode);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, first, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, first, 0));
        shadowOf(scanner).clickMenuItem(R.id.done_reorder);
        DocScannerPagesFragment back = shown(scanner, DocScannerPagesFragment.class);
        AppDriver.waitUntil("the pages", () -> !back.getView().findViewById(R.id.progressBarPages).isShown());
        DocScannerPersister kept = new DocScannerPersister(scanner.getFilesDir());
        List<String> order = kept.readPages();
        assertEquals(600, kept.readCroppedPhoto(order.get(0)).getWidth(), 6);
        assertEquals(800, kept.readCroppedPhoto(order.get(1)).getWidth(), 6);

        // The pages screen takes no second tap within a second of the last (by the wall clock).
        Thread.sleep(1000);
        shadowOf(scanner).clickMenuItem(R.id.save_pdf);
        AppDriver.waitUntil("the PDF", scanner::isFinishing);
        PdfReader pdf = new PdfReader(shadowOf(scanner).getResultIntent().getStringExtra(DocScannerActivity.DOC_SCANNER_PDF_PATH));
        assertEquals(2, pdf.getNumberOfPages());
        assertEquals(600, imageWidth(pdf, 1), 6);
        assertEquals(800, imageWidth(pdf, 2), 6);
    }

    @Test
    public void aPageIsRetakenThenTurnedBeforeItIsKept() throws Exception {
        DocScannerActivity scanner = openScanner();
        AppDriver.click(snap(scanner).getView(), R.id.retake);
        // The retaken picture replaces the first: its page is 600 x 900.
        ShadowCameraView.setPicture(photo(1200, 1600, 300, 350, 900, 1250));
        DocScannerPreviewFragment preview = snap(scanner);
        assertEquals(600, page(scanner).getWidth(), 6);
        assertEquals(900, page(scanner).getHeight(), 6);

        // Edit: a quarter turn clockwise, the page's corners kept; the preview shows it lying.
        AppDriver.click(preview.getView(), R.id.edit);
        DocScannerEditFragment edit = shown(scanner, DocScannerEditFragment.class);
        AppDriver.waitUntil("the photo to edit", () -> edit.getView().findViewById(R.id.rotateRight).isEnabled());
        AppDriver.click(edit.getView(), R.id.rotateRight);
        AppDriver.waitUntil("the turn", () -> edit.getView().findViewById(R.id.imageView).getRotation() == 90f);
        AppDriver.click(edit.getView(), R.id.done);
        DocScannerPreviewFragment turned = shown(scanner, DocScannerPreviewFragment.class);
        AppDriver.waitUntil("the turned page", () -> turned.getView().findViewById(R.id.keepScan).isEnabled());
        assertEquals(900, page(scanner).getWidth(), 6);
        assertEquals(600, page(scanner).getHeight(), 6);
        // The preview takes no second tap within a second of the last (by the wall clock).
        Thread.sleep(1000);
        AppDriver.click(turned.getView(), R.id.keepScan);
        shown(scanner, DocScannerStartFragment.class);
        AppDriver.waitUntil("one page kept", () -> scanner.findViewById(R.id.pages).isShown());
    }

    @Test
    public void aPageTurnedAndDoneAtOnceIsKeptTurned() throws Exception {
        DocScannerActivity scanner = openScanner();
        AppDriver.click(snap(scanner).getView(), R.id.edit);
        DocScannerEditFragment edit = shown(scanner, DocScannerEditFragment.class);
        AppDriver.waitUntil("the photo to edit", () -> edit.getView().findViewById(R.id.rotateRight).isEnabled());
        // Done is tapped while the quarter turn is still showing its animation.
        edit.getView().findViewById(R.id.rotateRight).performClick();
        AppDriver.click(edit.getView(), R.id.done);
        DocScannerPreviewFragment turned = shown(scanner, DocScannerPreviewFragment.class);
        AppDriver.waitUntil("the turned page", () -> turned.getView().findViewById(R.id.keepScan).isEnabled());
        assertEquals(1100, page(scanner).getWidth(), 6);
        assertEquals(800, page(scanner).getHeight(), 6);
    }

    /** Turned with a page kept (the activity made anew, the start screen kept): the new one shows the page, and back asks first. */
    @Test
    public void afterATurnTheKeptPageShowsAndBackAsksBeforeDiscarding() throws Exception {
        DocScannerActivity scanner = openScanner();
        keep(scanner, snap(scanner));
        DocScannerStartFragment start = shown(scanner, DocScannerStartFragment.class);
        scanner.recreate();
        AppDriver.idle();
        DocScannerActivity turned = (DocScannerActivity) start.requireActivity();
        assertSame(start, shown(turned, DocScannerStartFragment.class));
        AppDriver.waitUntil("the kept page", () -> ((ViewGroup) turned.findViewById(R.id.pages)).getChildCount() > 0);
        turned.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(turned.isFinishing());
    }

    @Test
    public void theCameraPictureIsCutDownToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCameraView.setPicture(photo(1200, 1600, 200, 300, 1000, 1400));
        DocumentsTabFragment tab = DocumentsTest.openDocuments();
        DocumentsTest.chooseAdd(tab, 2);

        DocScannerActivity scanner = AppDriver.waitForActivity(DocScannerActivity.class);
        shown(scanner, DocScannerStartFragment.class);
        AppDriver.waitUntil("the camera", () -> scanner.findViewById(R.id.snapshot).isEnabled());
        AppDriver.click(scanner.getWindow().getDecorView(), R.id.snapshot);
        DocScannerPreviewFragment preview = shown(scanner, DocScannerPreviewFragment.class);
        AppDriver.waitUntil("the cut page", () -> preview.getView().findViewById(R.id.keepScan).isEnabled());
        // The page (800 x 1100 on the photo) is found on the desk and cut out upright.
        Bitmap page = new ViewModelProvider(scanner).get(DocScannerViewModel.class).getLookupBitmap();
        assertEquals(800, page.getWidth(), 6);
        assertEquals(1100, page.getHeight(), 6);

        // Kept as a page, saved as a PDF and attached to the account.
        AppDriver.click(preview.getView(), R.id.keepScan);
        shown(scanner, DocScannerStartFragment.class);
        AppDriver.waitUntil("the pages button", () -> scanner.findViewById(R.id.pages).isShown());
        AppDriver.click(scanner.getWindow().getDecorView(), R.id.pages);
        DocScannerPagesFragment pages = shown(scanner, DocScannerPagesFragment.class);
        AppDriver.type(pages.getView(), R.id.fileName, "Scanned receipt");
        shadowOf(scanner).clickMenuItem(R.id.save_pdf);
        AppDriver.waitUntil("the PDF", scanner::isFinishing);
        String pdf = shadowOf(scanner).getResultIntent().getStringExtra(DocScannerActivity.DOC_SCANNER_PDF_PATH);
        assertEquals(1, new com.lowagie.text.pdf.PdfReader(pdf).getNumberOfPages());
        EntityDetailActivity detail = (EntityDetailActivity) tab.requireActivity();
        DocumentsTest.returnResult(detail, scanner);
        AppDriver.waitUntil("the document listed", () -> AppDriver.showsText(tab.getView(), "Scanned receipt.pdf"));
    }
}
