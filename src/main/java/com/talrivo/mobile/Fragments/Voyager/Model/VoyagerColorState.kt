/*
 * Pairs a VoyagerColor with a rotate flag that defaults to false.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

data class VoyagerColorState(val color: VoyagerColor,
                             val rotate: Boolean = false)
