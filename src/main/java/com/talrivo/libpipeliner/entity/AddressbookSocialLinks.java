/*
 * Entity that exposes one social link string per SocialLinkType, through a native getter and
 * setter keyed by that type. AccountSocialLinks is its account subclass.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class AddressbookSocialLinks extends AbstractEntity {

	protected AddressbookSocialLinks(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
    public native String getSocialLink(final SocialLinkType linkType);
    public native void setSocialLink(final SocialLinkType linkType, final String value);
}
