/*
 * Adds only a forwarding constructor to AddressbookSharingSalesUnitRelation and inherits its
 * shared-record getter and setter.
 */
package com.talrivo.libpipeliner.entity;

public class AccountSharingSalesUnitRelation extends AddressbookSharingSalesUnitRelation {

	protected AccountSharingSalesUnitRelation(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}
	
}
