package com.talrivo.mobile.Adapters.ViewHolders

/**
 * Consecutive indices: two time entries, 0 to 1, then five info entries, 2 to 6.
 */
private const val TIME_FROM = 0
private const val TIME_TO = 1
private const val INFO_SUBJECT = 2
private const val INFO_LOCATION = 3
private const val INFO_LINKED = 4
private const val INFO_STATUS = 5
private const val INFO_TYPE = 6
