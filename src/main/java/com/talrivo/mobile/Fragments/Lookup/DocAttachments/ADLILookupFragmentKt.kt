/*
 * Holds the intent extra key for the lookup's chosen items.
 */
@file:JvmName("ADLILookupFragmentKt")

package com.talrivo.mobile.Fragments.Lookup.DocAttachments

const val IDS = "Selected_IDS"
