/*
 * Runs a document scanner. Pages come either from the camera preview or from gallery images, pass
 * through the shared image-processing instance, and are stored by DocScannerPersister. Navigation
 * then moves to the preview or pages destinations. Decoding, cropping and document detection run
 * on daemon threads. Results return through runOnUiThread, which first checks mIsExiting, and a
 * modal progress dialog shown before capture or import is dismissed there. The companion's launch
 * and handleResult start the scanner for a result and read back the returned PDF path.
 */
package com.talrivo.mobile.Activities

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ProgressDialog
import com.talrivo.mobile.Utils.GetLang
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.size.SizeSelectors
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.Fragments.DocScanner.Data.DocScannerPersister
import com.talrivo.mobile.Fragments.DocScanner.Data.DocScannerViewModel
import com.talrivo.mobile.Fragments.DocScanner.DocScannerStartFragmentDirections
import com.talrivo.mobile.Fragments.DocScanner.DocScannerStartFragmentInterface
import com.talrivo.mobile.Fragments.Documents.DocumentHandler
import com.talrivo.mobile.Utils.BitmapUtils
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.databinding.ActivityDocScannerBinding
import java.io.ByteArrayInputStream
import kotlin.concurrent.thread

private fun saveImageToExternalStorage(bitmap: Bitmap): Uri {
    val mainDir = File(Environment.getExternalStorageDirectory(), "Download")
    val file = File(mainDir, UUID.randomUUID().toString() + ".jpg")
    var stream: OutputStream? = null
    try {
        stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.flush()
        stream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return Uri.parse(file.absolutePath)
}

/**
 * Non-cancelable dialog: the negative button labelled by button runs onDiscard, and the positive
 * Cancel button only closes it.
 */
fun showDocScannerDisclaimer(
        activity: Activity,
        @StringRes title: Int,
        @StringRes msg: Int,
        @StringRes button: Int,
        onDiscard: () -> Unit
) {
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setNegativeButton(button) { _, _ ->
                onDiscard.invoke()
            }.setPositiveButton(R.string.lng_cancel, null)
    val alertDialog = builder.create()
    // The window stays non-focusable through show() and then copies the activity's system UI
    // visibility before becoming focusable again, so the dialog keeps the activity's system bar
    // state.
    alertDialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

    alertDialog.show()
    alertDialog.window?.decorView?.systemUiVisibility = activity.window.decorView.systemUiVisibility
    alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
}

/**
 * Same show sequence as the disclaimer; when the dialog has no window it is returned without being
 * shown.
 */
fun showDocScannerProgressView(activity: Activity, @StringRes stringId: Int = R.string.lng_document_download): AlertDialog {
    val alert = ProgressDialog.createAsModal(activity, GetLang.strById(stringId))
    alert.window?.let { window ->
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        alert.show()
        window.decorView?.systemUiVisibility = activity.window.decorView.systemUiVisibility
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
    return alert
}

class DocScannerActivity : AppCompatActivity(), DocScannerStartFragmentInterface {
    /**
     * Activity-scoped view model; onPictureTaken stores the processed snapshot in lookupBitmap for
     * the preview destination.
     */
    protected val model: DocScannerViewModel by viewModels()

    /**
     * While true, key and touch events are consumed instead of dispatched.
     */
    var isDisableEvents = false
    private var mLastClick: Long = 0
    /**
     * Picture sizes must be at least 2000 by 2000; MAX_AREA caps them at 20,250,000 pixels.
     */
    private val MIN_WIDTH = 2000
    private val MIN_HEIGHT = 2000
    private val MAX_AREA = 4_500 * 4_500

    private val permissionHelper = PermissionHelper(this)
    protected val navController by lazy { findNavController(R.id.navHostFragment) }
    protected val mTint by lazy { ContextCompat.getColor(this, R.color.colorPrimary600) }
    /**
     * Holds one image at a time through setImage/getImage, so each capture or import sets its
     * image, reads the result and disposes it.
     */
    protected val mImageProcessing by lazy { Initializer.getInstance().globalModel.serviceContainer.docImageProcessingInstance }
    /**
     * Pages, originals and thumbnails are kept under the app's filesDir.
     */
    protected val mDocScannerPersister by lazy { DocScannerPersister(filesDir) }

    protected val mIsExiting: Boolean
        get() = isDestroyed || isFinishing

    /**
     * Set once camera permission is granted, so every resume reopens the camera that onPause
     * closed.
     */
    var onResumeCallback: (() -> Unit)? = null
    /**
     * The snapshot button ignores clicks while this is true or the camera is taking a picture; the
     * UI callback after a capture clears it.
     */
    var mCapturingPhoto = false
    /**
     * Orientation captured when the snapshot button is pressed, used to decode that picture and
     * then cleared.
     */
    var mTakePictureOrientation: Int? = null
    private var mProgressView: AlertDialog? = null
    /**
     * True from onCreate until the first camera open, so only that first open runs
     * toggleFlashModes.
     */
    private var wasCreated = false
    /**
     * Flash saved by shouldCameraPause and restored by shouldCameraResume.
     */
    private var flashMode: Flash? = null
    /**
     * Latest device orientation reported by the camera listener.
     */
    private var mOrientation: Int? = null

    lateinit var binding: ActivityDocScannerBinding

    companion object {
        const val DOC_SCANNER_PDF_PATH = "PDF_PATH"
        const val DOC_SCANNER_RESULT = 4564

        @JvmStatic
        fun launch(activity: Activity, handler: DocumentHandler) {
            if (!handler.checkAllowedFileExtension("pdf")) {
                val entityName = GetLang.strById(R.string.lng_file_title_type)
                val message = GetLang.strById(R.string.lng_document_file_denied)
                    .format("PDF")
                InfoDialog(activity).show(entityName, message)
            } else {
                val intent = Intent(activity, DocScannerActivity::class.java)
                activity.startActivityForResult(intent, DOC_SCANNER_RESULT)
            }
        }

        @JvmStatic
        fun handleResult(requestCode: Int, resultData: Intent?): File? {
            if (resultData != null) resultData.getStringExtra(DOC_SCANNER_PDF_PATH)?.let {
                return if (requestCode == DOC_SCANNER_RESULT) File(it) else null
            }
            return null
        }
    }

    // Read via reflection, the camera view does not expose its preview stream size
    protected val mPreviewSize: Size
        get() {
            // Read on the UI thread in onPictureTaken, before the worker thread starts.
            val cameraClazz = binding.cameraView!!.javaClass
            val previewSizeField = cameraClazz.getDeclaredField("mLastPreviewStreamSize")
            previewSizeField.isAccessible = true
            return previewSizeField[binding.cameraView] as Size
        }

    /**
     * Remembers the current flash and turns it off while the camera is paused.
     */
    override fun shouldCameraPause() {
        flashMode = binding.cameraView!!.flash
        binding.cameraView!!.flash = Flash.OFF
    }

    /**
     * A click within 1000 ms of the last accepted one is rejected and does not move mLastClick.
     * With clicks at t, t+600 and t+1100, the second is rejected and the third accepted.
     */
    protected fun hasMultipleClicks(): Boolean {
        val now = System.currentTimeMillis()
        if ((now - mLastClick) < 1000) {
            return true
        }
        mLastClick = now
        return false
    }

    /**
     * Posted to the camera view, so the page badge refresh and flash restore run on the UI thread;
     * the flash is restored only if one was saved.
     */
    override fun shouldCameraResume() {
        binding.cameraView.post {
            checkPages()
            flashMode?.let {
                binding.cameraView.flash = it
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closed here and reopened through onResumeCallback.
        if (binding.cameraView!!.isOpened) {
            binding.cameraView!!.close()
        }
    }

    override fun onResume() {
        super.onResume()
        onResumeCallback?.invoke()
    }

    /**
     * The badge is shown only when at least one page is saved, with the page count and the last
     * page's thumbnail.
     */
    private fun checkPages() {
        val pages = mDocScannerPersister.readPages()
        val page = pages.lastOrNull()
        val size = pages.size
        binding.pages.visibility = if (page != null) View.VISIBLE else View.GONE
        page?.let { binding.pages.setPages(size, mDocScannerPersister.readThumbnailPhoto(it)) }
    }

    protected fun updateControls(enabled: Boolean) {
        binding.flash.isEnabled = enabled
        binding.snapshot.isEnabled = enabled
        binding.gallery.isEnabled = enabled
    }

    /**
     * Image processing and camera are released before super.onDestroy.
     */
    override fun onDestroy() {
        mImageProcessing.dispose()
        binding.cameraView!!.destroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    /**
     * Returns the picture rotated upright as an ARGB_8888 bitmap from the image processor, scaled
     * down toward the given limits; the intermediate decoded bitmap is recycled.
     */
    protected fun decodeBitmapFast(
        buffer: ByteArray,
        desiredWidth: Int,
        desiredHeight: Int,
        deviceRotation: Int
    ): Bitmap {
        // Decode the image as quickly and efficiently as possible
        // We also evaluate the orientation here in order to avoid doing it on the UI thread.
        var imageRotation: Int
        // A zero or negative limit means no limit; when both are unlimited the bounds pass below
        // is skipped.
        val mw = if (desiredWidth <= 0) Int.MAX_VALUE else desiredWidth
        val mh = if (desiredHeight <= 0) Int.MAX_VALUE else desiredHeight
        val mis = ByteArrayInputStream(buffer)
        try {
            val exif = ExifInterface(mis)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            // The EXIF angle minus the device rotation: ROTATE_90 with deviceRotation 90 gives 0.
            // UNDEFINED or any other tag gives -1, which becomes -deviceRotation, for example -270
            // for a device rotation of 270.
            imageRotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_NORMAL -> 0
                else -> -1
            }.let { if (it < 0) -deviceRotation else it - deviceRotation }
        } catch (e: IOException) {
            e.printStackTrace()
            // Not rotated
            imageRotation = -deviceRotation
        } finally {
            try {
                mis.close()
            } catch (e: Exception) {
                // Ignored
            }
        }
        val rawBitmap: Bitmap
        if (mw >= Int.MAX_VALUE && mh >= Int.MAX_VALUE) {
            rawBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.size)
        } else {
            // Determine the scale factor and decode
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(buffer, 0, buffer.size, opts)
            // For angles that are not a multiple of 180, such as 90, -90 or 270, width and height
            // are swapped so the sample size matches the page after rotation.
            val iw = if (imageRotation % 180 == 0) opts.outWidth else opts.outHeight
            val ih = if (imageRotation % 180 == 0) opts.outHeight else opts.outWidth
            opts.inSampleSize = BitmapUtils.computeSampleSize(iw, ih, mw, mh)
            opts.inJustDecodeBounds = false
            rawBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.size, opts)
        }
        // The processor takes the raw bitmap, rotates it and hands back its own copy, so the raw
        // bitmap can be recycled.
        mImageProcessing.setImage(rawBitmap)
        mImageProcessing.rotatePage(imageRotation)
        val bitmap = mImageProcessing.getImage(Bitmap.Config.ARGB_8888.toString())!!
        rawBitmap.recycle()
        return bitmap
    }

    /**
     * A menu item first navigates to a matching destination and only otherwise falls back to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)

    /**
     * With no saved pages the action runs immediately; otherwise it runs only after the user picks
     * discard in the disclaimer.
     */
    private fun shouldExit(action: () -> Unit) {
        val pages = mDocScannerPersister.readPages()
        if (pages.isEmpty()) {
            action.invoke()
        } else {
            showDocScannerDisclaimer(
                this,
                R.string.lng_doc_scanner_remove_session_title,
                R.string.lng_doc_scanner_remove_session_msg,
                R.string.lng_doc_scanner_discard
            ) {
                action.invoke()
            }
        }
    }

    /**
     * Ties the toolbar to the navigation controller and wires every control button; it must run
     * after binding is inflated.
     */
    protected fun prepareUI() {
        setSupportActionBar(binding.toolbar)
        setupActionBarWithNavController(navController)
        FontIconHelper.setMaterialDesignIcon(binding.gallery, R.string.icon_image, mTint)
        FontIconHelper.setMaterialDesignIcon(binding.snapshot, R.string.icon_camera_snapshot2, mTint)
        FontIconHelper.setMaterialDesignIcon(binding.close, R.string.icon_camera_close, -1)

        // Opens a gallery pick that allows several images; onActivityResult handles only
        // BaseActivity.SELECT_FILE results.
        binding.gallery.setOnClickListener { IntentActionHelper.intentGetImagesFromGallery(this, true) }
        binding.flash.setOnClickListener { toggleFlashModes(binding.cameraView.cameraOptions) }
        binding.close.setOnClickListener {
            shouldExit {
                finish()
            }
        }
        // The progress dialog and orientation are taken at press time, so the decode uses the
        // orientation at the moment of the click, not at the callback.
        binding.snapshot.setOnClickListener {
            if (mCapturingPhoto || binding.cameraView.isTakingPicture) {
                return@setOnClickListener
            }
            mProgressView = showDocScannerProgressView(this)
            mTakePictureOrientation = mOrientation
            binding.cameraView.takePicture()
        }
        // Debounced and allowed only from the start destination, so repeated taps do not push the
        // pages screen twice.
        binding.pages.setOnClickListener {
            val action = DocScannerStartFragmentDirections.actionToPages()
            if (!hasMultipleClicks()) {
                if (navController.currentDestination?.id == R.id.start) {
                    navController.navigate(action)
                }
            }
        }
    }

    /**
     * Dismisses the dialog if it is showing and drops the reference; does nothing when there is
     * none.
     */
    protected fun destroyProgressView() {
        mProgressView?.let {
            if (it.isShowing) it.dismiss()
            mProgressView = null
        }
    }

    /**
     * Cycles OFF to AUTO, AUTO to TORCH (or ON without torch), and ON or TORCH to OFF, repeating
     * until the camera supports the result. Without flash support the button stays disabled with
     * the off icon.
     */
    protected fun toggleFlashModes(cameraOptions: CameraOptions?) {
        var icon: Int
        binding.flash.isEnabled = false
        if (cameraOptions != null && !cameraOptions.supportedFlash.isEmpty()) {
            // An untagged button counts as OFF, so the first call moves toward AUTO; a camera with
            // only OFF and TORCH skips AUTO and lands on TORCH.
            var old = if (binding.flash!!.tag != null) binding.cameraView!!.flash else Flash.OFF
            do {
                var newFlash: Flash
                when (old) {
                    Flash.AUTO -> {
                        newFlash = Flash.ON
                        if (cameraOptions.supports(Flash.TORCH)) newFlash = Flash.TORCH
                        icon = R.string.icon_flash_on
                    }
                    Flash.ON, Flash.TORCH -> {
                        newFlash = Flash.OFF
                        icon = R.string.icon_flash_off
                    }
                    else -> {
                        newFlash = Flash.AUTO
                        icon = R.string.icon_flash_auto
                    }
                }
                old = newFlash
            } while (!cameraOptions.supports(old))
            // The tag marks the flash as initialised, so later calls start from the camera's
            // current flash.
            binding.flash.tag = 1
            binding.flash.isEnabled = true
            binding.cameraView.flash = old
        } else {
            icon = R.string.icon_flash_off
        }
        FontIconHelper.setMaterialDesignIcon(binding.flash, icon, mTint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens smaller than the large size class are locked to portrait.
        if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ActivityDocScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A fresh start wipes persisted pages from any earlier session, while a restored instance
        // keeps them.
        if (savedInstanceState == null) mDocScannerPersister.cleanup(false)
        prepareUI()
        // Posted to the camera view because prepareCamera reads its width and height for the
        // aspect ratio filter.
        binding.cameraView.post {
            prepareCamera()
            // On grant the camera opens now, and the same opener is kept for each later resume.
            permissionHelper.requestPermissions(PermissionHelper.Permissions.Camera, {
                val openCamera: () -> Unit = {
                    if (!binding.cameraView.isOpened) {
                        binding.cameraView.open()
                    }
                }
                openCamera()
                onResumeCallback = openCamera
            })
        }
        wasCreated = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun dispatchKeyEvent(ev: KeyEvent): Boolean {
        return isDisableEvents || super.dispatchKeyEvent(ev)
    }

    /**
     * An IllegalArgumentException during dispatch is printed and the event is reported as handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return isDisableEvents || super.dispatchTouchEvent(ev)
        } catch (i: IllegalArgumentException) {
            i.printStackTrace()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only gallery results with data are handled, and none while the activity is exiting.
        if (mIsExiting || requestCode != BaseActivity.SELECT_FILE || data == null) {
            return
        }
        val base: Context = App.getAppContext()
        mProgressView = showDocScannerProgressView(this)

        thread(isDaemon = true) {
            var didAddPages = false
            // Each page is named by the current millisecond time. The picked file is copied into
            // the persister and deleted, and a thumbnail is made from the original resized to 1400
            // by 1400.
            fun generatePage(file: File) {
                val time = System.currentTimeMillis().toString()
                mDocScannerPersister.savePage(time, file)
                file.delete()
                val bitmap = mDocScannerPersister.readOriginalPhoto(time)
                mImageProcessing.setImage(bitmap)
                mImageProcessing.resizePage(1400, 1400)
                mDocScannerPersister.saveThumbnailPhoto(time, mImageProcessing.getImage(Bitmap.Config.ARGB_8888.toString()))
                didAddPages = true
            }

            // A multiple pick arrives as clipData and each item is wrapped in an intent for
            // FileUtils. A null file or any failure ends the loop and is logged, while pages
            // already added stay.
            val clipData = data.clipData
            if (clipData != null) {
                try {
                    for (i in 0 until clipData.itemCount) {
                        val fileIntent = Intent("", clipData.getItemAt(i).uri)
                        val file = FileUtils.getFileFromIntent(fileIntent, { false }, null)!!
                        generatePage(file)
                    }
                } catch (e: Exception) {
                    Logger.log(null, e)
                }
            } else {
                // A single pick; a null file adds no page.
                FileUtils.getFileFromIntent(data, { false }, null)?.let { generatePage(it) }
            }
            // Disposed after the whole batch. The UI step dismisses the progress dialog and opens
            // the pages screen only when at least one page was added.
            mImageProcessing.dispose()
            runOnUiThread {
                if (mIsExiting) return@runOnUiThread
                destroyProgressView()
                if (didAddPages) {
                    val action = DocScannerStartFragmentDirections.actionToPages()
                    navController.navigate(action)
                }
            }
        }
    }

    protected fun prepareCamera() {
        // Prefers sizes of at least 2000 by 2000, within 0.2 of the view's aspect ratio and below
        // MAX_AREA.
        val sizeFilter = SizeSelectors.and(
            SizeSelectors.minWidth(MIN_WIDTH),
            SizeSelectors.minHeight(MIN_HEIGHT),
            SizeSelectors.aspectRatio(
                AspectRatio.of(binding.cameraView!!.width, binding.cameraView!!.height),
                0.2f
            ),
            SizeSelectors.maxArea(MAX_AREA)
        )

        // Same limits without the aspect ratio, used through SizeSelectors.or when no size matches
        // the first filter.
        val ratioSizeFilter =
            SizeSelectors.and(SizeSelectors.minWidth(MIN_WIDTH), SizeSelectors.minHeight(MIN_HEIGHT), SizeSelectors.maxArea(MAX_AREA))

        binding.cameraView!!.flash = Flash.AUTO
        binding.cameraView!!.mode = Mode.PICTURE
        binding.cameraView!!.setPictureSize(SizeSelectors.or(sizeFilter, ratioSizeFilter))
        binding.cameraView!!.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                // Every open re-enables the controls, but only the first open after onCreate sets
                // the initial flash mode.
                if (wasCreated) toggleFlashModes(options)
                wasCreated = false
                updateControls(true)
            }

            override fun onOrientationChanged(orientation: Int) {
                super.onOrientationChanged(orientation)
                mOrientation = orientation
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
            }

            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                if (mIsExiting) {
                    return
                }
                // Both aspect ratios are taken on the UI thread before the worker starts.
                val viewAspectRatio =
                    com.otaliastudios.cameraview.size.AspectRatio.of(binding.cameraView.width, binding.cameraView.height)
                val previewAspectRatio =
                    com.otaliastudios.cameraview.size.AspectRatio.of(mPreviewSize.width, mPreviewSize.height)
                thread(isDaemon = true) {
                    val rawBitmap =
                        decodeBitmapFast(result.data, 3500, 3500, mTakePictureOrientation ?: 0)
                    mTakePictureOrientation = null
                    // Crop the bitmap to the visible part only
                    var bounds = RectF(0f, 0f, rawBitmap.width.toFloat(), rawBitmap.height.toFloat())
                    // Cropped first to the preview's aspect ratio and then to the view's, leaving
                    // only the region that was visible on screen.
                    bounds = BitmapUtils.computeCrop(bounds, previewAspectRatio)
                    bounds = BitmapUtils.computeCrop(bounds, viewAspectRatio)
                    val bitmap = Bitmap.createBitmap(
                        rawBitmap,
                        bounds.left.toInt(),
                        bounds.top.toInt(),
                        bounds.width().toInt(),
                        bounds.height().toInt()
                    )
                    // createBitmap can return its source when the crop covers the whole image, so
                    // the raw bitmap is recycled only when a new one was made.
                    if (bitmap != rawBitmap) {
                        rawBitmap.recycle()
                    }
                    mImageProcessing.setImage(bitmap)
                    // detectDocument gives four corner points. cropImage applies them to the
                    // processor's copy, while the uncropped bitmap is saved with the same points
                    // under the name "Snapshot".
                    val quadrilateral = mImageProcessing.detectDocument()
                    mImageProcessing.cropImage(
                        quadrilateral[0],
                        quadrilateral[1],
                        quadrilateral[2],
                        quadrilateral[3]
                    )
                    mDocScannerPersister.savePage("Snapshot", bitmap, quadrilateral)
                    // The cropped result becomes the lookup bitmap read by the preview
                    // destination.
                    val lookupBitmap = mImageProcessing.getImage(Bitmap.Config.ARGB_8888.toString())
                    bitmap.recycle()
                    model.lookupBitmap = lookupBitmap
                    mImageProcessing.dispose()
                    // Back on the UI thread: dismiss the progress dialog, open the preview for
                    // "Snapshot" and allow the next capture.
                    runOnUiThread {
                        if (mIsExiting) {
                            return@runOnUiThread
                        }
                        destroyProgressView()
                        val preview = DocScannerStartFragmentDirections.actionToPreview("Snapshot")
                        navController.navigate(preview)
                        mCapturingPhoto = false
                    }
                }
            }
        })
    }
}
