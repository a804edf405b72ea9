/*
 * Extensions that turn a bitmap's or a view's pixel width and height into a DSSize. A view reports
 * zero before layout.
 */
@file:JvmName("DocEdgesDrawStrategyKt")

package com.talrivo.mobile.UI.DocScanner

import android.graphics.Bitmap
import android.view.View

fun Bitmap.toDSSize() : DSSize {
    return DSSize(this.width.toFloat(), this.height.toFloat())
}

fun View.toDSSize() : DSSize {
    return DSSize(this.width.toFloat(), this.height.toFloat())
}
