package com.talrivo.mobile.Activities

import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.UI.BottomMenu.BottomMenuViewProtocol

/**
 * What the main activity exposes beyond the bottom menu protocol: the current preview screen, the
 * pending new-entity class, stacking overlays, and switching preview screens.
 */
interface MainActivityProtocol : BottomMenuViewProtocol {

    val previewScreen: WindowManager.PreviewScreenType?

    fun setClassForNewEntity(entityClass: Class<out AbstractEntity>?)

    fun <T> pushOverlayFragment(fragmentClass: Class<T>) where T : BaseFragment<*>, T : MainOverlayFragment

    fun showPreviewScreen(screenType: WindowManager.PreviewScreenType)
}
