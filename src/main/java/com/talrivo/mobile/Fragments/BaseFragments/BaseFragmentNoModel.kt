/*
 * Base for fragments without their own model; reports plain DataModelBase as model class.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import com.talrivo.mobile.DataModels.DataModelBase

open class BaseFragmentNoModel : BaseFragment<DataModelBase>() {
    override fun getModelClass(): Class<DataModelBase>? {
        return DataModelBase::class.java
    }
}
