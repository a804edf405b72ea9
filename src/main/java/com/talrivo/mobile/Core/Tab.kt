/*
 * Describes one tab of a screen: the fragment classes it shows and, once processFragments runs, an
 * identifier for each class that later becomes that fragment's model id. Subclasses can add
 * fragment arguments by overriding addParams.
 */
package com.talrivo.mobile.Core

import android.os.Bundle

import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment

open class Tab {

    var selected: Boolean = false

    var tabIndex: Int = 0

    var fragmentClasses: Array<Class<out BaseFragment<*>>> = arrayOf()

    // identify fragments by unique name
    var fragmentClassIdentifiers: MutableList<FragmentClassIdentifier> = mutableListOf()

    // when set, used as the identifier of every fragment instead of the generated one
    var customId: String? = null

    constructor(vararg fragments: Class<out BaseFragment<*>>) {
        this.fragmentClasses = arrayOf(*fragments)
    }

    constructor(customId: String, vararg fragments: Class<out BaseFragment<*>>) : this(*fragments) {
        this.customId = customId
    }

    constructor()

    fun processFragments() {
        setFragments(*fragmentClasses)
    }

    /**
     * Ids take the form class_tabIndex_position. For example, TaskPreviewFragment in tab 2 at
     * position 0 gives TaskPreviewFragment_2_0. tabIndex must therefore be set before
     * processFragments runs. Each call appends, so a second call adds duplicate entries.
     */
    private fun setFragments(vararg fragments: Class<out BaseFragment<*>>) {
        fragments.forEachIndexed { index, fragment ->
            var fragmentId = fragment.simpleName + "_" + tabIndex + "_" + index

            if (customId != null) {
                fragmentId = customId!!
            }

            fragmentClassIdentifiers.add(FragmentClassIdentifier(fragmentId, fragment))
        }
    }

    open fun addParams(bundle: Bundle) {
        // override to set params
    }
}
