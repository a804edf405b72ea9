package com.talrivo.mobile.Activities

import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragment
import com.talrivo.mobile.UI.BottomMenu.BottomMenuViewProtocol

/**
 * Contract for pager preview fragments: whether they are primary, the Voyager fragment class they
 * offer (null hides Voyager), and the profile passed to it.
 */
interface MainPreviewFragment : FragmentUnderBottomMenu, BottomMenuViewProtocol {
    fun isPrimaryFragment(): Boolean

    fun getVoyagerFragmentClass(): Class<out VoyagerFragment<*>>?
    fun getSelectedProfile(): Profile?
}
