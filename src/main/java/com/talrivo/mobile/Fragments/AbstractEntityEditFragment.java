/*
 * Abstract edit-form base for entity detail models that also takes view clicks; it adds no members
 * of its own.
 */
package com.talrivo.mobile.Fragments;

import android.view.View;

import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Fragments.EditForm.EditFragmentBase;

public abstract class AbstractEntityEditFragment<D extends DetailModelBase> extends EditFragmentBase<D> implements View.OnClickListener {
}
