/*
 * Callbacks through which a profile list reports a change in a row's checked state and a tap on a
 * profile row's info control.
 */
package com.talrivo.mobile.Fragments;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ProfileItem;

public interface ProfileItemListener {
    void onItemClick(CheckedItem item, Boolean checked);
    void onItemInfoClick(ProfileItem item);
}
