/*
 * Base for overview sections that show a header, a list of entity rows built from an attached data
 * strategy, and optional action views below the rows. Subclasses supply the header text, icon,
 * edit flag and edit handler, and they provide the items, an ItemViewCreator and the action views.
 * Callers set a strategy, call loadStrategyData, then bind. bind asks loadItems for the list,
 * creates one row per item through the creator, and hides the whole element when no row was added.
 * ItemViewCreator inflates a layout into the items container, lets subclasses fill it, and
 * attaches click and long-click handlers that receive the row index and the item.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.ListItem
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.Core.isLacota
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ElementOverviewListLayoutBinding

abstract class OverviewListElement : ConstraintLayout, OverviewElement<OverviewElementDataStrategy<*>> {

    /**
     * The binding is inflated in a property initializer and attached to this layout, so it exists
     * before any constructor body calls initialize.
     */
    protected val binding = ElementOverviewListLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This holds the list from the last bind, and ListItemViewCreator.onViewClick passes it on as
     * the data source when opening an entity.
     */
    protected var items: List<*>? = null
    protected var strategy: OverviewElementDataStrategy<*>? = null

    private var actionViews: List<View>? = null

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    abstract fun getHeaderTextRes(): Int

    abstract val headerImageSrc: Int

    abstract val editableIconVisible: Boolean

    abstract fun getItemViewCreator(): ItemViewCreator?
    abstract fun setItemViewCreator(itemViewCreator: ItemViewCreator?)

    abstract fun loadItems(): List<*>?

    abstract fun createActionViews(): List<View>?

    abstract fun onEditButtonClick()

    protected open fun addItem(itemView: View?) {
        if (itemView != null) {
            binding.itemsContainer.addView(itemView)
        }
    }

    /**
     * The index passed to the creator is the item's position in the list. If getItemViewCreator
     * returns null, no rows are added.
     */
    protected open fun addItems(items: List<*>?) {
        items?.forEachIndexed { index, item ->
            addItem(getItemViewCreator()?.createView(index, item))
        }
    }

    private fun addActionView(v: View?) {
        if (v != null) {
            binding.actionsContainer.addView(v)
        }
    }

    private fun addActionViews(views: List<View>?) {
        if (views != null) {
            for (v in views) {
                addActionView(v)
            }
        }
    }

    /**
     * initialize runs from the base constructor, so subclass overrides of getHeaderTextRes,
     * headerImageSrc and editableIconVisible are read before the subclass's own properties are
     * initialized and must not rely on them.
     */
    private fun initialize() {
        binding.run {
            elementHeader.run {
                setHeaderText(getHeaderTextRes())
                setHeaderImage(headerImageSrc)
                canEdit(editableIconVisible)
                onEditButtonClick {
                    onEditButtonClick()
                }
            }
        }
    }

    /**
     * The view is shown only for text that is not blank after trimming. Null or "   " gives GONE,
     * and " x " gives VISIBLE.
     */
    protected fun setTextViewVisibility(view: View?, value: CharSequence?) {
        view?.let {
            it.visibility = if (value != null && value.trim().isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun getElementVisibility(): Int = this.visibility

    override fun getOverviewDataStrategy(): OverviewElementDataStrategy<*>? = strategy
    override fun setOverviewDataStrategy(strategy: OverviewElementDataStrategy<*>?) {
        this.strategy = strategy
    }

    override fun loadStrategyData() {
        strategy?.loadModelData()
    }

    /**
     * Rows and action views are added to whatever the containers already hold.
     */
    override fun bind() {
        items = loadItems()
        addItems(items)
        // Visibility follows the added child count, not the item count. Three items whose creator
        // returns null views leave the section GONE.
        this.visibility = if (binding.itemsContainer.childCount == 0) View.GONE else View.VISIBLE

        actionViews = createActionViews()
        addActionViews(actionViews)
    }

    /***
     * ItemViewCreator
     */

    abstract inner class ItemViewCreator(val context: Context?) {

        protected var view: View? = null

        abstract fun getLayoutId(): Int

        /**
         * The view is inflated against the items container for layout params but not attached to
         * it, and it is kept in view.
         */
        private fun inflate() = LayoutInflater.from(context).inflate(getLayoutId(), binding.itemsContainer, false).also {
            view = it
        }

        abstract fun onViewClick(view: View?, index: Int, item: Any?)

        abstract fun onViewLongClick(view: View?, index: Int, item: Any?): Boolean

        /**
         * When bindView returns null, no listeners are attached and null is returned, which
         * addItem then skips.
         */
        fun createView(index: Int, item: Any?): View? =
            bindView(inflate(), index, item)?.apply {
                setOnClickListener { it2 ->
                    onViewClick(it2, index, item)
                }
                setOnLongClickListener { it2 ->
                    onViewLongClick(it2, index, item)
                }
            }

        abstract fun bindView(view: View?, index: Int, item: Any?): View?
    }

    /***
     * ListItemViewCreator
     */

    abstract inner class ListItemViewCreator(context: Context?) : ItemViewCreator(context) {

        private var extractDialog: ExtractDialogFragment? = null

        /**
         * Only entities accepted by isLacota open the extract dialog, and true is returned in that
         * case so the long click counts as consumed.
         */
        override fun onViewLongClick(view: View?, index: Int, item: Any?): Boolean {
            var isHandled = false
            val entity = (item as? ListItem<*>)?.entity
            if (isLacota(entity)) {
                extractDialog = ExtractDialogFragment().apply {
                    setEntity(entity as AbstractEntity?, null)
                }
                extractDialog?.show(Utility.scanForContextActivity(this@OverviewListElement.context).supportFragmentManager, BaseDialogFragment.TAG)
                isHandled = true
            }

            return isHandled
        }

        override fun onViewClick(view: View?, index: Int, item: Any?) {
            val listItem = item as? ListItem<*>

            // Items marked unavailable, or items that are not ListItems, ignore clicks.
            if (listItem != null && !listItem.isUnavailable) {
                val entity = listItem.entity
                if (entity != null && isLacota(entity)) {
                    // The loaded items are passed as navigation data only when they are a
                    // MutableList; otherwise the data source is null.
                    val dataSource: List<DisplayableItem>? = (items as? MutableList<*>)?.let { Utility.toDisplayableItems(it) }
                    listItem.entity?.let {
                        if (allowToOpenEntityDetail(it)) {
                            WindowHelper.openEntityDetail(this@OverviewListElement.context, it, dataSource, BaseActivity.OVERVIEW_CHANGE_REQUEST)
                        }
                    }
                }
            }
        }

        /**
         * This hook lets subclasses block opening the detail view for particular entities, and the
         * default allows every one.
         */
        open fun allowToOpenEntityDetail(entity: DisplayableItem): Boolean {
            return true
        }
    }
}
