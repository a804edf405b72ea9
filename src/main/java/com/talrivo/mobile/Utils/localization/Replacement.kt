/*
 * Pairs a replacement tag with a mutable flag for whether it is active.
 */
package com.talrivo.mobile.Utils.localization

class Replacement(val tag: ReplacementsEnum, var isActive: Boolean = false)
