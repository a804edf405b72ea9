/*
 * Attaches files to a permission entity and resolves document links for download, with both jobs
 * run on the single CommonTaskLoaderNoArgs kept in the loader field. Saving works through a list
 * of source objects one entry at a time. saveDocument starts a loader for the head entry, and that
 * loader checks restrictions and adds the bytes through the document manager. Its
 * onTaskPostExecute then removes the entry and calls saveDocument again, until an empty list ends
 * the progress. Downloads use the same loader slot, so no new job starts while it is set. Both
 * paths need a Handler, and failures travel as DocumentErrorInvoker values shown through
 * DocumentMessages.
 */
package com.talrivo.mobile.Fragments.Documents;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talrivo.libpipeliner.CannotAddDocumentException;
import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.services.domain.document.DocumentRestrictions;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.AnyDocumentItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.DocumentItem;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.Fragments.Dialogs.CustomProgressDialog;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.CommonTaskLoaderNoArgs;
import com.talrivo.mobile.Utils.FileUtils;
import com.talrivo.mobile.Utils.FileUtilsKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DocumentHandler implements DocumentHandlerProtocol {

	/**
	 * Brackets a whole save run: OnProgressStarted is called once before the first entry, and
	 * OnProgressEnded when saveDocument finds the list empty.
	 */
	public interface ShowProgressListener {
		void OnProgressStarted();

		void OnProgressEnded();
	}

	/**
	 * Turns the restriction's size limit into bytes, for example a limit of 5 gives 5 * 1048576 =
	 * 5242880 bytes.
	 */
	private static final int MBinBytes = 1024 * 1024;

	private BaseActivity activity;
	private com.talrivo.libpipeliner.services.domain.document.DocumentManager documentManager;
	private PermissionEntity permissionEntity;
	/**
	 * Filled by loadDocuments and null until it runs.
	 */
	private CloudObject[] documents = null;
	/**
	 * Parallel to documents, one empty string per document, rebuilt on each loadDocuments call.
	 */
	private String[] documentsSections = null;
	/**
	 * The one running task, for saving or downloading; while it is non-null, new save and download
	 * requests return at once. It is cleared in onTaskPostExecute or on cancel.
	 */
	private CommonTaskLoaderNoArgs loader = null;
	/**
	 * Made lazily by createHandler and null after a failed creation, which makes download and
	 * attach requests return without doing anything.
	 */
	private Handler handler;
	/**
	 * When true, each added document is persisted and flushed, and each deleted one flushed, right
	 * after the document manager call.
	 */
	private boolean withFlush;
	/**
	 * Set by handleDocumentActivityResult; it wraps the caller's listener together with the
	 * progress dialog.
	 */
	private ShowProgressListener saveDocumentListener;

	public DocumentHandler(BaseActivity activity, PermissionEntity entity, boolean flush) {
		this.activity = activity;
		permissionEntity = entity;
		withFlush = flush;
		documentManager = Initializer.getInstance().getGlobalModel().getServiceContainer().getDocumentManager();
	}

	/**
	 * Fetches the global document manager on each call, so no DocumentHandler instance is needed.
	 */
	public static CloudObject[] getDocumentsStatic(PermissionEntity entity, String binaryField) {
		return Initializer.getInstance().getGlobalModel().getServiceContainer().getDocumentManager().getDocumentsForEntity(entity, binaryField);
	}

	public static void deleteDocumentStatic(CloudObject doc) {
		Initializer.getInstance().getGlobalModel().getServiceContainer().getDocumentManager().deleteDocument(doc);
	}

	/**
	 * Handles only the head of sourceObjects per call. The loader's post-execute removes that
	 * entry and calls back here, directly or after the error dialog is dismissed, so files are
	 * processed strictly one after another.
	 */
	private void saveDocument(final List<Object> sourceObjects) {
		// An empty list ends the run: the app cache directory is passed to deleteDirectory and the
		// progress listener is closed.
		if (sourceObjects.isEmpty()) {
			FileUtilsKt.deleteDirectory(App.getAppContext().getCacheDir(), false);

			if (saveDocumentListener != null) {
				saveDocumentListener.OnProgressEnded();
			}
			return;
		}

		createHandler();
		// A loader already running makes this call do nothing.
		if (loader != null) return;

		final Object sourceObject = sourceObjects.get(0);

		loader = new CommonTaskLoaderNoArgs() {
			// Set by whichever step fails; post-execute shows it before moving to the next entry.
			private DocumentErrorInvoker error = null;

			// Returns true when the document was added, false on a handled failure (error may or
			// may not be set), or a Throwable for an unsupported source or an undeletable
			// temporary file.
			@Override
			protected Object doTaskInBackground(Object[] params) {
				boolean done = false;
				CloudObject addedDocument = null;
				File file = null;

				if (sourceObject instanceof Intent) {
					try {
						// The callback receives the name and size, stores any restriction error,
						// and answers whether to go on.
						file = FileUtils.getFileFromIntent((Intent) sourceObject, () -> isCancelled(), (name, size) -> {
							error = handleDocumentRestrictions(name, size);
							return error == null;
						});

						// A null file while offline becomes the offline error; a null file with a
						// network falls through to the content error below.
						if (file == null && !Utility.isNetworkConnected(App.getAppContext())) {
							error = DocumentMessages.FileIsOfflineInvoker(null);
							return false;
						}
					} catch (Exception e) {
						if (file != null) {
							file.delete();
						}
						// A restriction failure has already set its error; any other failure gets the
						// generic content error.
						if (error == null) {
							error = DocumentMessages.FileContentErrorInvoker(null);
						}
						Log.e("*", String.valueOf(e.getMessage()));
						return false;
					}
				} else if (sourceObject instanceof File) {
					// A File source is deleted when it breaks a restriction, so the task owns it
					// as a temporary copy.
					file = (File) sourceObject;
					error = handleDocumentRestrictions(file.getName(), file.length());

					if (error != null) {
						file.delete();
						return false;
					}
				} else if (sourceObject instanceof String) {
					// Restrictions are checked before isFile, so a missing path gets length 0 and
					// fails here only because it is not a regular file; either failure deletes the
					// path.
					file = new File((String) sourceObject);
					error = handleDocumentRestrictions(file.getName(), file.length());

					if (!file.isFile() || error != null) {
						file.delete();
						return false;
					}
				} else {
					// Returned rather than thrown, so post-execute logs it and still moves on to
					// the next entry.
					return new Throwable("Unsupported source type: " + sourceObject.toString());
				}

				if (file == null) {
					error = DocumentMessages.FileContentErrorInvoker(null);
					return false;
				}

				// Cancellation before reading skips the upload but still removes the file.
				if (isCancelled()) {
					file.delete();
					return false;
				}

				String filename = file.getName();
				byte[] fileBytes = FileUtils.getFileBytes(file);
				// Null or zero bytes are reported as corrupted; done stays false, and the file is
				// still deleted below.
				if (fileBytes == null || fileBytes.length == 0) {
					error = DocumentMessages.FileIsCorruptedInvoker(filename);
				} else {
					// addDocument gives the new CloudObject, a DocumentErrorInvoker, or null, and
					// null is a failure with no message to show.
					Object resultObj = addDocument(fileBytes, filename);
					if (resultObj == null) {
						return false;
					} else if (resultObj instanceof DocumentErrorInvoker) {
						error = (DocumentErrorInvoker) resultObj;
						return false;
					}
					addedDocument = (CloudObject) resultObj;
					done = true;
				}

				// a document added after cancellation is removed again
				if (isCancelled() && addedDocument != null) {
					deleteDocument(addedDocument);
					done = false;
				}

				// A failed delete is reported only when not cancelled; after cancellation the
				// result is done whatever the delete returned.
				if (!file.delete() && !isCancelled()) {
					return new Throwable("Can't delete temporary file: " + file.getPath());
				}

				return done;
			}

			@Override
			protected void onTaskPreExecute() {
			}

			@Override
			protected void onTaskPostExecute(Object res) {
				Log.d("xxx", "onTaskPostExecute");
				if (res instanceof Boolean && (boolean) res) {
					Toast.makeText(activity, "File successfully saved", Toast.LENGTH_SHORT).show();
				} else if (res instanceof Throwable) {
					Logger.log(activity, (Throwable) res);
				}

				// Cleared before recursing, otherwise the next saveDocument call would see a
				// loader and return.
				loader = null;

				// On cancellation the whole list is cleared, so the next saveDocument call takes
				// the empty branch and closes the progress.
				if (isCancelled()) {
					sourceObjects.clear();
				} else {
					sourceObjects.remove(sourceObject);
				}

				if (error != null) {
					DocumentMessages.instance(activity, handler).showError(error, () -> {
						saveDocument(sourceObjects);
					});
				} else {
					saveDocument(sourceObjects);
				}
			}
		};
		loader.execute();
	}

	@Override
	public void downloadDocumentAndPerformAction(final AnyDocumentItem document, final DownloadHandler.Action action1) {
		invokeWithPermissions(() -> {
			downloadDocumentAsync(document, action1);
		});
	}

	/**
	 * Resolves the document's link off the UI thread. Integration documents then open in a
	 * browser, and others are downloaded and handed to action1.
	 */
	private void downloadDocumentAsync(final AnyDocumentItem document, final DownloadHandler.Action action1) {
		createHandler();
		if (handler == null) return;
		if (loader != null) return;

		final CustomProgressDialog dialog = new CustomProgressDialog(activity);
		// Cancelling the dialog cancels the task and frees the loader slot so another request can
		// start.
		dialog.setOnCancelListener(() -> {
			if (loader != null) {
				loader.cancel(true);
				loader = null;
			}
		});
		loader = new CommonTaskLoaderNoArgs() {
			private DocumentErrorInvoker error = null;

			@Override
			protected void onTaskPreExecute() {
				// The app's external files directory is passed to deleteDirectory before each
				// download.
				File cacheDir = App.getAppContext().getExternalFilesDir(null);
				FileUtilsKt.deleteDirectory(cacheDir, false);

				dialog.showPreparingDocumentProgress();
			}

			@Override
			protected Object doTaskInBackground(Object[] params) {
				String fileName = document.getFilename();

				try {
					return document.getLink(documentManager);
				} catch (RemoteLoadException e) {
					// Offline is detected by the HTTP status equal to NoInternet. Server error
					// code 158 maps to the not-exists message, and any other remote load failure
					// counts as unreachable.
					if (e.getHttpStatusCode() == RemoteLoadErrorCode.NoInternet.getValue()) {
						error = DocumentMessages.FileIsOfflineInvoker(fileName);
					} else if (e.getServerErrorCode() == 158) {
						error = DocumentMessages.FileNotExistsInvoker(fileName);
					} else {
						error = DocumentMessages.FileIsUnreachableInvoker(fileName);
					}
				} catch (Exception e) {
					error = DocumentMessages.DownloadErrorInvoker(fileName);
					Logger.log(activity, e);
				}

				// Reached only after a caught exception, so error is non-null here.
				return error;
			}

			@Override
			protected void onTaskPostExecute(Object res) {
				loader = null;
				dialog.dismiss();

				if (res instanceof DocumentErrorInvoker) {
					DocumentErrorInvoker errorInvoker = (DocumentErrorInvoker) res;

					DocumentMessages.instance(activity, handler).showError(errorInvoker);
				} else if (res instanceof String) {
					String fileLink = (String) res;
					// A link that arrives after the task was cancelled is dropped.
					if (isCancelled()) {
						return;
					}

					if (document.isIntegrationDocument()) {
						IntentActionHelper.intentActionBrowser(activity, fileLink);
					} else {
						downloadFileAndPerformAction(Uri.parse(fileLink), document.getFilename(), action1);
					}
				}
			}
		};

		loader.execute();
	}

	/**
	 * file URIs are shared through the FileProvider authority named in resources, http and https
	 * go to DownloadHandler, and any other scheme does nothing.
	 */
	private void downloadFileAndPerformAction(Uri uri, String filenameWExt, DownloadHandler.Action action1) {
		if (uri.getScheme().equals("file")) {
			Uri shareUri = FileProvider.getUriForFile(activity, GetLang.strById(R.string.file_provider_name), new File(uri.getPath()));
			action1.perform(activity, shareUri);
		} else if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
			new DownloadHandler(activity).downloadFile(uri, filenameWExt, action1);
		}
	}

	/**
	 * Starts attaching: it wraps the caller's listener so the attaching dialog opens and closes
	 * with it, then begins the one-by-one save. sourceObjects is consumed in place by remove and
	 * clear, so it must be mutable.
	 */
	public void handleDocumentActivityResult(List<Object> sourceObjects, final ShowProgressListener listener) {
		createHandler();
		if (handler == null) return;

		final CustomProgressDialog dialog = new CustomProgressDialog(activity);
		// Cancelling the dialog cancels the running loader with interrupt and frees the slot.
		dialog.setOnCancelListener(() -> cancelSave(true));

		setSaveDocumentListener(new ShowProgressListener() {
			@Override
			public void OnProgressStarted() {
				dialog.showAttachingDocumentProgress();
				listener.OnProgressStarted();
			}

			@Override
			public void OnProgressEnded() {
				dialog.dismiss();
				listener.OnProgressEnded();
			}
		});

		saveDocumentListener.OnProgressStarted();

		saveDocument(sourceObjects);
	}

	private void cancelSave(boolean interrupt) {
		if (loader != null) {
			loader.cancel(interrupt);
			loader = null;
		}
	}

	/**
	 * Returns the CloudObject on success and a DocumentErrorInvoker for listed rejection reasons
	 * or unexpected exceptions. It returns null when the manager returned null or the rejection
	 * reason is not in the switch.
	 */
	private Object addDocument(byte[] fileData, String filename) {
		Object resultObj = null;
		DocumentErrorInvoker error = null;
		try {
			resultObj = documentManager.addDocument(fileData, filename, permissionEntity);
			// The new document is persisted first and then flushed.
			if (withFlush) {
				Initializer.getInstance().getGlobalModel().getEntityManager().persist((CloudObject) resultObj);
				Initializer.getInstance().getEntityRepository().flushEntity((CloudObject) resultObj);
			}
		} catch (CannotAddDocumentException exc) {
			switch (exc.getReason()) {
				case FileIsTooBig:
					// The limit is converted to bytes here, and the message converts it back to
					// megabytes for display.
					error = DocumentMessages.FileIsTooBigInvoker(filename, getRestrictions().getFileSizeLimit() * MBinBytes);
					break;
				case DoesntHaveExtension:
				case NotAllowedExtension:
				case DeniedExtension:
				case UploadDisabled:
					error = DocumentMessages.WrongFileTypeInvoker(filename);
					break;
			}
			Log.e("*", exc.getMessage() + ", reason: " + exc.getReason());
			return error;
		} catch (Exception exc) {
			Logger.log(activity, exc);
			error = DocumentMessages.CannotAttachInvoker(filename);
			return error;
		}

		return resultObj;
	}

	/**
	 * Logs and returns false instead of throwing, so the background task can call it on its cancel
	 * path.
	 */
	public boolean deleteDocument(CloudObject cloudObject) {
		try {
			documentManager.deleteDocument(cloudObject);
			if (withFlush) {
				Initializer.getInstance().getEntityRepository().flushEntity(cloudObject);
			}
			return true;
		} catch (Exception exc) {
			Logger.log(activity, exc);
		}

		return false;
	}

	@Override
	public List<CheckedItem<? extends DisplayableItem>> getEditFormDocuments() {
		List<CheckedItem<? extends DisplayableItem>> documentList = new ArrayList<>();
		if (permissionEntity instanceof IHasFeed) {
			IHasFeed entity = (IHasFeed) permissionEntity;
			for (CloudObject cloudObject : entity.feed().getAttachments()) {
				documentList.add(new DocumentItem(cloudObject));
			}
		}

		return documentList;
	}

	private CloudObject[] getDocuments(String binaryField) {
		return documentManager.getDocumentsForEntity(permissionEntity, binaryField);
	}

	private static DocumentRestrictions getRestrictions() {
		return Initializer.getInstance().getGlobalModel().getServiceContainer().getDocumentManager().getRestrictions();
	}

	private void invokeWithPermissions(final MethodInvoker onPermissionAllowed) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			onPermissionAllowed.invokeMethod();
		} else {
			activity.getPermissionHelper().requestPermissions(PermissionHelper.Permissions.ExternalStorage, new Function0<Unit>() {
				@Override
				public Unit invoke() {
					onPermissionAllowed.invokeMethod();
					return null;
				}
			});
		}
	}

	/**
	 * When documents is null the previous sections are left as they are.
	 */
	private void createDocumentsSections() {
		if (documents != null) {
			documentsSections = new String[documents.length];
			for (int i = 0; i < documents.length; i++) {
				documentsSections[i] = "";
			}
		}
	}

	public void loadDocuments(String binaryField) {
		documents = getDocuments(binaryField);
		createDocumentsSections();
	}

	/**
	 * Only the allow-list narrows the picker's MIME filter. With the deny-list in use every type
	 * is offered, and denied extensions are caught later by handleDocumentRestrictions.
	 */
	public static String getDocumentMimeTypesForIntent() {
		DocumentRestrictions restrictions = getRestrictions();

		if (restrictions.useAllowedExtensionsList()) {
			String[] mimeTypes = restrictions.getAllowedExtensions();
			return FileUtils.constructIntentMimeTypesString(mimeTypes);
		} else {
			return "*/*";
		}
	}

	// allowed if listed in the allow-list, or not listed in the deny-list
	public boolean checkAllowedFileExtension(String fileExt) {
		DocumentRestrictions dr = getRestrictions();
		boolean whitelistEnabled = dr.useAllowedExtensionsList();
		String[] mimeTypes = whitelistEnabled ? dr.getAllowedExtensions() : dr.getDeniedExtensions();

		// List entries are compared with a leading dot and ignoring case. With an allow-list
		// holding ".PDF", "pdf" becomes ".pdf", matches, and is allowed; with a deny-list holding
		// ".exe", "txt" is not listed and is allowed.
		String extWithDot = "." + fileExt;
		boolean containsInList = false;
		for (String _mType : mimeTypes) {
			if (_mType.compareToIgnoreCase(extWithDot) == 0) {
				containsInList = true;
				break;
			}
		}

		boolean res = whitelistEnabled && containsInList || (!whitelistEnabled && !containsInList);

		return res;
	}

	/**
	 * Returns null when the file may be added. The extension is checked before the size, so a file
	 * failing both reports the wrong type.
	 */
	private DocumentErrorInvoker handleDocumentRestrictions(String filename, long fileSize) {
		if (!checkAllowedFileExtension(FileUtils.getFileExtension(filename))) {
			return DocumentMessages.WrongFileTypeInvoker(filename);
		}

		// A limit of 10 gives 10485760 bytes; a file of 10485761 bytes is too big, while one of
		// exactly 10485760 passes.
		long allowedFileSize = getRestrictions().getFileSizeLimit() * MBinBytes;
		if (fileSize > allowedFileSize) {
			return DocumentMessages.FileIsTooBigInvoker(filename, allowedFileSize);
		}

		return null;
	}

	/**
	 * Handler() binds to the current thread's Looper and throws on a thread without one. That
	 * lands in the catch and leaves handler null, and a handler made once is reused.
	 */
	private void createHandler() {
		try {
			if (handler == null) {
				handler = new Handler();
			}

			if (handler.getLooper() == null) throw new Exception("Not a UI thread!");
		} catch (Exception exc) {
			Logger.log(activity, exc);
			handler = null;
		}
	}

	private void setSaveDocumentListener(ShowProgressListener listener) {
		this.saveDocumentListener = listener;
	}

	public BaseActivity getActivity() {
		return activity;
	}

	public String[] getDocumentsSections() {
		return documentsSections;
	}

	/**
	 * Null until loadDocuments has run.
	 */
	public CloudObject[] getLoadedDocuments() {
		return documents;
	}

	public PermissionEntity getPermissionEntity() {
		return permissionEntity;
	}
}
