/*
 * Edit form with no members of its own; all of its behavior comes from EntityEditFragment.
 */
package com.talrivo.mobile.Fragments.EditForm;

public class ActivityEditFragment extends EntityEditFragment {

}
