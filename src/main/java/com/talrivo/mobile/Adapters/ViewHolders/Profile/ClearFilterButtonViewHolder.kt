/*
 * Renders a borderless "Clear filter" button row in the profile filter list. The parent-taking
 * constructor inflates the button layout and hands it to the view constructor, which stores it as
 * contentView. profileModel must be assigned before the button is pressed, because the listener
 * reads it only at click time; while it is null a click does nothing.
 */
package com.talrivo.mobile.Adapters.ViewHolders.Profile

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton

import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel
import com.talrivo.mobile.R

class ClearFilterButtonViewHolder: BaseViewHolder<AppCompatButton> {
    var contentView: AppCompatButton? = null

    var parent: ViewGroup? = null

    constructor(parent: ViewGroup?) : this(
            LayoutInflater.from(parent?.context).inflate(R.layout.red_black300_borderless_button_layout, parent, false) as AppCompatButton
    ) {
        this.parent = parent
    }

    constructor(view: AppCompatButton) : super(view) {
        this.contentView = view
    }

    var profileModel: ProfileDetailModel? = null

    /**
     * The label and listener are set again on every bind. A click first clears the model's filter
     * and then fires a model change, so listeners see the state that is already cleared.
     */
    override fun bindView() {
        super.bindView()
        contentView?.text = "Clear filter"
        contentView?.setOnClickListener {
            profileModel?.clearFilter()
            profileModel?.fireModelChange(1205, 1)
        }
    }

}
