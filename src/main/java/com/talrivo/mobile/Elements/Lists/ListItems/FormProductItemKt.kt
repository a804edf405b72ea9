/*
 * Style resources for FormProductItem: the default set is black in four shades, and the error set
 * is red for the main, secondary and middle lines.
 */
@file:JvmName("FormProductItemKt")

package com.talrivo.mobile.Elements.Lists.ListItems

import com.talrivo.mobile.R

/**
 * The number in each name matches the line's size, for example 16 for the main line in both sets.
 */
internal val defaultMainInfoTextStyle = R.style.text_black800_16
internal val defaultSecondaryInfoTextStyle = R.style.text_black600_12
internal val defaultMiddleInfoTextStyle = R.style.text_black700_14
internal val defaultCommentTextStyle = R.style.text_black500_12
internal val errorMainInfoTextStyle = R.style.text_colorRed700_16
internal val errorSecondaryInfoTextStyle = R.style.text_colorRed700_12
internal val errorMiddleInfoTextStyle = R.style.text_colorRed700_14
