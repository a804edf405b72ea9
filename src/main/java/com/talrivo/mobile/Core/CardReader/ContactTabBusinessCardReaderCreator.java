/*
 * Skips the preview screen: when the parsed quality is good enough, the fields go straight to the
 * listener with no file or account, and are dropped if no listener is set.
 */
package com.talrivo.mobile.Core.CardReader;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.talrivo.mobile.Fragments.EditForm.Parsers.FormBuilderDefValuesKey;

import java.util.Map;

public final class ContactTabBusinessCardReaderCreator extends BusinessCardReaderCreator {

	public ContactTabBusinessCardReaderCreator(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	protected void handleResult(Context context, Map<FormBuilderDefValuesKey, String> fields) {
		if (listener != null) {
			listener.showParsedData(null, null, fields);
		}
	}

}
