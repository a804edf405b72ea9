/*
 * Binds the inherited name drop-down to the Contact entity class and gives it
 * ProfileContactNameFillStrategy for reading and saving the chosen contact name.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Contact;

public class ProfileContactNameDDStrategy extends ProfileNameDDStrategy {
	public ProfileContactNameDDStrategy(Context context) {
		super(context);
	}

	@Override
	protected Class<Contact> getSystemEntity() {
		return Contact.class;
	}

	@Override
	protected void setFillStrategy() {
		setValueStrategy(new ProfileContactNameFillStrategy());
	}
}
