/*
 * Marker interface that adds no members to IconTabFragment; a tab implements it only to be
 * identified by type.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

public interface FilterIconTabFragment extends IconTabFragment {
}
