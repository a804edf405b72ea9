/*
 * Runs a full-screen camera screen that captures a business card photo, or takes an image from the
 * gallery, and writes it as a JPEG into the cache directory for later upload. A photo flows from
 * cameraListener.onPictureTaken through a background decode and crop into showPreview, and
 * confirm() writes the kept bitmap and finishes the activity. A gallery image skips the preview:
 * onActivityResult decodes it and calls confirm() directly. The companion object lets callers
 * check for and upload that cached file as a multipart POST. mCapturingPhoto, the progress dialog
 * and the library's capture flag are all reset together in enableWorking().
 */
package com.talrivo.mobile.Activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.internal.OrientationHelper
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.size.SizeSelectors
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CardReader.CardReaderDrawStrategy
import com.talrivo.mobile.UI.DrawView
import com.talrivo.mobile.UI.ProgressDialog
import com.talrivo.mobile.Utils.BitmapUtils
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.upload.VolleyMultipartRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread

/**
 * The camera is opened only after the camera permission is granted, and is closed in onPause and
 * reopened in onResume through onResumeCallback. Leaving goes through destroyAndFinish(), which
 * waits for the camera to close before calling finish().
 */
class BusinessCardReaderActivity : BaseAppCompatActivity() {
    /**
     * Receives the outcome of sendSnapshot: the response body as a string, or the Volley error.
     */
    interface BusinessCardReaderInterface {
        fun resultReceived(json: String)
        fun errorReceived(error: Exception)
    }

    companion object {
        const val BUSINESS_CARD_FILENAME = "BusinessCard.jpg"

        const val BUSINESS_CARD_READER_RESULT = 211

        /**
         * Created once, on first use, and shared by all sendSnapshot calls for the life of the
         * process.
         */
        private var sRequestQueue: RequestQueue? = null

        /**
         * Synchronized so that concurrent first calls create only one queue. The queue is built
         * from the application context, so it does not hold on to an activity.
         */
        @Synchronized
        private fun requestQueue(context: Context): RequestQueue {
            return sRequestQueue ?: Volley.newRequestQueue(context.applicationContext).also { sRequestQueue = it }
        }

        @JvmStatic
        fun businessCardFile(context: Context): File? {
            val file = File(context.cacheDir, BUSINESS_CARD_FILENAME)

            return if (!file.exists()) {
                null
            } else {
                file
            }
        }

        @JvmStatic
        fun sendSnapshot(context: Context, delegate: BusinessCardReaderInterface) {
            val file = File(context.cacheDir, BUSINESS_CARD_FILENAME)

            if (!file.exists()) {
                return
            }

            val remoteConfig = Initializer.getInstance().globalModel.tokenManager.remoteConfig
            val spaceName = remoteConfig.spaceName

            val url = "${remoteConfig.url}/api/v100/rest/${spaceName}/business_card_scanner"

            // The success listener calls resultReceived only when the response carries a body. The
            // error listener always calls errorReceived and logs the server's error body if there
            // is one.
            val request = object : VolleyMultipartRequest(Request.Method.POST, url, Response.Listener<NetworkResponse> { response ->
                response?.data?.let {
                    val result = String(it)
                    Log.d("XXX", result)

                    delegate.resultReceived(result)
                }

            }, Response.ErrorListener { error ->
                error.networkResponse?.data?.let {
                    Log.e("XXX", String(it))
                }

                delegate.errorReceived(error)
            }) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Accept"] = "application/json"
                    // The token from the remote config is sent quoted, after the PipelinerToken
                    // scheme word.
                    headers["Authorization"] = "PipelinerToken \"${remoteConfig.pipelinerToken}\""
                    headers["Cache-Control"] = "no-cache"
                    return headers
                }

                override fun getByteData(): MutableMap<String, DataPart> {
                    return HashMap<String, DataPart>().also {
                        // The file is read when Volley builds the request body, not when
                        // sendSnapshot is called, and it is sent as the multipart part named
                        // "file".
                        it["file"] = DataPart("file.jpg", file.readBytes(), "image/jpeg")
                    }
                }
            }.also {
                // Each attempt times out after 30000 ms, and Volley allows one retry.
                it.setRetryPolicy(DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            }

            requestQueue(context).add(request)
        }
    }

    /**
     * Applies immersive sticky full screen, hiding both the status bar and the navigation bar
     * while the layout keeps its full-screen size. It is run by hide(), and again after the camera
     * opens or closes and after a gallery pick.
     */
    private val mHidePart2Runnable = Runnable {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    private lateinit var mCameraView: CameraView
    private lateinit var mFlashButton: Button
    private lateinit var mGalleryButton: Button
    private lateinit var mSnapshotButton: Button
    private lateinit var mContentView: ViewGroup
    private lateinit var mOrientationHelper: OrientationHelper
    private lateinit var mDrawStrategy: CardReaderDrawStrategy

    /**
     * Set in capturePhoto() from resolveOrientation(), used once as the rotation for decoding the
     * captured JPEG, then reset to null. If it is null the picture is decoded with 0.
     */
    var mTakePictureOrientation: Int? = null
    private var mPreviewLayer: View? = null
    private var mPreviewBitmap: Bitmap? = null
    private var mProgressView: AlertDialog? = null
    private var mBusinessCardFile: File? = null
    /**
     * Blocks repeated snapshot taps until enableWorking() clears it.
     */
    private var mCapturingPhoto = false

    private val permissionHelper = PermissionHelper(this)
    /**
     * Stays null until the camera permission is granted. After that it reopens the camera on every
     * onResume.
     */
    private var onResumeCallback: (() -> Unit)? = null
    /**
     * True only between onCreate and the first onCameraOpened, so the flash button is set up once
     * per creation and not after each resume.
     */
    private var wasCreated: Boolean = false

    /**
     * Builds the draw strategy when the activity is constructed. onCreate hands it to the
     * DrawView, and onPictureTaken reads its pxMargins for the final crop.
     */
    init {
        mDrawStrategy = CardReaderDrawStrategy(Rect(60, 30, 66, 34))
    }

    private val cameraListener: CameraListener = object : CameraListener() {
        // The controls are made visible only after the camera has opened.
        override fun onCameraOpened(options: CameraOptions) {
            super.onCameraOpened(options)

            hide()

            if (wasCreated) {
                toggleFlashModes(options)
            }

            mCameraView.visibility = View.VISIBLE
            mSnapshotButton.visibility = View.VISIBLE
            mFlashButton.visibility = View.VISIBLE
            mGalleryButton.visibility = View.VISIBLE
            wasCreated = false
        }

        override fun onCameraClosed() {
            // A close also ends any capture in progress, so the progress dialog is not left on
            // screen.
            super.onCameraClosed()

            enableWorking()

            hide()
        }

        // The aspect ratios are read on the main thread, before the worker thread starts. All
        // decoding and cropping then runs off the UI thread.
        override fun onPictureTaken(pictureResult: PictureResult) {
            super.onPictureTaken(pictureResult)

            if (isDestroyed || isFinishing) {
                return
            }

            val viewRatio = AspectRatio.of(mCameraView.width, mCameraView.height)
            val previewRatio = AspectRatio.of(mPreviewSize.width, mPreviewSize.height)
            thread(isDaemon = true) {
                try {
                    // Decodes the JPEG at no more than 2000 by 2000, rotated by the orientation
                    // that was saved when the shot was taken.
                    var normalized = BitmapUtils.decodeBitmap(pictureResult.data, 2000, 2000, mTakePictureOrientation ?: 0)
                    mTakePictureOrientation = null

                    val bitmapRect = RectF(0f, 0f, normalized.width.toFloat(), normalized.height.toFloat())
                    // The first crop trims the picture to the preview stream's aspect ratio. The
                    // second trims that to the view's ratio, so the result matches the area that
                    // was visible on screen.
                    var desiredCrop = BitmapUtils.computeCrop(bitmapRect, previewRatio)
                    desiredCrop = BitmapUtils.computeCrop(desiredCrop, viewRatio)

                    var adjusted = Bitmap.createBitmap(
                        normalized,
                        desiredCrop.left.toInt(),
                        desiredCrop.top.toInt(),
                        desiredCrop.width().toInt(),
                        desiredCrop.height().toInt()
                    )

                    // createBitmap can return the same instance when the crop covers the whole
                    // bitmap. Recycling in that case would destroy the bitmap that is still in
                    // use.
                    if (adjusted != normalized) {
                        normalized.recycle()
                    }

                val rect = mDrawStrategy.pxMargins

                    // Scales the on-screen margins to bitmap pixels. Example: a 2000 px wide
                    // bitmap over a 1000 px content view gives wKoef 2. Left and right margins of
                    // 30 give x = 60 and width = 2000 − 30·2·2 = 1880.
                    val wKoef = adjusted.width.toFloat() / mContentView.width.toFloat()
                    val hKoef = adjusted.height.toFloat() / mContentView.height.toFloat()

                    // A content view with no size yet gives an infinite ratio, not zero, so this
                    // check does not catch that case.
                    if (wKoef != 0f && hKoef != 0f) {
                        normalized = adjusted
                        adjusted = Bitmap.createBitmap(
                            adjusted,
                            (rect.left * wKoef).toInt(),
                            (rect.top * hKoef).toInt(),
                            (adjusted.width - rect.right * 2 * wKoef).toInt(),
                            (adjusted.height - rect.bottom * 2 * hKoef).toInt()
                        )

                        if (adjusted != normalized) {
                            normalized.recycle()
                        }
                    }

                    // The activity may have closed while decoding ran, so the state is checked
                    // again on the UI thread before the preview is shown.
                    runOnUiThread {
                        if (!isDestroyed && !isFinishing) {
                            showPreview(adjusted)
                            enableWorking()
                        }
                    }
                } catch (e: Exception) {
                    // A failed decode or crop only clears the capture state and the progress
                    // dialog. No preview is shown.
                    enableWorking()
                }
            }
        }
    }

    /**
     * Reads the camera library's private last preview stream size by reflection. getDeclaredField
     * throws if the field does not exist, and the value is cast to Size.
     */
    protected val mPreviewSize: Size
        get() {
            val field = mCameraView.javaClass.getDeclaredField("mLastPreviewStreamSize")
            field.isAccessible = true
            return field.get(mCameraView) as Size
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the result so that the grant callback passed in onCreate can run.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Back does nothing. The screen can only be left through the close button, confirm() or the
     * end of the permission flow.
     */
    override fun onBackPressed() {
    }

    /**
     * Moves the flash through OFF → AUTO → ON (or TORCH when supported) → OFF, skipping modes the
     * camera does not support. Example: on the first call the tag is null, so the cycle starts
     * from OFF and picks AUTO if it is supported. Later calls start from the camera's current
     * mode.
     */
    private fun toggleFlashModes(cameraOptions: CameraOptions?) {
        var icon = R.string.icon_flash_off
        mFlashButton.isEnabled = false
        // With no camera options, or no supported flash modes, the button stays disabled and shows
        // the flash-off icon.
        if (cameraOptions != null && cameraOptions.supportedFlash.isNotEmpty()) {
            var mode = if (mFlashButton.tag != null) mCameraView.flash else Flash.OFF

            do {
                when (mode) {
                    Flash.OFF -> {
                        mode = Flash.AUTO
                        icon = R.string.icon_flash_auto
                    }
                    Flash.AUTO -> {
                        mode = Flash.ON
                        icon = R.string.icon_flash_on

                        if (cameraOptions.supports(Flash.TORCH)) {
                            mode = Flash.TORCH
                        }
                    }
                    Flash.TORCH, Flash.ON -> {
                        mode = Flash.OFF
                        icon = R.string.icon_flash_off
                    }
                    else -> {
                        mode = Flash.AUTO
                        icon = R.string.icon_flash_auto
                    }
                }
            } while (!cameraOptions.supports(mode))

            // Any non-null tag marks that the flash was set up once, so later taps continue from
            // mCameraView.flash.
            mFlashButton.tag = 1

            mFlashButton.isEnabled = true
            mCameraView.flash = mode
        }

        FontIconHelper.setMaterialDesignIcon(mFlashButton, icon, ContextCompat.getColor(this, R.color.colorPrimary600))
    }

    private fun getImageFromGallery() {
        IntentActionHelper.intentGetImageFromGallery(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick from the SELECT_FILE request is handled. The preview bitmap is
        // cleared first, so a failed decode leads to no confirm() call.
        if (resultCode == Activity.RESULT_OK && requestCode == BaseActivity.SELECT_FILE) {
            hide()
            mPreviewBitmap = null
            showProgressView()
            thread(isDaemon = true) {
                try {
                    if (!isDestroyed && !isFinishing) {
                        val file = FileUtils.getFileFromIntent(data, { false }, null)
                        val opts = BitmapFactory.Options()
                        // The first decode reads only the image size. inSampleSize is then worked
                        // out from that size against the 2000 by 2000 limit, and the second decode
                        // loads the scaled-down bitmap.
                        opts.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(file.absolutePath, opts)

                        val sizeH = opts.outHeight
                        val sizeW = opts.outWidth

                        opts.inSampleSize = BitmapUtils.computeSampleSize(sizeW, sizeH, 2000, 2000)
                        opts.inJustDecodeBounds = false

                        mPreviewBitmap = BitmapFactory.decodeFile(file.absolutePath, opts)
                    }
                } catch (e: Exception) {
                    Logger.log(this, e)
                } finally {
                    // This always runs on the UI thread after the attempt. A decoded bitmap is
                    // confirmed at once, with no preview, and the progress dialog is dismissed
                    // either way.
                    runOnUiThread {
                        if (mPreviewBitmap != null) confirm()
                        enableWorking()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Large and extra-large screen layouts count as tablets. Other screens are locked to
        // landscape, and resolveOrientation adds 90 degrees for them.
        val isTablet = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // Both callbacks are empty. Only the helper's last device orientation and last display
        // offset are read, in resolveOrientation.
        mOrientationHelper = OrientationHelper(this, object : OrientationHelper.Callback {
            override fun onDeviceOrientationChanged(deviceOrientation: Int) {

            }

            override fun onDisplayOffsetChanged() {

            }
        })

        setContentView(R.layout.activity_business_card_reader)

        findViewById<DrawView>(R.id.drawView).drawInterface = mDrawStrategy

        mGalleryButton = findViewById(R.id.galleryButon)
        mGalleryButton.setOnClickListener { getImageFromGallery() }
        FontIconHelper.setMaterialDesignIcon(
            mGalleryButton,
            R.string.icon_image,
            ContextCompat.getColor(this, R.color.colorPrimary600)
        )

        mFlashButton = findViewById(R.id.flashButton)
        mFlashButton.setOnClickListener { toggleFlashModes(mCameraView.cameraOptions) }

        mSnapshotButton = findViewById(R.id.snapshotButton)
        mSnapshotButton.setOnClickListener { capturePhoto() }
        FontIconHelper.setMaterialDesignIcon(mSnapshotButton, R.string.icon_camera_snapshot, ContextCompat.getColor(this, R.color.colorPrimary600))

        findViewById<Button>(R.id.closeButton).also {
            it.setOnClickListener { destroyAndFinish() }
            FontIconHelper.setMaterialDesignIcon(it, R.string.icon_camera_close, ContextCompat.getColor(this, R.color.colorPrimary600))
        }

        mContentView = findViewById(R.id.content)
        mCameraView = findViewById(R.id.camera)
        mCameraView.flash = Flash.AUTO
        mCameraView.addCameraListener(cameraListener)
        // Creates the empty cache file up front, so confirm() has a file to write into.
        prepareBusinessCardFile()
        hide()

        wasCreated = true

        permissionHelper.requestPermissions(
            PermissionHelper.Permissions.Camera,
            {
                // Skips the open if the camera is already open. Posting waits until the camera
                // view has been laid out, because configurePictureSize reads the view's width and
                // height.
                fun initCamera() {
                    if (!mCameraView.isOpened) {
                        mOrientationHelper.enable()
                        mCameraView.post {
                            configurePictureSize()

                            mCameraView.open()
                        }
                    }
                }

                initCamera()
                onResumeCallback = { initCamera() }
            }
        )
    }

    /**
     * Asks for pictures at least 1800 px on each side and preview streams at most 1920 px on each
     * side. Both must be within a 0.3 aspect-ratio tolerance of the camera view, so the crops in
     * onPictureTaken trim little.
     */
    internal fun configurePictureSize() {
        val pictureSelector =
            SizeSelectors.and(
                SizeSelectors.minWidth(1800),
                SizeSelectors.minHeight(1800),
                SizeSelectors.aspectRatio(AspectRatio.of(mCameraView.width, mCameraView.height), .3f)
            )

        mCameraView.setPictureSize(pictureSelector)

        val previewStreamSizeSelector = SizeSelectors.and(
            SizeSelectors.maxWidth(1920),
            SizeSelectors.maxHeight(1920),
            SizeSelectors.aspectRatio(AspectRatio.of(mCameraView.width, mCameraView.height), .3f)
        )

        mCameraView.setPreviewStreamSize(previewStreamSizeSelector)
    }

    /**
     * Removes the preview layer and frees its bitmap. This runs only when a layer is shown, so a
     * gallery bitmap that never got a layer is left as it is.
     */
    private fun retake() {
        if (mPreviewLayer != null) {
            mContentView.removeView(mPreviewLayer)
            mPreviewLayer = null

            mPreviewBitmap?.recycle()
            mPreviewBitmap = null
        }

        hide()
    }

    /**
     * Any earlier preview is removed first, so only one preview layer exists at a time. The layout
     * is inflated without being attached to its parent and then added on top of the content view.
     */
    internal fun showPreview(picture: Bitmap?) {
        if(isDestroyed || isFinishing) return
        retake()
        val preview = layoutInflater.inflate(R.layout.preview_business_card_reader, mContentView, false)
        preview.findViewById<ImageView>(R.id.imageView).setImageBitmap(picture)
        preview.findViewById<Button>(R.id.retakeButton).setOnClickListener { retake() }
        preview.findViewById<Button>(R.id.confirmButton).setOnClickListener { confirm() }

        mContentView.addView(preview)
        mPreviewBitmap = picture
        mPreviewLayer = preview
    }

    private fun confirm() {
        // If the cache file could not be created, this returns without writing the file and
        // without finishing the activity.
        if (isDestroyed || isFinishing || mBusinessCardFile == null) {
            return
        }

        mPreviewBitmap?.let { picture ->
            try {
                FileOutputStream(mBusinessCardFile).use { out ->
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    out.flush()
                }

                // RESULT_OK is set only when a bitmap was written. destroyAndFinish() finishes the activity in
                // either case.
                setResult(Activity.RESULT_OK, Intent())
            } catch (e: IOException) {
                Logger.log(this, e)
            }
        }

        destroyAndFinish()
    }

    /**
     * Starts tearing down the camera, then waits for it to close before finishing.
     */
    private fun destroyAndFinish() {
        mCameraView.destroy()
        finishWhenCameraClosed()
    }

    /**
     * Checks every 200 ms on the main looper until the camera is closed and is no longer taking a
     * picture, then calls finish().
     */
    private fun finishWhenCameraClosed() {
        if (mCameraView.isOpened || mCameraView.isTakingPicture) {
            Handler(Looper.getMainLooper()).postDelayed({ finishWhenCameraClosed() }, 200)
        } else {
            finish()
        }
    }

    /**
     * Can be called from any thread, because the work is posted to the UI thread. The reflection
     * clears the controller's capture flag so that another takePicture is accepted, and any
     * failure there is ignored.
     */
    internal fun enableWorking() {
        if (isDestroyed || isFinishing) {
            return
        }

        runOnUiThread {
            try {
                val field = mCameraView.javaClass.getDeclaredField("mCameraController")
                field.isAccessible = true
                val controller = field.get(mCameraView)
                val field2 = controller.javaClass.getDeclaredField("mIsCapturingImage")
                field2.isAccessible = true
                field2.set(controller, false)
            } catch (e: Exception) {
                // do nothing
            }

            mCapturingPhoto = false

            destroyProgressView()
        }
    }

    private fun showProgressView() {
        // The dialog is shown as not focusable while it copies the activity's system UI flags, so
        // showing it does not bring back the system bars. Focus is then allowed again.
        mProgressView = ProgressDialog.createAsModal(this, R.string.lng_document_download)
        mProgressView?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        mProgressView?.show()
        mProgressView?.window?.decorView?.systemUiVisibility = window.decorView.systemUiVisibility
        mProgressView?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * The reference is cleared only when the dialog was showing. A dialog that was not showing
     * keeps its reference.
     */
    private fun destroyProgressView() {
        mProgressView?.let {
            if (it.isShowing) {
                it.dismiss()
                mProgressView = null
            }
        }
    }

    /**
     * createNewFile leaves an existing file in place. An IOException sets the file to null, and
     * confirm() then does nothing.
     */
    private fun prepareBusinessCardFile() {
        mBusinessCardFile = File(cacheDir, BUSINESS_CARD_FILENAME)

        try {
            mBusinessCardFile?.createNewFile()
        } catch (e: IOException) {
            mBusinessCardFile = null
        }
    }

    /**
     * Example: on a phone with device orientation 270 and display offset 0, the result is (270 + 0
     * + 90) % 360 = 0.
     */
    private fun resolveOrientation(): Int {
        val isTablet = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        val valueAdd = if (isTablet) 0 else 90

        return (mOrientationHelper.lastDeviceOrientation + mOrientationHelper.lastDisplayOffset + valueAdd) % 360
    }

    private fun capturePhoto() {
        // Ignores taps while a capture is running or the activity is closing. The progress dialog
        // stays up until enableWorking() runs after the picture is handled or the camera closes.
        if (mCapturingPhoto || isDestroyed || isFinishing) return

        mCapturingPhoto = true

        showProgressView()

        mTakePictureOrientation = resolveOrientation()

        mCameraView.takePicture()
    }

    override fun onPause() {
        super.onPause()

        // The camera is closed when the screen is paused. onResume reopens it through
        // onResumeCallback, once the permission has been granted.
        mOrientationHelper.disable()
        if (mCameraView.isOpened) {
            mCameraView.close()
        }
    }

    override fun onResume() {
        super.onResume()

        if (onResumeCallback != null) {
            onResumeCallback?.invoke()
        }
    }

    override fun onDestroy() {
        // Frees the preview bitmap and layer before the activity is destroyed.
        retake()

        super.onDestroy()
    }

    /**
     * Applies the immersive flags right away, on the calling thread, so it must be called from the
     * UI thread.
     */
    private fun hide() {
        // Hide UI first
        mHidePart2Runnable.run()
    }
}
