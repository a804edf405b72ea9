/*
 * ActivityType subtype with no members beyond a forwarding constructor.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.ActivityType;

public class AppointmentType extends ActivityType {

    protected AppointmentType(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

}
