/*
 * Shows an overview list that first creates only a few rows, and adds a Show More/Less button when
 * there are more items. The click handler adds or removes the remaining rows and animates the
 * container between its old and new heights. The isExpanded flag is shared by the handler and the
 * button label. bind only sets the button's visibility after createActionViews has stored the
 * button.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Buttons.ButtonWhiteBlue
import com.talrivo.mobile.Utils.AnimatorHelper
import com.talrivo.mobile.Utils.GetLang

abstract class ShowMoreOverviewListElement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverviewListElement(context, attrs, defStyleAttr) {

    /**
     * Default row limit returned by getMaxVisibleItems; bind compares the item count with this
     * field directly.
     */
    private val maxVisibleItems = 3

    protected var btnShowMore: ButtonWhiteBlue? = null
    protected var isExpanded = false

    override fun addItems(items: List<*>?) {
        // With 5 items and a limit of 3, rows for indexes 0 to 2 are created here, and the rest
        // are added when the list is expanded.
        items?.take(this.getMaxVisibleItems())?.forEachIndexed { index, item ->
            addItem(getItemViewCreator()?.createView(index, item))
        }
    }

    override fun bind() {
        super.bind()
        // A null item list counts as 0, so the button stays hidden.
        btnShowMore?.visibility = if ((this.items?.size ?: 0) > maxVisibleItems) View.VISIBLE else View.GONE
    }

    override fun createActionViews(): MutableList<View> {
        return mutableListOf<View>().apply {
            // Kept in a field so that bind and the click handler can update this same button.
            btnShowMore = createShowMoreButton()
            btnShowMore?.let {
                add(it)
            }
        }
    }

    protected fun createShowMoreButton(): ButtonWhiteBlue {
        return ButtonWhiteBlue(context).apply {
            setText(buttonText)

            this@apply.setOnButtonClickListener {
                onShowMoreButtonClick()
            }
        }
    }

    protected val buttonText: String
        get() {
            // The label depends on isExpanded, so it must be read again after the flag flips.
            return if (isExpanded) GetLang.strById(R.string.lng_Show_Less_Cell)
            else GetLang.strById(R.string.lng_Show_More_Cell)
        }

    protected open fun onShowMoreButtonClick() {
        binding.run {
            // Measuring with 0 specs (unspecified size) gives the container's natural height
            // before rows change.
            itemsContainer?.measure(0, 0)
            val startH = itemsContainer?.measuredHeight ?: 0

            if (isExpanded) {
                // Если в данный момент список развёрнут - нужно убрать элементы
                itemsContainer?.run {
                    // Удаление всех View, кроме первых maxVisibleItems
                    for (i in childCount - 1 downTo getMaxVisibleItems()) {
                        // Removes from the end so lower indexes stay valid; with 5 children and a
                        // limit of 3, index 4 goes, then index 3.
                        binding.itemsContainer?.removeViewAt(i)
                    }
                }
            }
            else {
                // Список свёрнут - нужно добавить оставшиеся элементы
                val startChildIndex = itemsContainer?.childCount ?: 0
                // Adds items from the current child count to the end with their absolute index;
                // with 3 children and 5 items, items 3 and 4 are added at indexes 3 and 4.
                items?.slice(startChildIndex..(items?.lastIndex ?: 0))?.forEachIndexed { idx, item ->
                    addItem(getItemViewCreator()?.createView(startChildIndex + idx, item))
                }
            }
            // Переключение флага развёрнутого списка
            isExpanded = !isExpanded

            // Смена текста на кнопке Show More/Less
            btnShowMore?.setText(buttonText)

            // Необходимо проинициализировать новые View, чтобы узнать итоговую высоту контейнера с элементами
            itemsContainer?.measure(0, 0)
            // Target height for the animation, taken after the rows have changed.
            val endH = itemsContainer?.measuredHeight ?: 0

            // Анимация, если функция вызвалась после отрисовки View
            layoutParams?.let {
                // Runs only when layoutParams is set, and animates from the old height to the new
                // height.
                AnimatorHelper.animateHeightInOut(binding.itemsContainer, startH, endH, 350)
                requestLayout()
            }
        }
    }

    /**
     * Subclasses override this to change how many rows are shown at first and kept on collapse.
     */
    open protected fun getMaxVisibleItems(): Int{
        return maxVisibleItems
    }

}
