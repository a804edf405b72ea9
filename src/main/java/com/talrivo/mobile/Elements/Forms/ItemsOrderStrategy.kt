/*
 * Strategy whose items list gives the rows ItemsOrderElement draws and reorders.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy

class ItemsOrderStrategy(context: Context, val items: List<ItemsOrderElementItem<*>>) : SimpleStrategy(context)
