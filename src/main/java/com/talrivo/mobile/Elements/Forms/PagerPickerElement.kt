package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy
import com.talrivo.mobile.databinding.ElementPagerPickerBinding

/**
 * Drop-down shown as a pager: each item of the strategy is a page titled with its value, and the
 * page in the middle is the selected item. Swiping or an arrow moves one page and selects it.
 */
class PagerPickerElement(context: Context, attrs: AttributeSet?) : BaseElement(context, attrs), FullWidthElement, DropDownFormElement {

    private val binding = ElementPagerPickerBinding.inflate(LayoutInflater.from(context), this, true)

    private var items: List<CheckedItem<*>> = emptyList()

    private var settingItems = false

    /**
     * The pages are empty views; only their titles, shown by the tab strip, carry the items.
     */
    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = items.size

        override fun getPageTitle(position: Int): CharSequence? = items[position].value

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { container.addView(it) }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    init {
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                checkOnly(position)
                if (!settingItems) raiseOnElementValueChange()
            }
        })
        binding.arrowLeft.setOnClickListener { binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true) }
        binding.arrowRight.setOnClickListener { binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true) }
    }

    override fun getViewResources(): IntArray = IntArray(0)

    private fun checkOnly(position: Int) {
        items.forEachIndexed { index, item -> item.setIsChecked(index == position) }
        binding.arrowLeft.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        binding.arrowRight.visibility = if (position < items.lastIndex) View.VISIBLE else View.INVISIBLE
    }

    override fun runAfterRefresh() {
        super.runAfterRefresh()
        (dataStrategy as? DropDownStrategy)?.items?.let { setItems(it) }
    }

    override fun setItems(itemsList: List<CheckedItem<DisplayableItem>>?) {
        val selectedId = selectedItemID
        items = itemsList?.toList() ?: emptyList()
        settingItems = true
        adapter.notifyDataSetChanged()
        // Items with none checked keep the selected id, so a refresh raises no change of its own.
        val checked = items.indexOfFirst { it.isChecked }
        val position = maxOf(if (checked >= 0) checked else items.indexOfFirst { it.id == selectedId }, 0)
        binding.viewPager.setCurrentItem(position, false)
        settingItems = false
        checkOnly(position)
    }

    override fun getSelectedItem(): CheckedItem<*>? = items.firstOrNull { it.isChecked }

    /**
     * An unknown id leaves the selection unchanged.
     */
    override fun selectItemById(id: String?): Boolean {
        val position = items.indexOfFirst { it.id == id }
        if (position < 0) return false
        checkOnly(position)
        binding.viewPager.setCurrentItem(position, false)
        return true
    }

    override fun getSelectedItemID(): String? = selectedItem?.id

    override fun getSelectedEntity(): DisplayableItem? = selectedItem?.entity

    /**
     * A pager shows its items only, so there is no other text or sign to show.
     */
    override fun setInvalidItemText(text: String?) {
    }

    override fun setShowDeletedSign(showDeletedSign: Boolean) {
    }
}
