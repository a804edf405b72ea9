/*
 * Sign-out confirmation dialog built on TwoButtonsDialogFragment, with a fixed layout and no
 * message text. Confirming refreshes the upcoming-activities widget, runs the beforeSignOut
 * callback given to show, then calls LoginActivity.signOutApp with the hosting activity. The
 * negative button has no handler, and onResume widens the dialog window to the full width.
 */
package com.talrivo.mobile.Elements.Dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.talrivo.mobile.Activities.LoginActivity
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.MethodInvoker
import com.talrivo.mobile.Utils.getContextNn
import com.talrivo.mobile.Widgets.UpcomingActivitiesWidgetProvider

class SignOutDialogFragment : TwoButtonsDialogFragment() {

    override fun getPositiveButtonString(): Int = R.string.lng_entry_sign_out

    override fun getNegativeButtonString(): Int = R.string.lng_sync_button_cancel

    override fun onPositiveButtonClick(): MethodInvoker? {
        return MethodInvoker {
            UpcomingActivitiesWidgetProvider.refreshWidget(getContextNn())
            beforeSignOut()
            // The safe cast keeps null when the fragment has no activity, and that null is passed
            // on to signOutApp.
            val lifecycleActivity = activity as Activity?
            LoginActivity.signOutApp(lifecycleActivity, true)
        }
    }

    override fun getDialogTitle(): String {
        return GetLang.strById(R.string.lng_entry_sign_out)
    }

    override fun getDialogMessage(): String? {
        return null
    }

    override fun getDialogContentView(): View {
        @SuppressLint("InflateParams")
        return LayoutInflater.from(context).inflate(R.layout.sign_out_fragment_dialog_layout, null)
    }

    override fun getAlertDialogCreator(): AlertDialogCreator {
        return TwoButtonsAlertDialogCreator()
    }

    var beforeSignOut: () -> Unit = {}
    /**
     * Stores the callback that the positive button runs before signing out. The inherited
     * show(manager, tag) leaves it as the empty default.
     */
    fun show(manager: FragmentManager, tag: String?, beforeSignOut: () -> Unit) {
        super.show(manager, tag)
        this.beforeSignOut = beforeSignOut
    }

    override fun onNegativeButtonClick(): MethodInvoker? {
        return null
    }

    /**
     * Sets the window size each time the dialog resumes: full width, height fitted to content. If
     * there is no dialog or window, nothing is resized.
     */
    override fun onResume() {
        super.onResume()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        //noinspection ConstantConditions
        dialog?.window?.setLayout(width, height)
    }
}
