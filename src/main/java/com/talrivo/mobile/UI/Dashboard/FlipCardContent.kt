/*
 * Callbacks a flip card's content raises on change, add and delete.
 */
package com.talrivo.mobile.UI.Dashboard

interface FlipCardContent {
    var onChanged: (done: Boolean) -> Unit
    var onAdd: () -> Unit
    var onDelete: () -> Unit
}
