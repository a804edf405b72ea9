/*
 * Label and color contract shared by feed tags and entity tags.
 */
package com.talrivo.mobile.Adapters.Items

interface LacoTagItemIterface {
    fun getValue(): String
    fun getColor(): Int
}
