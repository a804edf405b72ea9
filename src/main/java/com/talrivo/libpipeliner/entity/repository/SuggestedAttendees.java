/*
 * Groups three lists of suggestions: accounts, each with its linked contacts, standalone contacts,
 * and clients. The public fields keep the list references passed to the constructor, not copies.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.features.ContactWithEmail;

import java.util.List;

public class SuggestedAttendees {
	public List<SuggestedAccount> accounts;
	public List<ContactWithEmail> contacts;
	public List<Client> clients;

	public SuggestedAttendees(List<SuggestedAccount> accounts, List<ContactWithEmail> contacts, List<Client> clients) {
		this.accounts = accounts;
		this.contacts = contacts;
		this.clients = clients;
	}
}
