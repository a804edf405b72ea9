package com.talrivo.mobile.Core

import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment

/**
 * Pairs a string ID with a BaseFragment subclass; equality compares both.
 */
data class FragmentClassIdentifier(
    val id: String,
    val fragmentClass: Class<out BaseFragment<*>>
)
