/*
 * Lets a view be reset through recycle; wrapper views pass the call to their subview.
 */
package com.talrivo.mobile.Fragments.Voyager.View

interface RecyclableView {
    fun recycle()
}
