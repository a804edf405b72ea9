/*
 * Pairs an optional dialog title with an error text that is built later from a Context.
 */
package com.talrivo.mobile.Fragments.Documents;

import android.content.Context;

public abstract class DocumentErrorInvoker {
	String name;

	DocumentErrorInvoker(String name) {
		this.name = name;
	}

	abstract String invoke(Context context);
}
