/*
 * Lets a holder bind knowing whether it is the last row.
 */
package com.talrivo.mobile.Adapters.ViewHolders

interface PreviewViewHolderEx {
	fun bindViewEx(isLast: Boolean)
}
