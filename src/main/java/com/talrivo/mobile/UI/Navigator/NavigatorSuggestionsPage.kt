/*
 * A ConstraintLayout page that inflates its own layout, keeps four child views, then fills them
 * from a SuggestionItem in configure. Taps on the button are handed to a
 * NavigatorSuggestionsPageDelegate. Each of the three constructors repeats the same
 * inflate-then-find sequence, because the fields are vals that every constructor must assign. The
 * layout has to be inflated before the lookups, or findViewById would find nothing.
 */
package com.talrivo.mobile.UI.Navigator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrivo.mobile.Adapters.Items.SuggestionItem
import com.talrivo.mobile.R

class NavigatorSuggestionsPage: ConstraintLayout {
    constructor(context: Context): super(context) {
        LayoutInflater.from(context).inflate(R.layout.navigator_suggestions_page, this)

        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        // The explicit cast throws ClassCastException if the view with this id in the layout is
        // not an ImageButton.
        button = findViewById(R.id.button) as ImageButton
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.navigator_suggestions_page, this)

        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        button = findViewById(R.id.button) as ImageButton
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.navigator_suggestions_page, this)

        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        button = findViewById(R.id.button) as ImageButton
    }

    /**
     * Sets the icon, name and description from the item. A click listener is attached only when
     * the item's suggestion type is not NONE.
     */
    fun configure(item: SuggestionItem, delegate: NavigatorSuggestionsPageDelegate) {
        icon.setImageResource(item.photoResourceId)
        title.text = item.name
        description.setText(item.description)

        if (item.suggestionType != SuggestionItem.SuggestionType.NONE) {
            // The lambda captures this item, so the delegate receives the same SuggestionItem that
            // was passed to configure.
            this.button.setOnClickListener { delegate.onPageClick(item) }
        }
    }

    private val icon: ImageView
    private val title: TextView
    private val description: TextView
    private val button: ImageButton

    /**
     * Implemented by the owner of the page to react when a suggestion's button is tapped.
     */
    interface NavigatorSuggestionsPageDelegate {
        fun onPageClick(suggestionItem: SuggestionItem)
    }
}
