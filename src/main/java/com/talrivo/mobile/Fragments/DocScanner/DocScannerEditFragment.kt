/*
 * Loads one page's stored original photo and saved corners, shows them in an image view with a
 * draw view on top whose edge strategy lets the user move the corners, and turns the page in
 * 90-degree steps. onViewCreated reads the data in a coroutine, sizes the image view on the main
 * thread, then after layout installs the strategy, adds the layout listener and enables the
 * controls. rotateImage animates the image and draw views together and keeps the running angle in
 * rotation, which a layout change clears. updatePhoto ends any animation and then rotates, crops
 * and shrinks the bitmap, saving each stage before navigating back.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController

import com.talrivo.mobile.Fragments.DocScanner.Data.DocScannerPersister
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.DocScanner.DSSize
import com.talrivo.mobile.UI.DocScanner.DocEdgesDrawStrategy
import com.talrivo.mobile.UI.DocScanner.DocEdgesDrawWithZoomStrategy
import com.talrivo.mobile.UI.DocScanner.toDSSize
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.FragmentDocScannerEditBinding

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import kotlin.math.absoluteValue
import kotlin.math.min

class DocScannerEditFragment : DocScannerBaseFragment() {

    /**
     * Running angle in degrees, moved in steps of plus or minus 90. Once it reaches ±360, the next
     * turn first resets it to 0, so 270 then clockwise gives 360, and a further clockwise press
     * gives 90.
     */
    private var rotation = 0f

    /**
     * A new layout invalidates the turn and zoom, so both views go back to upright and unscaled,
     * and the angle is cleared to match. The image view's offset may also have moved, so the
     * extents are read again. This listener is added only after the zoom strategy is installed,
     * which keeps its cast valid.
     */
    val layoutChangeListener: OnLayoutChangeListener =
        OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            //reset the drawview and image if the layout changes
            listOf(binding.imageView, binding.drawView).forEach {
                it.rotation = 0f
                it.scaleX = 1f
                it.scaleY = 1f
            }
            rotation = 0f

            //reset the drawview computed extents
            (this@DocScannerEditFragment.binding.drawView.drawInterface as DocEdgesDrawWithZoomStrategy)
                .extents = this@DocScannerEditFragment.computeExtents
        }

    /**
     * Assumes the draw view's strategy is already set, which happens in the block posted from
     * onViewCreated.
     */
    protected val drawStrategy: DocEdgesDrawStrategy
        get() = this.binding.drawView.drawInterface as DocEdgesDrawStrategy

    /**
     * An empty Rect at 0,0 mapped into the parent gives the image view's top-left offset, which is
     * returned in the width and height slots. An image placed 24 px right and 40 px down gives
     * DSSize(24, 40).
     */
    val computeExtents: DSSize
        get() {
            val rect = Rect()
            val parent = binding.imageView.parent as ViewGroup
            parent.offsetDescendantRectToMyCoords(binding.imageView, rect)
            return DSSize(rect.left.toFloat(), rect.top.toFloat())
        }

    protected val binding: FragmentDocScannerEditBinding
        get() = _binding as FragmentDocScannerEditBinding

    override fun getViewBinding(view: View) = FragmentDocScannerEditBinding.bind(view)

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_doc_scanner_edit, container, false)
    }

    override fun hasFullScreen(): Boolean {
        return true
    }

    private fun rotateImage(clockwise: Boolean) {
        if (this.rotation.absoluteValue == 360f) {
            this.rotation = 0f
            this.binding.drawView.rotation = 0f
            binding.imageView.rotation = 0f
        }
        this.rotation += 90f * (if (clockwise) 1 else -1)

        val extents: DSSize = (binding.drawView.drawInterface as? DocEdgesDrawStrategy)?.extents
            ?: DSSize(0f, 0f)
        // Twice the smaller offset, so the turned image keeps a margin on both sides. Offsets (20,
        // 40) give 40.
        val padding = 2 * min(extents.width, extents.height)

        // After a quarter turn the image's height lies across the draw view's width, and its width
        // runs along the draw view's height. With a 1000x1600 draw view, padding 40 and a 960x1280
        // image view: zoomX = 960/1280 = 0.75 and zoomY = 1560/960 = 1.625.
        val zoomX = (binding.drawView.width - padding) / binding.imageView.height
        val zoomY = (binding.drawView.height - padding) / binding.imageView.width

        var zoom = 1f
        // if rotation is 0 or 180 then we are not zooming the image
        if (this.rotation.absoluteValue != 0f && this.rotation.absoluteValue != 180f &&
            this.rotation.absoluteValue != 360f
        ) {
            // The smaller factor, here 0.75, is taken so the turned image fits both ways.
            zoom = min(zoomX, zoomY)
        }

        // The zoom view takes the new angle at once, without animating.
        this.binding.zoomView.rotation = this.rotation
        this.binding.drawView.animate().apply {
            rotation(this@DocScannerEditFragment.rotation)
            scaleX(zoom)
            scaleY(zoom)
            duration = 300
        }.start()
        this.binding.imageView.animate().apply {
            rotation(this@DocScannerEditFragment.rotation)
            scaleX(zoom)
            scaleY(zoom)
            // Each frame redraws the edges, so the corners follow the image while it turns.
            setUpdateListener {
                this@DocScannerEditFragment.binding.drawView.invalidate()
            }
            duration = 300
        }.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FontIconHelper.setMaterialDesignIcon(binding.rotateRight, R.string.icon_rotate_right)
        FontIconHelper.setMaterialDesignIcon(binding.rotateLeft, R.string.icon_rotate_left)
        binding.rotateRight.setOnClickListener { rotateImage(true) }
        binding.rotateLeft.setOnClickListener { rotateImage(false) }
        arguments?.let {
            val args = DocScannerEditFragmentArgs.fromBundle(it)
            // With no photo id, onViewCreated returns before loading anything or setting the reset
            // and done handlers.
            val photoId = args.photoId ?: return
            binding.progressBarEdit.visibility = View.VISIBLE
            binding.reset.setOnClickListener {
                drawStrategy.reset()
            }
            binding.done.setOnClickListener {
                if (hasMultipleClicks()) {
                    return@setOnClickListener
                }
                updatePhoto(photoId)
            }
            val persister = mDocScannerPersister
            launch {
                val corners = persister.readCorners(photoId)
                val photo = persister.readOriginalPhoto(photoId)
                onMainThread {
                    (binding.imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Gives the image view the photo's aspect, for example "3000:4000".
                        dimensionRatio = "${photo.width}:${photo.height}"
                    }
                    binding.zoomView.bitmap = WeakReference(photo)
                    binding.imageView.setImageBitmap(photo)
                    // Runs after the image view has been laid out with the new ratio, so
                    // computeExtents reads its final position.
                    binding.imageView.post {
                        val drawRect = photo.toDSSize()
                        val mDrawStrategy =
                            DocEdgesDrawWithZoomStrategy(WeakReference(binding.drawView), drawRect, corners)

                        mDrawStrategy.extents = this@DocScannerEditFragment.computeExtents
                        mDrawStrategy.attach(WeakReference(binding.zoomView))
                        binding.drawView.drawInterface = mDrawStrategy
                        // Added only once the zoom strategy is in place. onDestroyView removes it
                        // again.
                        binding.drawView.addOnLayoutChangeListener(layoutChangeListener)
                        binding.progressBarEdit.visibility = View.GONE
                        binding.reset.isEnabled = true
                        binding.done.isEnabled = true
                        binding.rotateLeft.isEnabled = true
                        binding.rotateRight.isEnabled = true
                        binding.imageView.elevation = Utility.dpToPixels(2).toFloat()
                        binding.drawView.elevation = binding.imageView.elevation
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        binding.drawView.removeOnLayoutChangeListener(layoutChangeListener)
        super.onDestroyView()
    }

    protected fun updatePhoto(pageId: String) {
        showProgressView()
        // A turn that is still animating is ended first, so the corners, which follow the draw
        // view's angle, belong to the whole turn too, and no frame of it outlives the view.
        listOf(binding.imageView, binding.drawView).forEach {
            it.animate().cancel()
            // Sets each view to the final angle of the turn that was just cancelled.
            it.rotation = this.rotation
        }
        // The corners may be null. That case skips the crop and removes any saved cropped copy.
        val points = drawStrategy.getToCVCorners()
        // A left turn gives -90. Zero means no rotation is applied.
        val rotAngle = this.rotation.toInt()
        val originalBmp = (binding.imageView.drawable as BitmapDrawable).bitmap
        val persister = mDocScannerPersister
        val imgProc = mImageProcessing
        launch {
            imgProc.setImage(originalBmp)
            var currentBmp = originalBmp
            if (rotAngle != 0) {
                imgProc.rotatePage(rotAngle)
                currentBmp = imgProc.getImage(Bitmap.Config.ARGB_8888.name)
                // The rotated page is saved with the points before any crop.
                persister.savePage(pageId, currentBmp, points)
            }
            if (points != null) {
                // Crops to the four points in the order the strategy returned them.
                imgProc.cropImage(points[0], points[1], points[2], points[3])
                currentBmp = imgProc.getImage(Bitmap.Config.ARGB_8888.name)
                persister.saveCroppedPhoto(pageId, currentBmp, points)
                // The lookup bitmap is the cropped image, or, without points, the full page after
                // any rotation.
                model.lookupBitmap = currentBmp
            } else {
                persister.removeCroppedPhoto(pageId)
                model.lookupBitmap = currentBmp
            }
            // Shrinks whichever image is current, cropped or not, to fit the thumbnail bound.
            imgProc.resizePage(DocScannerPersister.THUMBNAIL_MAX_DIM, DocScannerPersister.THUMBNAIL_MAX_DIM)
            currentBmp = mImageProcessing.getImage(Bitmap.Config.ARGB_8888.name)
            persister.saveThumbnailPhoto(pageId, currentBmp)
            // Called after the last getImage, once every saved bitmap has been read out.
            imgProc.dispose()
            onMainThread {
                destroyProgressView()
                // Leaves the screen only after all the saves in this coroutine have run.
                findNavController().navigateUp()
            }
        }
    }
}
