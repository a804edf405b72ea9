/*
 * Abstract base for address-book entities, with isAccount and isContact telling its kinds apart.
 * Every member past the protected constructor is a native JNI method. They cover address fields,
 * indexed emails and phones, social links, a picture, sharing collections, linked leads and
 * opportunities with value totals, archive state and an Autopopulate handle.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.AddressbookSharingClientRelation;
import com.talrivo.libpipeliner.entity.AddressbookSharingSalesUnitRelation;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.SocialLinkType;
import com.talrivo.libpipeliner.entity.autopopulate.Autopopulate;
import com.talrivo.libpipeliner.metadata.Collection;

public abstract class AddressbookBase extends FeedLinkedEntity {
	protected AddressbookBase(long nativePtr) {
		super(nativePtr);
	}

	public native boolean isAccount();
	public native boolean isContact();
	public native String getAddress();
	public native void setAddress(String address);
	public native String getCity();
	public native void setCity(String city);
	public native String getCountry();
	public native void setCountry(String country);
	public native String getStateProvince();
	public native void setStateProvince(String stateProvince);
	public native String getZipCode();
	public native void setZipCode(String zipCode);
	public native String getComments();
	public native void setComments(String comments);
	public native String getEmail(int index);        // index - 0,1,2,... to get array of items
	/**
	 * Takes the same zero-based index as getEmail, so index 1 writes the second email slot.
	 */
	public native void setEmail(int index, String emailAddress);
	public native String getPhone(int index);        // index - 0,1,2,... to get array of items
	/**
	 * Phones follow the same zero-based index scheme as emails.
	 */
	public native void setPhone(int index, String phoneNumber);
	public native String getPrimaryContactPhone();
	public native void setPrimaryContactPhone(String value);
	/**
	 * The SocialLinkType argument selects which single link string is read or written.
	 */
	public native String getSocialLink(SocialLinkType socialLinkType);
	public native void setSocialLink(SocialLinkType socialLinkType, String value);
	/**
	 * The picture travels as a raw byte array in both directions, with no Java-side decoding.
	 */
	public native byte[] getPicture();
	public native void setPicture(byte[] picture);
	public native BusinessOverview getBusinessOverview();
	public native Collection<AddressbookSharingClientRelation> getSalesTeam();
	public native Collection<AddressbookSharingSalesUnitRelation> getSalesTeamUnit();
	/**
	 * Returns a plain array rather than a Collection, unlike the sales-team getters above.
	 */
	public native LeadOpportunityBase[] getLeadsAndOpportunities();
	public native double getUnweightedValueOfWonOpportunities();
	public native double getUnweightedValueOfOpenOpportunities();
	/**
	 * Archiving, the archived check and reactivation are three separate native calls; Java keeps
	 * no archived flag of its own.
	 */
	public native void archive();
	public native boolean isArchived();
	public native void reactivate();
	public native void postFlush();
	/**
	 * Returns an Autopopulate handle whose native methods expose highlighted field ids and reset
	 * and copy actions.
	 */
	public native Autopopulate getAutopopulate();
}
