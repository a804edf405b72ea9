/*
 * Shows a scanned snapshot so the user can retake it, edit it or keep it. On view creation it
 * reuses the bitmap cached in model.lookupBitmap if there is one. Otherwise it reads the page in a
 * coroutine and picks the stored cropped image, the original cropped by its saved corners, or the
 * plain original. It caches that bitmap and shows it on the main thread. Keeping the scan saves
 * cropped and thumbnail images when no thumbnail exists yet, then renames the "Snapshot" page to a
 * new id and navigates back.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.talrivo.mobile.Fragments.DocScanner.Data.DocScannerPersister
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.FragmentDocScannerPreviewBinding
import kotlinx.coroutines.launch

class DocScannerPreviewFragment : DocScannerBaseFragment() {
    protected val binding: FragmentDocScannerPreviewBinding
        get() = _binding as FragmentDocScannerPreviewBinding

    override fun getViewBinding(view: View): FragmentDocScannerPreviewBinding = FragmentDocScannerPreviewBinding.bind(view)

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_doc_scanner_preview, container, false)
    }

    override fun hasFullScreen(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding
        val filesDir = view.context.filesDir
        // Setup stops before the progress bar is shown if there are no arguments or no snapshot
        // id.
        val snapshotId = DocScannerPreviewFragmentArgs.fromBundle(arguments ?: return)?.snapshotId ?: return

        // The button listeners are attached and the buttons enabled only here, once a bitmap is
        // ready to display.
        fun presentClosure(image: Bitmap) {
            b.progressBarPreview.visibility = View.GONE
            val params = b.imageView.layoutParams as ConstraintLayout.LayoutParams
            // A 1200x1600 bitmap gives "1200:1600", so the layout sizes the image view to the
            // bitmap's proportions.
            params.dimensionRatio = "${image.width}:${image.height}"
            b.imageView.setImageBitmap(image)
            b.retake.setOnClickListener {
                if (hasMultipleClicks()) return@setOnClickListener
                findNavController().navigateUp()
            }
            b.edit.setOnClickListener {
                if (hasMultipleClicks()) return@setOnClickListener
                findNavController().navigate(DocScannerPreviewFragmentDirections.actionPreviewToEdit(snapshotId))
            }
            b.keepScan.setOnClickListener{
                if (hasMultipleClicks()) return@setOnClickListener
                // The current epoch time in milliseconds, as a string, becomes the id of the kept
                // page.
                createPageFromSnapshot((System.currentTimeMillis()).toString())
            }
            b.keepScan.isEnabled = true
            b.retake.isEnabled = true
            b.edit.isEnabled = true
        }

        b.progressBarPreview.visibility = View.VISIBLE

        val persister = DocScannerPersister(filesDir)
        // Reuse the cached preview bitmap if one is already available
        model.lookupBitmap?.let { preview ->
            view.postDelayed({ presentClosure(preview) }, animTime)
            // Returning here skips every disk read and all image processing for a bitmap that is
            // already cached.
            return
        }

        val imageProcessing = mImageProcessing
        // The corners are read on the calling thread before the coroutine starts, while the page
        // itself is read inside it.
        val corners = persister.readCorners(snapshotId)
        launch {
            val page = persister.readPage(snapshotId)
            page.cropped?.let {
                onMainThread {
                    model.lookupBitmap = it
                    presentClosure(it)
                }
                return@launch
            }

            // With no cropped page and no saved corners, the original image is shown as is.
            if (corners != null) {
                imageProcessing.setImage(page.original)
                // The first four corner entries are passed in index order, so readCorners must
                // return at least four points.
                imageProcessing.cropImage(corners[0], corners[1], corners[2], corners[3])
                val cropped = imageProcessing.getImage(Bitmap.Config.ARGB_8888.name)
                onMainThread {
                    model.lookupBitmap = cropped
                    presentClosure(cropped)
                }
                // The processor is disposed only after getImage has taken the cropped bitmap out
                // of it.
                imageProcessing.dispose()
            } else {
                val original = page.original
                onMainThread {
                    model.lookupBitmap = original
                    presentClosure(original)
                }
            }
        }
    }

    /**
     * This always works on the page stored under "Snapshot", and pageId is used only as the rename
     * target.
     */
    fun createPageFromSnapshot(pageId: String) {
        fun saveClosure() {
            mDocScannerPersister.renamePage("Snapshot" ,pageId)
            findNavController().navigateUp()
        }

        // When a thumbnail already exists, no images are written and the page is renamed straight
        // away.
        if (mDocScannerPersister.hasThumbnailPhoto("Snapshot")) {
            saveClosure()
            return
        }

        showProgressView()
        // If the image view holds no BitmapDrawable, nothing is saved, but the rename and
        // navigation still happen.
        var bd = binding.imageView.drawable as? BitmapDrawable
        val persister = mDocScannerPersister
        val corners = persister.readCorners("Snapshot")
        val imageProcessing = mImageProcessing
        launch {
            bd?.let {
                // A cropped photo is saved only when corners were stored for "Snapshot".
                corners?.let { c -> persister.saveCroppedPhoto("Snapshot", it.bitmap, c) }
                imageProcessing.setImage(it.bitmap)
                imageProcessing.resizePage(DocScannerPersister.THUMBNAIL_MAX_DIM, DocScannerPersister.THUMBNAIL_MAX_DIM)
                persister.saveThumbnailPhoto("Snapshot", imageProcessing.getImage(Bitmap.Config.ARGB_8888.name))
                imageProcessing.dispose()
            }

            // The progress view is removed, and the rename and navigation run on the main thread
            // after saving finishes.
            onMainThread {
                destroyProgressView()
                saveClosure()
            }
        }
    }
}
