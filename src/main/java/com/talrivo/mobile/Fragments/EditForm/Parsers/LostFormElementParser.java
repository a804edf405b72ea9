/*
 * Points the shared lost/won form parsing at the opportunity's lost form template.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.forms.FormTemplate;

public class LostFormElementParser extends LostWonFormElementParserBase {

	public LostFormElementParser(Context context) {
		super(context);
	}

	@Override
	protected FormTemplate getOpptyFormTemplate() {
		// Assumes the entity model holds an Opportunity; any other data fails the cast.
		return ((Opportunity)entityModel.getEntityData()).getLostForm();
	}
}
