/*
 * Form row for one attached document: an editable file-name input, plus an icon, the name with its
 * extension, the size, a delete button and a preview button. initializeElements builds two
 * FormFieldData entries. Both share one SimpleStrategy and one ClosureTextFillStrategy that reads
 * and writes vModel.fileName, so the input and this element work on the same value.
 * FormFragment.initalizeElement then binds each entry. Setting vModel runs reload through the
 * current value strategy; the info field's fill strategy holds a closure that calls configure to
 * redraw the row. Delete asks the weakly held parent list to remove this row, and preview opens
 * the file through a FileProvider URI.
 */
package com.talrivo.mobile.Elements.DocAttachments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.FileProvider

import com.talrivo.libpipeliner.constants.DocumentIcon
import com.talrivo.mobile.DataModels.Common.VModel
import com.talrivo.mobile.DataModels.Common.VModelView
import com.talrivo.mobile.DataModels.DocAttachments.AttachDocumentInfoVModel
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedFileInputWithCancel
import com.talrivo.mobile.Elements.Forms.Strategies.DocAttachments.AttachDocumentInfoStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.AttachDocumentInfoFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ClosureTextFillStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy
import com.talrivo.mobile.Fragments.Documents.DownloadHandler
import com.talrivo.mobile.Fragments.EditForm.FormFragment
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ElementAttachDocFileinfoBinding

import java.lang.ref.WeakReference

class AttachDocumentInfoElement(context: Context, attrs: AttributeSet?) :
		BaseElement(context, attrs),
		VModelView<AttachDocumentInfoVModel> {

	/**
	 * Stays null until a vModel is assigned; configure(null) shows the Unknown icon and hides
	 * delete.
	 */
	private var vModelValue: AttachDocumentInfoVModel? = null
	private lateinit var binding: ElementAttachDocFileinfoBinding

	/**
	 * Resolved on every access; null when the parent is gone or is not an
	 * AttachDocumentInfoListElement, and then delete does nothing.
	 */
	private val parentView: AttachDocumentInfoListElement?
		get() {
			return parentModelView?.get() as? AttachDocumentInfoListElement
		}

	/**
	 * The setter reloads on every assignment, even when the same model is set again.
	 */
	override var vModel: AttachDocumentInfoVModel?
		get() {
			return vModelValue
		}

		set(value) {
		vModelValue = value
		reload()
	}

	val fileNameInput: EnhancedFileInputWithCancel
		get() {
			return binding.fileInput
		}

	override fun getViewResources(): IntArray {
			return intArrayOf()
		}

	override var parentModelView: WeakReference<VModelView<out VModel>>? = null
	override fun setParent(parent: WeakReference<VModelView<out VModel>>?) { parentModelView = parent }

	override fun initializeLayouts() {
		super.initializeLayouts()
		// binding is lateinit, and fileNameInput and the listeners read it, so they throw if used
		// before this inflation; attaching to this adds the layout as a child.
		binding = ElementAttachDocFileinfoBinding.inflate(LayoutInflater.from(context), this, true)
	}

	override fun initializeElements() {
		super.initializeElements()

		val simpleStrategy = SimpleStrategy(context)

		// Reads yield "" when there is no vModel or name, and a null write stores "". Writes are
		// dropped when vModel is null. Both fields share this instance.
		val fileNameParameter = ClosureTextFillStrategy(
				{ vModel?.fileName ?: "" },
				{ value ->
					vModel?.fileName = value ?: ""
				})

		//fileName
		val fileNameField = FormFieldData().apply {
			isEditable = true
			isRequired = true
			label = GetLang.strById(R.string.lng_doc_scanner_filename)
			hardcodedCustomName = "FILENAME"
			dataStrategy = simpleStrategy
			dataStrategy.fieldData = this
			dataStrategy.valueStrategy = fileNameParameter
			dataStrategy.valueStrategy.setData(this)
		}

		//fileName text info
		val fileNameInfoField = FormFieldData().apply {
			isEditable = true
			hardcodedCustomName = "FILENAME_INFO"
			dataStrategy = AttachDocumentInfoStrategy(context, simpleStrategy)
			dataStrategy.fieldData = this
			dataStrategy.valueStrategy = AttachDocumentInfoFillStrategy(
					{ },
					{ element -> element?.configure(vModel) },
					fileNameParameter
			)
			dataStrategy.valueStrategy.setData(this)
		}

		// Binds the input to the file-name strategy and this element to the info strategy, both
		// editable.
		FormFragment.initalizeElement(fileNameInput, fileNameField.dataStrategy, fileNameField.isEditable)
		FormFragment.initalizeElement(this, fileNameInfoField.dataStrategy, fileNameInfoField.isEditable)
	}

	private fun onRemoveView() {
		parentView?.remove(this)
	}

	private fun onPreview() {
		// Without a file, preview returns quietly.
		val file = vModel?.file ?: return
		val activity = Utility.scanForContextActivity(context)
		// getUriForFile throws IllegalArgumentException if the file lies outside the paths that
		// the provider named by file_provider_name exposes.
		val fileUri = FileProvider.getUriForFile(activity, GetLang.strById(R.string.file_provider_name), file)
		DownloadHandler.Action.OpenFile.perform(activity, fileUri)
	}

	override fun initializeElementsListeners() {
		super.initializeElementsListeners()

		binding.listButtonSetDelete.setOnClickListener { onRemoveView() }
		binding.previewButton.setOnClickListener { this.onPreview() }
	}

	/**
	 * Pulls the value, then fills the element; the vModel setter runs this after each new vModel.
	 */
	override fun reload() {
		// Read on each call, so reload follows whatever strategy was last installed.
		val strategy = dataStrategy.valueStrategy
		strategy.apply {
			pullElementValue()
			fillElementValue()
		}
	}

	/**
	 * Null for any other strategy type; setDataStrategy then leaves the input's strategy as it
	 * was.
	 */
	private fun getThisStrategy(): AttachDocumentInfoStrategy? {
		return dataStrategy as? AttachDocumentInfoStrategy
	}


	override fun initStrategy() {
		super.initStrategy()
		// The nested input needs its own init; this element's init does not cover it.
		fileNameInput.initStrategy()

	}

	/**
	 * When an AttachDocumentInfoStrategy is installed, the input gets its fileInputStrategy, which
	 * keeps the pair in step.
	 */
	override fun setDataStrategy(strategy: Strategy?) {
		super.setDataStrategy(strategy)
		getThisStrategy()?.let { myStategy ->
			fileNameInput.dataStrategy = myStategy.fileInputStrategy
		}
	}

	override fun setInternalMode(value: Boolean) {
		super.setInternalMode(value)
		// Forwarded so that the nested input matches this element's mode.
		fileNameInput.setInternalMode(value)
	}

	override fun setIsInReadOnlyForm(isInReadOnlyForm: Boolean) {
		super.setIsInReadOnlyForm(isInReadOnlyForm)

		fileNameInput.setIsInReadOnlyForm(isInReadOnlyForm)
	}

	/**
	 * Example: name "report" with extension "pdf" shows "report.pdf". With a null or empty
	 * extension the name shows as is, with the Unknown icon.
	 */
	fun configure(vmodel: AttachDocumentInfoVModel?) {
		val fileExt = vmodel?.fileExt
		val fileSize = vmodel?.fileSize
		var fileName = vmodel?.fileName
		if (fileExt.isNullOrEmpty().not()) {
			fileName += ".$fileExt"

			// The enum's toString is compared with the extension ignoring case; an extension that
			// matches no entry falls back to Unknown.
			val documentIcon = DocumentIcon.values().find { value ->
				value.toString().equals(fileExt, true)
			} ?: DocumentIcon.Unknown
			binding.apply {
				icon.setImageResource(FileUtils.getDocumentIconRes(documentIcon))
			}

		} else {
			binding.apply {
				icon.setImageResource(FileUtils.getDocumentIconRes(DocumentIcon.Unknown))
			}
		}
		binding.apply {
			primaryText.text = fileName
			secondaryText.text = fileSize
			// INVISIBLE hides delete but keeps its space; this applies with no vModel or for
			// read-only models.
			listButtonSetDelete.visibility = if (vmodel == null || vmodel.readOnly) {
				View.INVISIBLE
			} else {
				View.VISIBLE
			}
		}
	}
}
