/*
 * Builds and shows the error dialogs for document work. The static factories each return a
 * DocumentErrorInvoker whose invoke picks a localized string. showError turns one into an
 * InfoDialog titled with the invoker's name, or a generic file-error title when the name is null.
 * The private showMessage overloads instead post their dialog through the Handler after
 * POPUP_DELAY milliseconds and are skipped when no Handler exists.
 */
package com.talrivo.mobile.Fragments.Documents;

import android.content.Context;
import android.os.Handler;

import com.talrivo.mobile.Elements.Dialogs.InfoDialog;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;

public class DocumentMessages {
	private Context context;
	private Handler handler;
	/**
	 * Delay in milliseconds before a posted popup is built.
	 */
	private int POPUP_DELAY = 200;

	public DocumentMessages(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
	}

	/**
	 * Creates a Handler on the calling thread; on a thread without a Looper it stays null and
	 * posted messages are dropped.
	 */
	public DocumentMessages(Context context) {
		createHandler();
		this.context = context;
	}

	/**
	 * Reuses the caller's Handler instead of creating one.
	 */
	public static DocumentMessages instance(Context context, Handler handler) {
		return new DocumentMessages(context, handler);
	}

	/**
	 * Runs the invoker on the handler's thread after the delay; without a handler nothing is
	 * shown.
	 */
	private void safeInvoke(final MethodInvoker mi) {
		if (handler == null) return;

		handler.postDelayed(() -> {
			mi.invokeMethod();
		}, POPUP_DELAY);
	}

	private void showMessage(final int title, final int content) {
		safeInvoke(new MethodInvoker() {
			@Override
			public void invokeMethod() {
				new InfoDialog(context).show(title, content);
			}
		});
	}

	private void showMessage(final String title, final String content) {
		safeInvoke(new MethodInvoker() {
			@Override
			public void invokeMethod() {
				new InfoDialog(context).show(title, content);
			}
		});
	}

	public void showError(DocumentErrorInvoker errorInvoker) {
		showError(errorInvoker, null);
	}

	/**
	 * Shows the dialog at once rather than through the handler. The runnable, if given, runs from
	 * the OK button's listener, and DocumentHandler uses it to continue with the next file.
	 */
	public void showError(DocumentErrorInvoker errorInvoker, Runnable runnable) {
		String title = errorInvoker.name == null
				? GetLang.strById(R.string.lng_document_file_error_title)
				: errorInvoker.name;

		new InfoDialog(context).show(title, errorInvoker.invoke(context), false, R.string.lng_action_ok, (dialog, i) -> {
			if (runnable != null) runnable.run();
		});
	}

	public static DocumentErrorInvoker FileIsCorruptedInvoker(String name) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return GetLang.strById(R.string.lng_file_is_corrupted);
			}
		};
	}

	public static DocumentErrorInvoker FileContentErrorInvoker(String name) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return GetLang.strById(R.string.lng_file_get_content_error);
			}
		};
	}

	public static DocumentErrorInvoker WrongFileTypeInvoker(String name) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return GetLang.strById(R.string.lng_document_upload_error);
			}
		};
	}

	/**
	 * Takes the limit in bytes and shows whole megabytes rounded down: 10485760 shows 10, and
	 * 15728639 shows 14.
	 */
	public static DocumentErrorInvoker FileIsTooBigInvoker(String name, final long fileSizeLimit) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return String.format(GetLang.strById(R.string.lng_document_size_error), fileSizeLimit / 1024 / 1024);
			}
		};
	}

	/**
	 * Shares its text with WrongFileTypeInvoker; only the call site differs.
	 */
	public static DocumentErrorInvoker CannotAttachInvoker(String name) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return GetLang.strById(R.string.lng_document_upload_error);
			}
		};
	}

	public static DocumentErrorInvoker FileIsUnreachableInvoker(String name) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return GetLang.strById(R.string.lng_document_file_error);
			}
		};
	}

	public static DocumentErrorInvoker DownloadErrorInvoker(String name) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return GetLang.strById(R.string.lng_file_download_error);
			}
		};
	}

	public static DocumentErrorInvoker FileIsOfflineInvoker(String name) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return GetLang.strById(R.string.lng_document_offline_error);
			}
		};
	}

	/**
	 * Used for server error code 158 and paired with the lang_error_158 string.
	 */
	public static DocumentErrorInvoker FileNotExistsInvoker(String name) {
		return new DocumentErrorInvoker(name) {
			@Override
			String invoke(Context context) {
				return GetLang.strById(R.string.lang_error_158);
			}
		};
	}

	/**
	 * Same lazy creation as in DocumentHandler; a failure leaves handler null so safeInvoke drops
	 * messages.
	 */
	private void createHandler() {
		try {
			if (handler == null) {
				handler = new Handler();
			}

			if (handler.getLooper() == null) throw new Exception("Not a UI thread!");
		} catch (Exception exc) {
			Logger.log(context, exc);
			handler = null;
		}
	}
}
