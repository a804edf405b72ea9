/*
 * Intent extra key that `TabViewPager` reads to choose its starting tab.
 */
@file:JvmName("TabViewPagerKt")

package com.talrivo.mobile.UI.TabPager

const val PRESELECTED_TAB = "PRESELECTED_TAB"
