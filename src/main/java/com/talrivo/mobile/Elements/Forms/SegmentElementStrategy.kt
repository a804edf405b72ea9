/*
 * Supplies the integer choices that SegmentElement turns into toggle buttons.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy

class SegmentElementStrategy(context: Context, val items: IntArray): SimpleStrategy(context)
