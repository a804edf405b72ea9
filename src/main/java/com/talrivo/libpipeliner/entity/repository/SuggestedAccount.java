/*
 * Pairs an account with its linked contacts typed ContactWithEmail. The constructor stores both
 * references as given, so later changes to the list show through.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.features.ContactWithEmail;

import java.util.List;

public class SuggestedAccount {
	public Account account;
	public List<ContactWithEmail> linkedContacts;

	public SuggestedAccount(Account account, List<ContactWithEmail> linkedContacts) {
		this.account = account;
		this.linkedContacts = linkedContacts;
	}
}
