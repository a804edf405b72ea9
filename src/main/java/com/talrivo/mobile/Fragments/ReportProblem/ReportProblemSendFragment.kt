/*
 * Runs the problem-report upload on a background loader while a status view shows progress, then
 * closes this screen and opens a success or error screen. The export state comes from the
 * activity's screen params and is shared with the loader, which writes the uploaded filename into
 * it mid-run.
 */
package com.talrivo.mobile.Fragments.ReportProblem

import android.os.Bundle
import android.view.View
import com.talrivo.libpipeliner.services.domain.client.export.LocalStoreExportService
import com.talrivo.mobile.Activities.LookupActivity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ReportProblemStatusView
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.CommonTaskLoader
import com.talrivo.mobile.Utils.ErrorHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getContextNn
import java.lang.ref.WeakReference
import kotlin.math.min

class ReportProblemSendFragment : ReportProblemStatusFragment() {
	private lateinit var state: ReportProblemExportState
	private var loader: ReportProblemLoader? = null
	private var isCancelled = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		state = ((lifecycleActivity as LookupActivity).screenParams as LookupScreenParams)
				.getValue("reportProblemExportState") as ReportProblemExportState
	}

	/**
	 * Finishes this activity before opening the next screen; the error screen receives state,
	 * including any filename already uploaded.
	 */
	private fun showCompleteActivity(error: Exception?) {
		lifecycleActivity?.finish()

		if (error != null) {
			WindowHelper.showReportProblemErrorScreen(getContextNn(), state, error)
		} else {
			WindowHelper.showReportProblemSuccessScreen(getContextNn())
		}
	}

	override fun init() {
		super.init()

		val loader = ReportProblemLoader(service, state, statusView)
		loader.onResult = { showCompleteActivity(it) }
		loader.execute()
		this.loader = loader
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		statusView.setTitle(GetLang.strById(R.string.lng_report_problem_sending_data))
		statusView.setProgress(0f)
	}

	/**
	 * Only the first press acts: it cancels the loader without interrupting it, cancels the
	 * service, and defers the base close, which finishes the activity, through guiWait. Later
	 * presses do nothing, and false is returned either way.
	 */
	override fun onBackPressed(): Boolean {
		if (!isCancelled) {
			isCancelled = true
			loader?.cancel(false)
			service.cancel()

			CommonTaskLoader.guiWait {
				super.onBackPressed()
			}
		}

		return false
	}

	private class ReportProblemLoader(val service: LocalStoreExportService, val state: ReportProblemExportState, statusView: ReportProblemStatusView) : CommonTaskLoader<Unit, Float, Exception?>() {
		private val statusView: WeakReference<ReportProblemStatusView> = WeakReference(statusView)
		private var lastProgress = -1f

		var onResult: ((Exception?) -> Unit)? = null

		override fun onTaskPreExecute() {}

		override fun onProgressUpdate(vararg values: Float?) {
			statusView.get()?.setProgress(values[0] ?: 0f)
		}

		/**
		 * Caps progress at 0.99 so the bar never shows complete before the report is sent, and
		 * publishes only changes: inputs 0.5, 0.5, 1.0 publish 0.5 then 0.99.
		 */
		private fun updateProgress(progress: Float) {
			val newProgress = min(progress, 0.99f)

			if (lastProgress != newProgress) {
				lastProgress = newProgress
				publishProgress(newProgress)
			}
		}

		/**
		 * isCancelled is the loader's own flag, not the fragment's, because this nested class is
		 * not inner; passing true forces the failure.
		 */
		@Throws(Exception::class)
		private fun throwIfCancelled(or: Boolean = false) {
			if (or || isCancelled) {
				throw Exception("sending was cancelled")
			}
		}

		/**
		 * Works in two phases by recursion: with no filename it uploads the data, treats an empty
		 * returned name as cancellation, stores the name in state and recurses; with a filename it
		 * only sends the report, so a rerun with the same state skips the upload.
		 */
		@Throws(Exception::class)
		private fun startUploadAsync() {
			val filename = state.filename

			if (filename != null) {
				updateProgress(0.99f)
				throwIfCancelled()

				service.sendErrorReport(state.data.description, filename)

			} else {
				val filename = service.sendToServer { updateProgress(it.toFloat()) }
				throwIfCancelled(filename.isEmpty())

				state.filename = filename
				startUploadAsync()
			}
		}

		override fun doTaskInBackground(vararg params: Unit): Exception? {
			return try {
				startUploadAsync()
				null

			} catch (ex: Exception) {
				ErrorHelper.logoutIfUnauthorized(ex)
				ex
			}
		}

		/**
		 * A cancelled loader reports nothing, so backing out never opens a result screen.
		 */
		override fun onTaskPostExecute(result: Exception?) {
			if (!isCancelled) {
				onResult?.invoke(result)
			}
		}
	}
}
