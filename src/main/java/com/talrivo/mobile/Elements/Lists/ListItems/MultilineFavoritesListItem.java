/*
 * Photo row with a favorites button drawn in an icon font; clicks are handed to a listener that
 * decides what to do. updateFavoritesButton() switches the glyph and color.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FontIconHelper;

public class MultilineFavoritesListItem extends MultilinePhotoListItem {
	private MultilineFavoritesListItemListener listener;
	private Button favoritesButton;

	public MultilineFavoritesListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateFavoritesButton(boolean turnOn){
		// On, the button uses the favorite-on glyph in yellow; off, the favorite-off glyph in
		// black.
		int resId = turnOn ? R.color.colorYellow600 : R.color.colorBlack400;
		favoritesButton.setText(turnOn ? R.string.icon_favorite_on : R.string.icon_favorite_off);
		favoritesButton.setTextColor(ContextCompat.getColor(getContext(), resId));
	}

	@Override
    public void initializeElements() {
        super.initializeElements();

		favoritesButton = (Button) findViewById(R.id.favorites_button);
		favoritesButton.setTypeface(FontIconHelper.getMaterialDesignTypeFace(getContext()));
		favoritesButton.setText(R.string.icon_favorite_off);
		favoritesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setListener must be called before the button can be clicked, since the listener
				// is used without a check.
				listener.onFavoriteClick(favoritesButton);
			}
		});
    }

	@Override
	public int[] getViewResources() {
		// Replaces the parent layout; initializeElements expects favorites_button in this one.
		return new int[] {R.layout.element_list_item_multiline_favorites};
	}

	public void setListener(
		MultilineFavoritesListItemListener listener
	) {
		this.listener = listener;
	}


	public interface MultilineFavoritesListItemListener {
		void onFavoriteClick(Button button);
	}
}
