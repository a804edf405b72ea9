/*
 * Simple strategy that adds only a settable curField string and no behaviour of its own.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

public class ClientStrategy extends SimpleStrategy {

	public ClientStrategy(Context context) {
		super(context);
	}

	private String curField;

	public String getCurField() {
		return curField;
	}

	public void setCurField(String curField) {
		this.curField = curField;
	}
}
