/*
 * Open edit fragment for any DetailModelBase model that also acts as View.OnClickListener, adding
 * no members.
 */
package com.talrivo.mobile.Fragments.EditForm

import android.view.View
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase
import com.talrivo.mobile.Fragments.AbstractEntityEditFragment

open class EntityEditFragment<T : DetailModelBase> : AbstractEntityEditFragment<T>(), View.OnClickListener{

}
