/*
 * Start screen of the document scanner: it intercepts back presses and tells the host activity to
 * pause or resume the camera in step with its own resume and pause. onCreate retains the instance
 * and registers one back callback, onAttach moves that same callback to each later activity's
 * dispatcher, and onDestroy removes it. On back, it exits at once when no pages are persisted;
 * otherwise exit runs only after confirmation through showDocScannerDisclaimer.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.talrivo.mobile.Activities.showDocScannerDisclaimer
import com.talrivo.mobile.R

class DocScannerStartFragment : DocScannerBaseFragment() {
    /**
     * Read again on each access, so it follows the current activity after recreation; it is null
     * when the activity lacks the interface, and the camera calls are then skipped.
     */
    private val listener
        get() = requireActivity() as? DocScannerStartFragmentInterface

    private var mBackPressCallback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The retained fragment is attached to each new activity without onCreate, so its callback
        // moves to the new activity's dispatcher.
        mBackPressCallback?.let {
            // On the first attach the callback is still null because onAttach runs before
            // onCreate, so this runs only for later activities; removing first detaches it from
            // the old dispatcher.
            it.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A retained instance gets onCreate only once, which is why onAttach re-registers the
        // callback.
        retainInstance = true

        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = requireActivity()

                // The callback is disabled before activity.onBackPressed so the dispatcher does
                // not route the press back here again.
                val exit: () -> Unit = {
                    isEnabled = false
                    activity.onBackPressed()
                }

                // With no persisted pages there is nothing to lose, so no confirmation is asked.
                if (mDocScannerPersister.readPages().isEmpty()) {
                    exit()
                } else {
                    showDocScannerDisclaimer(requireActivity(),
                        R.string.lng_doc_scanner_remove_session_title,
                        R.string.lng_doc_scanner_remove_session_msg,
                        R.string.lng_doc_scanner_discard
                    ) { exit() }
                }
            }
        }

        // Passing this as lifecycle owner keeps the callback active only while the fragment is
        // started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        mBackPressCallback = backPressCallback
    }

    override fun onDestroy() {
        // Runs on the final destroy of the retained fragment, detaching the callback from the
        // dispatcher.
        mBackPressCallback?.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        listener?.shouldCameraResume()
    }

    override fun onPause() {
        super.onPause()

        listener?.shouldCameraPause()
    }
}
