/*
 * Shows the pages of a document-scanner session in a swipeable pager, lets the user name the
 * output PDF, and routes bottom-bar taps to adding, reordering, cropping or deleting a page.
 * loadPages reads pages and thumbnails from mDocScannerPersister in a coroutine, then on the main
 * thread sets up the adapter, the page indicator callback and the bottom-bar listener, in that
 * order. The file name field writes each change into the shared model. Saving renders the PDF
 * through the persister, clears the session from both persister and model, and hands the path back
 * to the calling activity as its result.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talrivo.mobile.Activities.showDocScannerDisclaimer
import com.talrivo.mobile.Elements.Forms.TextFormElement
import com.talrivo.mobile.Fragments.DocScanner.Data.AdapterItem
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.FragmentDocScannerPagesBinding
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DocScannerPagesFragment: DocScannerBaseFragment(), TextFormElement.InputWatcher {

    /**
     * Registered in loadPages once pages are loaded and unregistered in onDestroyView, so it may
     * still be uninitialized when the view is destroyed.
     */
    private lateinit var mPageListener: ViewPager2.OnPageChangeCallback

    /**
     * Casts the base class's _binding, so it is usable only after createView has set it.
     */
    protected val binding: FragmentDocScannerPagesBinding
        get() = _binding as FragmentDocScannerPagesBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_doc_scanner_pages, container, false)
        _binding = FragmentDocScannerPagesBinding.bind(view)
        binding.fileName.apply {
            isRequired(true)
            setInputTextWatcher(this@DocScannerPagesFragment)
            // A name stored in the model wins; otherwise the default is the localized prefix
            // followed by today's date in the MMM dd, yyyy pattern.
            setText(model.pdfFileName ?:
            "${GetLang.strById(R.string.lng_doc_scanner_file_prefix)} ${SimpleDateFormat("MMM dd, yyyy").format(Date())}")
        }
        // The close icon replaces the up arrow; its press arrives as android.R.id.home below.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.icon_close_white)
        return view
    }

    override fun hasFullScreen(): Boolean = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_appbar_doc_scanner_pages, menu)
        GetLang.localizationDecorateMenu(R.menu.menu_appbar_doc_scanner_pages.toLong(), menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Rapid repeated taps are dropped and reported as unhandled.
        if (hasMultipleClicks()) return false
        when (item.itemId) {
            android.R.id.home -> {
                showDocScannerDisclaimer(
                        requireActivity(),
                                R.string.lng_doc_scanner_remove_session_title,
                                R.string.lng_doc_scanner_remove_session_msg,
                                R.string.lng_doc_scanner_discard) {
                            // Runs only if the user confirms discarding; the persisted session and
                            // the model are both cleared before leaving the screen.
                            mDocScannerPersister.cleanup(false)
                            model.cleanup()
                            findNavController().navigateUp()
                        }
                return true
            }
            R.id.save_pdf -> {
                // Only an empty value counts as missing and leads to the dialog below; a name made
                // only of spaces still passes.
                val fileName = binding.fileName.getTextValue()?.takeIf { it.isNotEmpty() }
                fileName?.also {
                    showProgressView()
                    // Read once, so the coroutine works on the same persister instance throughout
                    // rendering and cleanup.
                    val persister = mDocScannerPersister
                    launch {
                        val filePath = persister.renderPDF(fileName) { message ->
                            updateTextOfProgressView(message)
                        }
                        // Cleanup happens only after renderPDF returns, so the pages still exist
                        // while the PDF is built.
                        persister.cleanup(false)
                        model.cleanup()
                        onMainThread {
                            destroyProgressView()
                            val returnIntent = Intent()
                            returnIntent.putExtra("PDF_PATH", filePath)
                            // Setting the result and finishing are posted, so they run after the
                            // progress view has been removed.
                            requireView().post {
                                activity?.setResult(Activity.RESULT_OK, returnIntent)
                                activity?.finish()
                            }
                        }
                    }
                } ?: run {
                    // The dialog only informs the user; OK closes it and no save happens until a
                    // name is entered.
                    AlertDialog.Builder(requireActivity()).apply {
                        setTitle(GetLang.strById(R.string.lng_doc_scanner_filename))
                        setMessage(GetLang.strById(R.string.lng_doc_scanner_filename_msg))
                        setCancelable(false)
                        setPositiveButton(R.string.lng_action_ok, null)
                    }.create().show()
                }
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        Utility.hideKeyboard(view)
        // The check covers a view destroyed before loadPages reached its main-thread step.
        if (::mPageListener.isInitialized) binding.viewPager.unregisterOnPageChangeCallback(mPageListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom bar has no listener until loading finishes; enableBottomPannel installs it,
        // so early taps cannot reach an adapter that is not set yet.
        binding.bottomPannel.setOnNavigationItemSelectedListener(null)
        binding.bottomPannel.post { uncheckAllItems() }
        loadPages()
    }

    /**
     * Lives with the fragment, not its view, so only the first load jumps to the newest page and
     * later reloads keep the pager's own position.
     */
    private var mNeedScrollToNewest: Boolean = true

    protected fun loadPages() {
        val docPersister = mDocScannerPersister
        val mHalfTime = animTime
        with(binding.progressBarPages) {
            visibility = View.VISIBLE

            launch {
                val startTime = System.currentTimeMillis()
                val pages = docPersister.readPages().map {
                    AdapterItem(it, docPersister.readThumbnailPhoto(it)!!)
                }.toMutableList()
                val delta = System.currentTimeMillis() - startTime
                // Enforces a minimum loading time of animTime; with animTime 300 ms and a 120 ms
                // read it waits 180 ms, and a 400 ms read waits 0.
                delay(max(mHalfTime - delta, 0L))   // min load pages time

                onMainThread {
                    visibility = View.GONE
                    binding.apply {
                        viewPager.apply {
                            // The pager's internal RecyclerView gets horizontal padding of one
                            // eighth of its width, for example 100 px on each side at 800 px, and
                            // with clipToPadding off the neighbouring pages show in that gap.
                            val rv = children.first { it is RecyclerView } as RecyclerView
                            rv.apply {
                                val smallOffset = width / 8
                                setPadding(smallOffset, 0, smallOffset, 0)
                                clipToPadding = false
                            }
                            // Keeps one page on each side laid out, so the peeking neighbours are
                            // drawn.
                            setOffscreenPageLimit(1)
                            mPageListener = object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageSelected(position: Int) {
                                    super.onPageSelected(position)
                                    // The indicator is 1-based: position 0 of 5 pages passes 1 and
                                    // 5 to the localized string.
                                    binding.indicator.text = GetLang.strById(R.string.lng_doc_scanner_indicator, position + 1, pages.size)
                                }
                            }.also { pageListener ->
                                registerOnPageChangeCallback(pageListener)
                            }
                            adapter = PageAdapter(pages)
                            // Called directly so the indicator shows the current item right after
                            // the adapter is set.
                            mPageListener.onPageSelected(currentItem)
                        }
                        if (mNeedScrollToNewest) {
                            mNeedScrollToNewest = false
                            // The newest page is the last one in the list read from the persister.
                            binding.viewPager.setCurrentItem(pages.size - 1)
                        }
                        fileName.visibility = View.VISIBLE
                        indicator.visibility = View.VISIBLE
                        // Enabled last, once the adapter exists, because the listener casts the
                        // pager's adapter to PageAdapter.
                        enableBottomPannel()
                    }
                }
            }
        }
    }

    protected fun uncheckAllItems() {
        val menu = binding.bottomPannel.menu
        // Group 0 is made non-exclusive so that every item can be unchecked, then exclusivity is
        // restored.
        menu.setGroupCheckable(0, true, false)
        for (i in 0 until menu.size()) {
            menu.getItem(i).isChecked = false
        }
        menu.setGroupCheckable(0, true, true)
    }

    protected fun enableBottomPannel() {
        binding.bottomPannel.setOnNavigationItemSelectedListener {
            if (hasMultipleClicks()) return@setOnNavigationItemSelectedListener false
            val adapter = binding.viewPager.adapter as PageAdapter
            val currPosition = adapter.run {
                mData.isEmpty()
                binding.viewPager.currentItem
            }
            // The page id is taken before any action, so the delete callback can still use it
            // after the item leaves the adapter.
            val pageId = (adapter.mData[currPosition]).pageId
            when (it.itemId) {
                R.id.addPage -> {
                    // Adding a page navigates up to the previous destination.
                    findNavController().navigateUp()
                }
                R.id.reorder -> {
                    findNavController().navigate(com.talrivo.mobile.Fragments.DocScanner.DocScannerPagesFragmentDirections
                            .actionPagesToReorder())
                }

                R.id.editCrop -> {
                    findNavController().navigate(com.talrivo.mobile.Fragments.DocScanner.DocScannerPagesFragmentDirections
                            .actionPagesToEdit(pageId))
                }
                R.id.delete -> {
                    showDocScannerDisclaimer(
                            requireActivity(),
                                    R.string.lng_doc_scanner_delete_title,
                                    R.string.lng_doc_scanner_delete_msg,
                                    R.string.lng_detail_delete) {
                                // The adapter item is removed first, then the persisted page; when
                                // removeAt returns 0 the fragment navigates up.
                                val removedIndex = adapter.removeAt(currPosition)
                                mDocScannerPersister.removePage(pageId)
                                if (removedIndex == 0) {
                                    findNavController().navigateUp()
                                }
                            }
                }
            }

            // return false to don't check a bottom nav menu item
            return@setOnNavigationItemSelectedListener false
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every keystroke updates the model; a null text stores null, which createView later
        // replaces with the dated default.
        model.pdfFileName = s?.toString()
    }

    /**
     * Only onTextChanged does work; this and the callbacks below are empty implementations of the
     * watcher interface.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }
}
