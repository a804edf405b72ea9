/*
 * Shared base for the document-scanner fragments, which subclasses customise by overriding
 * createView, getViewBinding and hasFullScreen. onCreateView first sets the window's system UI
 * flags and toolbar visibility from hasFullScreen, then builds the view and stores its binding
 * until onDestroyView. The fragment is its own coroutine scope on the IO dispatcher, tied to a job
 * that is cancelled in onDestroy. onMainThread lets that background work touch the UI, and a
 * progress dialog is shown, retitled and dismissed through one held ProgressView.
 */
package com.talrivo.mobile.Fragments.DocScanner

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.talrivo.libpipeliner.imageprocessing.DocImageProcessing
import com.talrivo.mobile.Activities.DocScannerActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Fragments.DocScanner.Data.DocScannerPersister
import com.talrivo.mobile.Fragments.DocScanner.Data.DocScannerViewModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ProgressDialog
import com.talrivo.mobile.Utils.GetLang
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

open class DocScannerBaseFragment : Fragment(), CoroutineScope {
  /**
   * Parent of every coroutine launched in this scope, so cancelling it in onDestroy stops them
   * all.
   */
  private val job: CompletableJob = Job()

  private var mLastClick: Long = 0
  private var mProgressView: ProgressView? = null

  /**
   * Debounce: taps within 1000 ms of the last accepted tap count as repeats, and only accepted
   * taps move mLastClick; accepted at 5000, then 5800 gives true and 6100 gives false.
   */
  protected fun hasMultipleClicks(): Boolean {
    val curClick = System.currentTimeMillis()

    if (curClick - mLastClick < 1000)
      return true

    mLastClick = curClick
    return false
  }

  protected val model: DocScannerViewModel by activityViewModels()
  protected val mImageProcessing: DocImageProcessing by lazy { Initializer.getInstance().globalModel.serviceContainer.docImageProcessingInstance }
  protected var _binding: ViewBinding? = null

  /**
   * Twice the platform's short animation duration, in milliseconds.
   */
  protected val animTime by lazy {
    (resources.getInteger(android.R.integer.config_shortAnimTime) * 2).toLong()
  }

  /**
   * Throws if the fragment is detached or is hosted by any activity other than DocScannerActivity.
   */
  protected val myActivity: DocScannerActivity
    get() {
      return requireActivity() as DocScannerActivity
    }

  protected val mDocScannerPersister: DocScannerPersister
    by lazy {
      DocScannerPersister(
        requireActivity().filesDir
      )
    }

  /**
   * Coroutines launched without a dispatcher run on IO, so UI work must go through onMainThread.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.IO + job

  override fun onDestroy() {
    job.cancel()
    super.onDestroy()
  }

  protected open fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return FrameLayout(inflater.context)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // This one flag drives both the system UI flags and whether the action bar is shown.
    val fullScreen = hasFullScreen()

    this.activity?.window?.decorView?.systemUiVisibility =
      if (fullScreen)
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LOW_PROFILE
      else
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    val activityHost = this.activity
    (activityHost as? AppCompatActivity)?.let { act ->
      val toolbar = act.findViewById<Toolbar>(R.id.toolbar)

      // While the bar is hidden the toolbar stops reserving system-window insets, and it takes
      // them back when shown.
      if (fullScreen) {
        act.supportActionBar?.apply {
          toolbar?.fitsSystemWindows = false
          hide()
        }
      } else {
        act.supportActionBar?.apply {
          toolbar?.fitsSystemWindows = true
          show()
        }
      }
    }

    // With the default createView this is an empty FrameLayout.
    val root = createView(inflater, container, savedInstanceState)
    val viewBinding = getViewBinding(root)
    // A binding is stored only when the subclass returns one; otherwise _binding keeps its current
    // value.
    if (viewBinding != null) {
      _binding = viewBinding
    }
    return root
  }

  override fun onDestroyView() {
    // Dropping the binding releases the destroyed view hierarchy; subclasses must not read
    // _binding after this.
    _binding = null
    super.onDestroyView()
  }

  open fun getViewBinding(view: View) : ViewBinding? {
    return null
  }

  protected open fun hasFullScreen(): Boolean {
    return true
  }

  /**
   * Switches to Main and runs the block only if the view still exists and the coroutine is still
   * active.
   */
  protected suspend fun onMainThread(block: () -> Unit) {
    withContext(Dispatchers.Main) {
      if ((view != null) && isActive) {
        block.invoke()
      }
    }
  }

  protected fun updateTextOfProgressView(title: String) {
    mProgressView?.updateTitle(title)
  }

  protected fun showProgressView(strId: Int = R.string.lng_document_download) {
    val context = requireContext()
    val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary600)
    val backgroundColor = ContextCompat.getColor(context, android.R.color.white)

    val progressDialog = ProgressDialog(context).apply {
      title = GetLang.strById(strId)
      progressColor = primaryColor
      setBackgroundColor(backgroundColor)
    }

    mProgressView = ProgressView(progressDialog).apply { show() }
  }

  protected fun destroyProgressView() {
    mProgressView?.dismiss()
  }

  /**
   * Puts the ProgressDialog view inside a non-cancelable AlertDialog with a transparent
   * background.
   */
  private class ProgressView(val progressDialog: ProgressDialog) {
    private var mAlerDialog: AlertDialog? = null

    fun updateTitle(title: String) {
      progressDialog.title = title
    }

    /**
     * Dismissing first keeps a repeated show from stacking two dialogs.
     */
    fun show() {
      dismiss()
      // The dialog's context must be an AppCompatActivity or this cast throws.
      val activity = progressDialog.context as AppCompatActivity

      val alertDialog = AlertDialog.Builder(activity)
        .setView(progressDialog)
        .setCancelable(false)
        .create().apply {
          window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window is shown while non-focusable so that it can copy the activity's system UI
            // flags, such as immersive fullscreen, before it gets focus; focusability is then
            // restored.
            setFlags(
              WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            show()
            decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
          }
          show()
        }

      mAlerDialog = alertDialog
    }

    fun dismiss() {
      // Dismisses only a dialog that is still showing, then forgets it so that later calls do
      // nothing.
      mAlerDialog?.apply { if (isShowing) dismiss() }
      mAlerDialog = null
    }
  }
}
