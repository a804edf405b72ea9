/*
 * Lets the user drag scanned page thumbnails into a new order in a grid and saves that order
 * through the document persister. The grid is set up when the view is built, and loadPages runs
 * from onViewCreated to read pages in a coroutine and install the adapter and the drag listeners
 * on the main thread. The Done menu item calls reorderPages, which renames page files in two
 * passes and then navigates up. referencePageIds holds the order as loaded, and reorderPages holds
 * the list passed to the adapter.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.talrivo.handygridview.HandyGridView
import com.talrivo.handygridview.listener.OnItemCapturedListener
import com.talrivo.mobile.R
import com.talrivo.mobile.Fragments.DocScanner.Data.AdapterItem
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.FragmentDocScannerReorderBinding

import java.util.LinkedList

import kotlin.properties.Delegates

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DocScannerReorderFragment : DocScannerBaseFragment() {
    protected val binding: FragmentDocScannerReorderBinding
        get() = _binding as FragmentDocScannerReorderBinding

    /**
     * This is the same LinkedList instance passed to GridLayoutAdapter, so reorderPages() saves
     * whatever order that list holds when Done is tapped.
     */
    internal var reorderPages: LinkedList<AdapterItem> = LinkedList()
    /**
     * Page ids in load order; the second rename pass gives these names back out by position.
     */
    internal var referencePageIds: List<String> = listOf()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_doc_scanner_reorder, container, false)
        _binding = FragmentDocScannerReorderBinding.bind(root)

        // Setup gridView behaviour...
        val gridLayout = binding.gridLayout

        // The grid starts in LONG_PRESS mode. The long-click listener switches it to TOUCH to
        // start a drag, and onItemReleased switches it back.
        gridLayout.setMode(HandyGridView.MODE.LONG_PRESS)
        gridLayout.setScrollSpeed(1000)
        gridLayout.setAutoOptimize(false)

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun loadPages() {
        val binding = this.binding
        val animTime = animTime
        val docPersister = mDocScannerPersister

        binding.progressBarReorder.visibility = View.VISIBLE

        launch {
            val startTime = System.currentTimeMillis()
            val pages = LinkedList<AdapterItem>()

            docPersister.readPages().forEach {
                // The `!!` throws if any page has no thumbnail, which ends this coroutine before
                // the adapter is installed.
                val thumbnail = docPersister.readThumbnailPhoto(it)!!

                pages.add(AdapterItem(pageId = it, photo = thumbnail))
            }

            // Keep the loading indicator visible for at least the animation time
            val elapsed = System.currentTimeMillis() - startTime
            // For example, with animTime 300 and elapsed 120, the wait is 180 ms. If loading took
            // 500 ms, the value clamps to 0 and there is no wait.
            val delay = maxOf(animTime - elapsed, 0L)

            delay(delay)

            onMainThread {
                referencePageIds = pages.map { it.pageId }

                val adapter = GridLayoutAdapter(pages)
                reorderPages = pages

                // Setup gridView behaviour...
                val gridLayout = binding.gridLayout

                gridLayout.setOnItemLongClickListener { parent, v, position, id ->
                    if (parent?.adapter is GridLayoutAdapter) {
                        // Only reacts while the grid is neither in touch nor none mode, so a long
                        // press during a drag does nothing.
                        if (!gridLayout.isTouchMode && !gridLayout.isNoneMode) {
                            // Fixed items leave the grid in LONG_PRESS mode, so they never become
                            // draggable.
                            val blockMoving = adapter.isFixed(position)

                            if (!blockMoving) {
                                gridLayout.setMode(HandyGridView.MODE.TOUCH)
                            }
                        }
                    }

                    false
                }

                gridLayout.setOnItemCapturedListener(object : OnItemCapturedListener {
                    override fun onItemCaptured(v: View, position: Int) {
                        animate(v, true)
                    }

                    override fun onItemReleased(v: View, position: Int) {
                        animate(v, false)

                        gridLayout.setMode(HandyGridView.MODE.LONG_PRESS)

                        // Renumber the visible pages after the drop
                        v.post {
                            val start = gridLayout.firstVisiblePosition
                            val current = gridLayout.lastVisiblePosition

                            for (i in start..current) {
                                val child = gridLayout.getChildAt(i - gridLayout.firstVisiblePosition)
                                val holder = child.tag

                                if (holder is GridLayoutViewHolder) {
                                    holder.mNumberText.text = "${i + 1}"
                                }
                            }
                        }
                    }

                })

                binding.gridLayout.adapter = adapter
                adapter.notifyDataSetChanged()

                binding.progressBarReorder.visibility = View.GONE

            }
        }
    }

    /**
     * Assigning a new animator cancels the previous one, so a release animation stops any capture
     * animation still running, even on another view.
     */
    private var dragAnimation by Delegates.observable(ObjectAnimator()) { _, old, _ -> old.cancel() }

    internal fun animate(v: View, dragMode: Boolean) {
        // The defaults restore a view's resting look. Drag mode enlarges it by 2%, fades it to
        // 0.92 alpha and lifts it by 3 dp.
        val props = mutableMapOf("scaleX" to 1f, "scaleY" to 1f, "alpha" to 1f, "elevation" to 0f)

        if (dragMode) {
            props["scaleX"] = 1.02f
            props["scaleY"] = 1.02f
            props["alpha"] = 0.92f
            props["elevation"] = Utility.dpToPixels(3).toFloat()
        }

        val propertyValues = props.map { PropertyValuesHolder.ofFloat(it.key, it.value) }

        ObjectAnimator.ofPropertyValuesHolder(v, *propertyValues.toTypedArray()).apply {
            duration = 220
            start()
            dragAnimation = this
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Repeated quick taps are swallowed but still reported as handled.
        if (hasMultipleClicks()) {
            return true
        }

        val id = item.itemId
        if (id == R.id.done_reorder) {
            reorderPages()
            return true
        }

        return false
    }

    private fun reorderPages() {
        val changedItems = referencePageIds.size - reorderPages.size

        // Events stay disabled until both rename passes finish; they are re-enabled on the main
        // thread just before leaving.
        myActivity.isDisableEvents = true

        val docPersister = mDocScannerPersister

        launch {
            // Rename to temporary index names first, then map indexes back to the original ids
            reorderPages.forEachIndexed { i, myPage -> docPersister.renamePage(myPage.pageId, "$i") }
            // Renaming in two passes keeps a page from being renamed straight onto an id another
            // page still holds. With loaded order [a,b,c] and new order [c,a,b], pass one renames
            // c→"0", a→"1", b→"2". Pass two renames "0"→a, "1"→b, "2"→c, so the former c now holds
            // id a and comes first.
            referencePageIds.forEachIndexed { i, originalId -> docPersister.renamePage("$i", originalId) }

            onMainThread {
                myActivity.isDisableEvents = false
                findNavController().navigateUp()
            }
        }
    }

    override fun hasFullScreen(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadPages reads the binding, so it runs only after the view exists.
        loadPages()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: android.view.MenuInflater) {
        inflater.inflate(R.menu.menu_appbar_doc_scanner_reorder, menu)

        // Localizes the titles of the menu just inflated.
        GetLang.localizationDecorateMenu(R.menu.menu_appbar_doc_scanner_reorder.toLong(), menu)
    }

}
