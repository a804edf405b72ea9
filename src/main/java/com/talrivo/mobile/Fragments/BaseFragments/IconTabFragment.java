/*
 * Lets a tab supply the drawable resource id used as its icon.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

public interface IconTabFragment {
    Integer getIconResourceId();
}
