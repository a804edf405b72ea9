/*
 * Creates and binds the rows of a space-picker list for a recycler adapter, where each entry is
 * either a section header or a space. getItemViewType derives the view type from the item's Type
 * ordinal, createItem inflates the matching view, and bind casts the view back to that class and
 * fills it. Taps on a space row go to the optional listener. No filtering is offered.
 */
package com.talrivo.mobile.Adapters.Login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter

import androidx.core.content.ContextCompat

import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter
import com.talrivo.mobile.Elements.Lists.ListItems.Section
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ElementSelectSpaceItemBinding

class SelectSpaceCreator(val listener: SelectSpaceCreatorListener?) : CommonRecyclerViewAdapter.AdapterCreator<TokenDisplayableItem>() {

    /**
     * Any other view type throws. Each inflated layout root must be the named class, or the cast
     * fails.
     */
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View = with(inflater) {
        when (viewType) {
            TokenDisplayableItem.Type.Section.ordinal -> inflate(R.layout.preview_list_section, parent, false) as Section
            TokenDisplayableItem.Type.Item.ordinal -> inflate(R.layout.element_select_space_item_view, parent, false) as SelectSpaceItem
            else -> throw Exception()
        }
    }

    /**
     * The view type is the ordinal of type, and a null item falls back to 0 (Section). It must
     * match the ordinals tested in createItem.
     */
    override fun getItemViewType(item: TokenDisplayableItem?, position: Int, itemsCount: Int): Int = item?.type?.ordinal ?: 0

    /**
     * The copy shares the same listener.
     */
    override fun newInstance(): CommonRecyclerViewAdapter.AdapterCreator<TokenDisplayableItem> = SelectSpaceCreator(listener)

    private fun bindSection(section: Section, item: TokenSpaceSection) {
        section.setSectionText(item.title)
    }

    private fun bindItem(listItemView: SelectSpaceItem, item: TokenSpaceItem) {

        val binding = ElementSelectSpaceItemBinding.bind(listItemView)

        val isTrial = item.data.isTrial
        val hasExpired = item.data.hasExpired()
        val isSuspended = item.data.isSuspended

        val setPlaceHolderImage: (() -> Unit) = {
            val px = Utility.dpToPixels(30)
            binding.photo.setImageResource(R.drawable.icon_space_screen_placeholder, px, px)
        }
        // handled is false when the image is null or empty, or when setImageData returns false. In
        // those cases the 30dp placeholder is shown instead.
        val handled = item.data.image?.let {
            val img = if (it.isEmpty())
                null
            else
                it
            img?.let {
                binding.photo.setImageData(it)
            }

        } ?: false
        if (!handled) setPlaceHolderImage()

        binding.firstText.text = item.formattedName
        binding.secondaryText.text = item.tier.name
        // The order of the branches sets priority: suspended beats expired, and expired beats
        // trial. For example, a suspended trial shows only the suspended text, an expired trial
        // shows the trial-expired text in red, and a current trial shows the trial text in black.
        when {
            isSuspended -> {
                binding.thirdText.setText(R.string.lng_entry_cell_suspended)
                binding.thirdText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorRed700))
            }
            hasExpired -> {
                binding.thirdText.setText(if (isTrial) R.string.lng_entry_cell_trial_expired else R.string.lng_entry_cell_expired)
                binding.thirdText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorRed700))
            }
            isTrial -> {
                binding.thirdText.setText(R.string.lng_entry_cell_trial)
                binding.thirdText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorBlack600))
            }
            else -> binding.thirdText.text = ""
        }

        // The click listener is replaced on each bind, so a recycled view reports the item it now
        // shows.
        binding.root.setOnClickListener(null)
        binding.root.setOnClickListener {
            listener?.onItemClick(item)
        }
    }

    override fun bind(view: View, item: TokenDisplayableItem, position: Int, viewType: Int) {
        // Items of any other class are left unbound.
        if (item is TokenSpaceItem) bindItem(view as SelectSpaceItem, item)
        else if (item is TokenSpaceSection) bindSection(view as Section, item)
    }

    override fun getFilter(): Filter? = null

}
