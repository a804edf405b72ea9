/*
 * Non-null accessors for a RecyclerView adapter and for a Fragment's context and activity. Each
 * throws IllegalArgumentException with a message when the value is null.
 */
@file:JvmName("CompatibilityKt")

package com.talrivo.mobile.Utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

public fun RecyclerView.getAdapterNn(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
	requireNotNull(adapter) { "adapter in RecyclerView is null" }

/**
 * A Fragment that is not attached has a null context, so this throws rather than return null.
 */
public fun Fragment.getContextNn(): Context = requireNotNull(context) { "context in Fragment is null" }

public fun Fragment.getActivityNn(): FragmentActivity =
	requireNotNull(activity) { "activity in Fragment is null" }
