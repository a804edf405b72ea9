/*
 * A profile tab that shows filter presets inside a parent ProfileFilterFragment, with its elements
 * built by ProfileFilterPresetParser. After init it asks the parent to refresh which filters are
 * visible. On attach it registers an activity-result listener so the parser receives results from
 * screens it opens.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import android.content.Context
import android.content.Intent

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.Dividers.DividerDark10
import com.talrivo.mobile.Elements.Forms.FormElement
import com.talrivo.mobile.Fragments.EditableProfiles.parsers.ProfileFilterPresetParser

class ProfileFilterPresetFragment : ProfileTabFragment<DataModelBase>() {
    /**
     * The fragment must be a child of ProfileFilterFragment; the cast throws if it is not, and
     * lazy delays that cast until first use in init.
     */
    private val parentFilterFragment: ProfileFilterFragment
            by lazy { parentFragment as ProfileFilterFragment }

    override fun getParserInstance() = ProfileFilterPresetParser(context)
    override fun findFocusOnInit() {}
    override fun getIconResourceId(): Int? = -1
    override fun getTabTitle(tabPosition: Int) = ""
    override fun addElementBottomGrayDivider() = true
    override fun notifyErrorElementFocus(formElement: FormElement) {}

    /**
     * The incoming flag is ignored, so every reload runs as if the first init has already
     * happened.
     */
    override fun reload(afterFirstInit: Boolean) = super.reload(true)

    /**
     * Every element gets a dark divider except the one whose currElementID is
     * OPPTY_VALUE_OPERATOR.
     */
    override fun getDivider(): BaseElement? =
        if (currElementID != "OPPTY_VALUE_OPERATOR") DividerDark10(context, null) else null

    override fun init() {
        super.init()
        // This runs after super.init, so the parent refreshes filter visibility only once this tab
        // has initialised.
        parentFilterFragment.changeFilterVisibilityStates()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Results go through the hosting BaseActivity's listener list, and nothing is registered for
     * any other activity type. The listener returns false when the parser is not a
     * ProfileFilterPresetParser.
     */
    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        (this.lifecycleActivity as? BaseActivity)?.addActivityResultListeners { requestCode, resultCode, data ->
            (parser as? ProfileFilterPresetParser)?.onActivityResult(
                    requestCode, resultCode, data
            ) ?: false
        }
    }
}
