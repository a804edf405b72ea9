/*
 * Lists documents and lets the user add new ones from a file, a photo or the document scanner. A
 * DocumentManager is created in afterInit and disposed when the view detaches. The add button
 * shows a three-entry menu; the chosen index picks a DocumentManager action, and the result
 * returns through onActivityResult_2. Picked files and photos open the attach-document screen with
 * their paths. Scanned files go to the strategy's document handler. The list refreshes when the
 * attach screen returns or when the handler finishes. Header state such as description, error,
 * required and editable is mirrored onto form_header_group.
 */
package com.talrivo.mobile.Elements.Lists;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.BaseLayoutActivity;
import com.talrivo.mobile.Activities.DocScannerActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Elements.Lists.ListItems.DocumentListItem;
import com.talrivo.mobile.Elements.Lists.ListItems.EntityItemBase;
import com.talrivo.mobile.Elements.Lists.Strategies.DocumentsInMessageDDStrategy;
import com.talrivo.mobile.Fragments.Documents.DocumentHandler;
import com.talrivo.mobile.Fragments.Documents.DocumentManager;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ContextMenuFactory;
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DocumentsListElement extends EntityListElementBase {
	/**
	 * Null until afterInit runs; onDetachedFromWindow, the menu listener and onActivityResult_2
	 * all dereference it, so afterInit must come first.
	 */
	protected DocumentManager documentManager;

	public DocumentsListElement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initializeElements() {
		super.initializeElements();
	}

	@Override
	public void afterInit() {
		super.afterInit();
		// The context must resolve to a BaseLayoutActivity, otherwise this cast throws
		// ClassCastException.
		BaseLayoutActivity activity = (BaseLayoutActivity) Utility.scanForContextActivity(getContext());
		documentManager = new DocumentManager(activity);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		documentManager.dispose();
	}

	@Override
	public void setDataStrategy(Strategy dataStrategy) {
		super.setDataStrategy(dataStrategy);
	}

	@Override
	protected String getLabelText() {
		return GetLang.strById(R.string.lng_entity_plural_Document_other);
	}

	@Override
	protected Class<DocumentListItem> getItemClass() {
		return DocumentListItem.class;
	}

	@Override
	protected boolean isButtonVisible() {
		// The button appears only when the global document manager reports document upload as
		// enabled.
		return Initializer.getInstance().getGlobalModel().getServiceContainer().getDocumentManager().isDocumentUploadEnabled();
	}

	@Override
	protected String getButtonText() {
        return GetLang.strById(R.string.lng_document_cloud_choose);
	}

	@Override
	protected WindowManager.LookupScreenType getScreen() {
		// There is no lookup screen; the add button shows its own source menu instead.
		return null;
	}

	@Override
	public void setDescription(String descriptionValue) {
		super.setDescription(descriptionValue);
		form_header_group.setDescription(descriptionValue);
	}

	@Override
	public void setError(String errorValue, boolean hasError, String errorText) {
		super.setError(errorValue, hasError, errorText);
		// The header group receives the error value and text but always with hasError false.
		form_header_group.setError(errorValue, false, errorText);
	}

	@Override
	public void isRequired(boolean required) {
		super.isRequired(required);
		form_header_group.isRequired(required);
	}

	@Override
	public void setIsEditable(boolean isEditable) {
		super.setIsEditable(isEditable);
		form_header_group.setIsEditable(isEditable);
	}

	@Override
	protected void onAddButtonClick(View view) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index of the chosen menu row and is used directly as an Action
				// ordinal, so row 0 maps to Action.values()[0]. The menu strings must stay in the
				// same order as the Action constants.
				DocumentManager.Action action = DocumentManager.Action.values()[which];
				documentManager.handleAction(action);
			}
		};

		ContextMenuFactory.createInstance(
			Utility.scanForContextActivity(getContext()),
			R.string.lng_document_cloud_choose,
			new String[] {
				GetLang.strById(R.string.lng_document_cloud_choose),
				GetLang.strById(R.string.lng_photo_take),
				GetLang.strById(R.string.lng_doc_scanner_menu_option),
			},
			listener
		).show();
	}

	@Override
	public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK or RESULT_FIRST_USER with one of the accepted request codes is handled;
		// returning false leaves the result to other handlers.
		if ((resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_FIRST_USER) || !isRequestCodeAllowed(requestCode)) {
			return false;
		}

		// Returning from the attach-document screen only needs the list reloaded.
		if (requestCode == WindowManager.LookupScreenType.ATTACH_DOCUMENT_DETAIL_FRAGMENT.getId()) {
			refreshAfterAdd();
			return true;
		}

		List<String> filePaths = documentManager.handleResult(requestCode, resultCode, data);
		// The result is still reported as handled when no files came back; there is simply nothing
		// to attach.
		if (filePaths == null || filePaths.isEmpty()) {
			return true;
		}

		// The scanner case leaves the action as None, which routes it to the document-handler
		// branch further down.
		DocumentManager.Action action = DocumentManager.Action.None;
		AnalyticsProperties.Source source = null;

		switch (requestCode) {
			case BaseActivity.PICKFILE_RESULT:
				action = DocumentManager.Action.ExistingDocument;
				source = AnalyticsProperties.Source.Attach;
				break;
			case BaseActivity.CAMERA_RESULT:
				action = DocumentManager.Action.TakingPhoto;
				source = AnalyticsProperties.Source.Photo;
				break;
			case DocScannerActivity.DOC_SCANNER_RESULT:
				source = AnalyticsProperties.Source.Scan;
				break;
		}

		// Creation is logged only for the three known sources, as a nested create or a nested edit
		// depending on whether the current form creates an entity.
		if (source != null) {
			AnalyticsProperties.NestedAction nestedAction = Analytics.getInstance().isCreateForm() ? AnalyticsProperties.NestedAction.NestedCreate : AnalyticsProperties.NestedAction.NestedEdit;
			Analytics.getInstance().endLogCreate(CloudObject.class, source, nestedAction);
		}

		if (action != DocumentManager.Action.None) {
			// The file paths, the action and a false WITH_FLUSH flag are passed under fixed keys
			// to the attach-document screen.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("FILE_PATHS", filePaths);
			params.put("ATTACHMENT_TYPE", action);
			params.put("WITH_FLUSH", false);

			// The attach screen is opened for the entity owning this field, identified by its uuid
			// and class.
			AbstractEntity entityData = getDataStrategy().getFieldData().entityData;
			WindowManager.LookupScreenType type = WindowManager.LookupScreenType.ATTACH_DOCUMENT_DETAIL_FRAGMENT;
			ScreenParams screenParams = new LookupScreenParams(
				type,
				entityData.getId().uuid,
				null,
				entityData.getClass(),
				null,
				params
			);
			WindowManager.showLookupScreen(
				getContext(),
				type,
				screenParams,
				null
			);
		} else {
			// Only the first scanned path is used. It is wrapped in an Intent with an empty action
			// and the path as its data URI, and passed to the handler in a list.
			String path = filePaths.get(0);
			List<Object> items = new LinkedList<Object>();
			items.add(new Intent("", Uri.parse(path)));
			getDocumentHandler().handleDocumentActivityResult(items, new DocumentHandler.ShowProgressListener() {

				@Override
				public void OnProgressStarted() {
				}

				@Override
				public void OnProgressEnded() {
					// The list is refreshed once the handler reports that its progress has ended.
					refreshAfterAdd();
				}
			});
		}

		return true;
	}

	@Override
	protected boolean isRequestCodeAllowed(int requestCode) {
		// Accepts the scanner, camera and file-picker codes and the attach screen's id, matching
		// the cases handled in onActivityResult_2.
		return requestCode == DocScannerActivity.DOC_SCANNER_RESULT
        ||
            requestCode == BaseActivity.CAMERA_RESULT
        ||
            requestCode == BaseActivity.PICKFILE_RESULT
        ||
            requestCode == WindowManager.LookupScreenType.ATTACH_DOCUMENT_DETAIL_FRAGMENT.getId();
	}

	@Override
	protected Comparator getComparator() {
		// Rows are ordered by the shared checked-item comparator.
		return ComparatorUtility.getCheckedItemComparator();
	}

	@Override
	protected boolean isLabelVisible() {
		return false;
	}

	protected DocumentHandler getDocumentHandler() {
		// The data strategy must be a DocumentsInMessageDDStrategy, otherwise this cast throws
		// ClassCastException.
		return ((DocumentsInMessageDDStrategy) getDataStrategy()).documentHandler;
	}

	@Override
	protected void onItemClick(View view, CheckedItem item) {
	}

	@Override
	protected void setOnItemDeleteClickListener(EntityItemBase itemView, final CheckedItem item) {
		// Passing a null listener gives document rows no delete action.
		itemView.setOnItemDeleteClickListener(null);
	}
}
