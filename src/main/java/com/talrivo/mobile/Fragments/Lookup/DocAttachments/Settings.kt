/*
 * Options for the attach form: flush flag, document action and file URIs.
 */
package com.talrivo.mobile.Fragments.Lookup.DocAttachments

import com.talrivo.mobile.Fragments.Documents.DocumentManager

data class Settings(val withFlush: Boolean, val type: DocumentManager.Action, val fileUris: List<String>)
