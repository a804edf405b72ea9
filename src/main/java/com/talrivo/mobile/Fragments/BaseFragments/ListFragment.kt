/*
 * Kotlin base for list fragments whose model is an EntityModelBase.
 */
package com.talrivo.mobile.Fragments.BaseFragments

import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase

abstract class ListFragment<MODEL : EntityModelBase> : ListFragmentJava<MODEL>()
