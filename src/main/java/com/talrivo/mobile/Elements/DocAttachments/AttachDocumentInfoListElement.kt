/*
 * List element whose rows are AttachDocumentInfoElement views for an AttachDocumentInfoListVModel.
 * A DocumentManager tied to the host BaseLayoutActivity runs the action for the list's type when
 * the item button is pressed. Results come back through onActivityResult_2, where handleResult
 * produces files that the vModel converts. The manager is disposed when the view detaches.
 */
package com.talrivo.mobile.Elements.DocAttachments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.DataModels.Common.VModel
import com.talrivo.mobile.DataModels.Common.VModelView
import com.talrivo.mobile.DataModels.DocAttachments.AttachDocumentInfoListVModel
import com.talrivo.mobile.DataModels.DocAttachments.AttachDocumentInfoVModel
import com.talrivo.mobile.Elements.Forms.BasicListElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.Fragments.Documents.DocumentManager
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

import java.lang.ref.WeakReference

class AttachDocumentInfoListElement(context: Context, attrs: AttributeSet?) :
	BasicListElement<AttachDocumentInfoVModel, AttachDocumentInfoElement, AttachDocumentInfoListVModel>
		(context, attrs), FullWidthElement {

	override var parentModelView: WeakReference<VModelView<out VModel>>? = null
	override fun setParent(parent: WeakReference<VModelView<out VModel>>?) { parentModelView = parent }

	/**
	 * Built at construction; the cast throws if the host activity is not a BaseLayoutActivity.
	 */
	val documentManager: DocumentManager = DocumentManager(Utility.scanForContextActivity(context) as BaseLayoutActivity)
	override fun afterInit() {
		super.afterInit()


		// Does nothing while vModel or its type is null.
		findViewById<AppCompatButton>(R.id.itemButton).setOnClickListener {
			this.vModel?.type?.let {
				documentManager.handleAction(it)
			}
		}
	}


	/**
	 * Rows are created without XML attributes.
	 */
	override fun getInstance(): AttachDocumentInfoElement = AttachDocumentInfoElement(context, null)

	override fun onDetachedFromWindow() {
		documentManager.dispose()
		super.onDetachedFromWindow()
	}

	/**
	 * Returns true only for a RESULT_OK that yields a non-empty file list, even if vModel is null;
	 * a canceled result returns false before the manager is consulted.
	 */
	override fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
		if (resultCode != Activity.RESULT_OK) {
			return false
		}

		documentManager.handleResult(requestCode, resultCode, data)?.let { files ->
			if (files.isNotEmpty()) {
				this.vModel?.convert(files)
				return true
			} else {
				return false
			}

		}

		return false
	}
}
