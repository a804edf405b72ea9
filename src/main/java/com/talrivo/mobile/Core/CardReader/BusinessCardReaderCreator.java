/*
 * Drives the business card scan flow for a host fragment. A camera result from
 * BusinessCardReaderActivity starts an upload behind a modal progress dialog, and the outcome
 * comes back through resultReceived or errorReceived. Parsed data of good enough quality opens a
 * preview screen; anything else shows an error dialog that offers a retry. The preview's result
 * then hands the photo file, account and fields to the listener. The host must report its
 * lifecycle through the notify methods: the upload waits until the fragment is loaded, and error
 * dialogs wait while it is paused.
 */
package com.talrivo.mobile.Core.CardReader;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.android.volley.NoConnectionError;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.controls.Facing;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Activities.BusinessCardReaderActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.ViewMappingKt;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Dialogs.BusinessCardDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormBuilderDefValuesKey;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormParserDefaultValuesBinder;
import com.talrivo.mobile.Fragments.EditForm.Parsers.Quality;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ProgressDialog;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class BusinessCardReaderCreator implements BusinessCardReaderActivity.BusinessCardReaderInterface {

	public interface BusinessCardReaderCreatorInterface {
		void showParsedData(File businessCardFile, Account account, Map<FormBuilderDefValuesKey, String> fields);
		void retry();
	}

	/**
	 * Protected so subclasses can deliver results directly. It may be null, and every use checks
	 * for that.
	 */
	protected BusinessCardReaderCreatorInterface listener = null;

	private FragmentManager fragmentManager;
	private boolean fragmentPaused = false;
	private boolean fragmentLoaded = false;
	/**
	 * Set when an error arrives while paused. On resume the error is shown as a generic one,
	 * because the exception itself is not kept.
	 */
	private boolean postponedErrorDialog = false;

	private AlertDialog progressDialog = null;
	/**
	 * Holds an upload that arrived before the fragment was loaded; notifySetupView runs it once.
	 */
	private Runnable businessCardReaderAction = null;

	/**
	 * Renames the snapshot within its directory to fileName with the picture's .jpg extension.
	 * Returns null if the rename fails, and returns the file unchanged when fileName is null.
	 */
	protected File getBusinessCardFile(Context context, String fileName) {
		File file = BusinessCardReaderActivity.businessCardFile(context);
		if (file != null && fileName != null) {
			File newFile = new File(file.getParentFile(), fileName + ".jpg");
			file = file.renameTo(newFile) ? newFile : null;
		}
		return file;
	}

	public BusinessCardReaderCreator(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * After this, retry and parsed-data callbacks find no listener and do nothing.
	 */
	public void destroy() {
		dismissProgressDialog();
		listener = null;
		fragmentManager = null;
		businessCardReaderAction = null;
	}

	@Override
	public void resultReceived(String xml) {
		Pair<Quality, Map<FormBuilderDefValuesKey, String> > data = FormParserDefaultValuesBinder.fillDefaultValues(xml);
		// Enum compareTo follows declaration order, so only quality strictly above BAD continues;
		// BAD or lower shows the error dialog.
		if (data.component1().compareTo(Quality.BAD) > 0) {
			// The context is taken from the dialog before dismissing it, because dismissing clears
			// the field.
			Context context = progressDialog.getContext();
			dismissProgressDialog();
			handleResult(context, data.component2());
		} else {
			showCardError(null);
		}
	}

	/**
	 * By default opens the PREVIEW_BUSINESS_CARD screen with the fields under DEFAULT_VALUES.
	 * processBusinessCardResult handles results whose request code is that screen type's id.
	 */
	protected void handleResult(Context context, Map<FormBuilderDefValuesKey, String> fields) {
		Map<String, Object> soParams = new HashMap<>();
		soParams.put("DEFAULT_VALUES", fields);
		ScreenParams screenParams = new ScreenParams(WindowManager.ScreenType.PREVIEW_BUSINESS_CARD,
				null, null, null, soParams);
		new ViewMappingKt.DetailScreen.Screen(screenParams).show(context);
	}

	@Override
	public void errorReceived(Exception e) {
		showCardError(e);
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void notifyFragmentResumed() {
		// The pause flag is cleared before replaying, otherwise showCardError would postpone the
		// dialog again.
		fragmentPaused = false;
		if (postponedErrorDialog) {
			postponedErrorDialog = false;
			showCardError(null);
		}
	}

	/**
	 * Requires both screen-access permission for the reader and a back-facing camera.
	 */
	public static boolean isAllowed(Context context) {
		return Initializer.getInstance().getGlobalModel().getServiceContainer().getScreenAccessManager().canUseBusinessCardReader() &&
				CameraUtils.hasCameraFacing(context, Facing.BACK);
	}

	public void showCardError(Exception e) {
		// While paused, the dialog is deferred until notifyFragmentResumed.
		if (fragmentPaused) {
			postponedErrorDialog = true;
			return;
		}
		dismissProgressDialog();
		// A Volley NoConnectionError becomes a ReaderNetworkError, so the dialog shows its network
		// message; any other exception gets a null message.
		if (e instanceof NoConnectionError) {
			e = new ReaderNetworkError();
		}
		BusinessCardDialogFragment fragment = BusinessCardDialogFragment.getInstance(
				(e instanceof ReaderNetworkError) ? e.getLocalizedMessage() : null
		);
		fragment.setListener(new BusinessCardDialogFragment.BusinessCardDialogFragmentListener() {
			@Override
			public void onRetry() {
				if (listener != null) {
					listener.retry();
				}
			}

			@Override
			public void onCancel() { /* nothing */ }
		});
		fragment.show(fragmentManager, "BusinessCardDialogFragment");
	}

	public void notifySetupView() {
		if (businessCardReaderAction != null) {
			businessCardReaderAction.run();
			businessCardReaderAction = null;
		}
	}

	/**
	 * Returns true when an error dialog was shown or the upload started, and false when the upload
	 * was deferred. Otherwise it returns null, including after a preview result has been handed to
	 * the listener.
	 */
	public Boolean processBusinessCardResult(Context context, int requestCode, int resultCode, Intent data) {
		if (requestCode == WindowManager.ScreenType.PREVIEW_BUSINESS_CARD.getId() && data != null &&
				resultCode == 1) {
			// The snapshot is renamed only when ATTACH_PHOTO is set, using the localized scan file
			// name.
			final File businessCardFile = data.getBooleanExtra("ATTACH_PHOTO", false)
					? getBusinessCardFile(context, GetLang.strById(R.string.lng_business_card_scan_filename))
					: null;
			// If the rename failed, an info dialog is shown and nothing reaches the listener.
			if (businessCardFile == null && data.getBooleanExtra("ATTACH_PHOTO", false)) {
				new InfoDialog(context).show(R.string.lng_document_file_error_title, R.string.lng_business_card_attach_photo_error);
				return true;
			}
			final String accountId = data.getStringExtra("ACCOUNT_ID");
			Account account = (accountId != null) ? Initializer.getInstance().getEntityRepository().findById(accountId, Account.class) : null;
			Map<FormBuilderDefValuesKey, String> fields = (Map<FormBuilderDefValuesKey, String>) data.getSerializableExtra("DEFAULT_VALUES");
			// With no listener or no fields, the renamed photo is deleted so it is not left on
			// disk.
			if (listener != null && fields != null) {
				listener.showParsedData(businessCardFile, account, fields);
			} else if (businessCardFile != null) {
				businessCardFile.delete();
			}
		} else if (requestCode == BusinessCardReaderActivity.BUSINESS_CARD_READER_RESULT && data != null) {
			if (fragmentLoaded) {
				Runnable action = () -> {
					// Prevents a second upload while a progress dialog is already showing.
					if (progressDialog != null)
						return;
					progressDialog = ProgressDialog.createAsModal(context, R.string.lng_business_card_reader_upload_title);
					progressDialog.show();
					BusinessCardReaderActivity.sendSnapshot(context, this);
				};
				action.run();
				return true;
			} else {
				// Same action as above, stored for later; a later result overwrites any earlier
				// pending one.
				businessCardReaderAction = () -> {
					if (progressDialog != null)
						return;
					progressDialog = ProgressDialog.createAsModal(context, R.string.lng_business_card_reader_upload_title);
					progressDialog.show();
					BusinessCardReaderActivity.sendSnapshot(context, this);
				};
				return false;
			}
		}
		return null;
	}

	public void notifyFragmentLoaded() {
		fragmentLoaded = true;
	}

	public void notifyFragmentPaused() {
		fragmentPaused = true;
	}

	public void setListener(BusinessCardReaderCreatorInterface listener) {
		this.listener = listener;
	}

}
