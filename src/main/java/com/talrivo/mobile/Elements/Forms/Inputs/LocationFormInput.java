/*
 * Adds a location picker to an EnhancedInput: in editable mode the second icon opens the map
 * search screen. The chosen Address is returned through onActivityResult_2, turned into a
 * whole-address string, set as the field text, and reported to the value strategy. Results with
 * any other request code are passed on to the superclass.
 */
package com.talrivo.mobile.Elements.Forms.Inputs;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.mobile.Activities.SearchLocationMapActivity;
import com.talrivo.mobile.Adapters.Items.AddressItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public class LocationFormInput extends EnhancedInput{

	public LocationFormInput(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setupTextField() {
		super.setupTextField();
		setupLocationButton();
	}

	private void setupLocationButton() {
		// The button is wired only if the field is editable when setupTextField runs; read-only
		// fields get no location icon.
		if (getIsEditable()) {
			icon2.setVisibility(View.VISIBLE);
			icon2.setImageResource(R.drawable.icon_location_gray);
			icon2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					locationClickHandler();
				}
			});
		}
	}

	private void locationClickHandler() {
		SearchLocationMapActivity.launch(Utility.scanForContextActivity(getContext()), SearchLocationMapActivity.REQUEST_SEARCH_LOCATION_FIELD_ID);
	}

	private void setNewAddress(String newAddress) {
		setText(newAddress);
		// The value strategy is notified only when both the data strategy and its value strategy
		// exist.
		if(getDataStrategy() != null && getDataStrategy().getValueStrategy() != null) {
			getDataStrategy().getValueStrategy().onElementValueChange();
		}
	}

	@Override
	public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
		if (requestCode == SearchLocationMapActivity.REQUEST_SEARCH_LOCATION_FIELD_ID) {
			Address address = SearchLocationMapActivity.processIntent(requestCode, resultCode, data);
			if (address != null) {
				AddressItem newAddress = new AddressItem(address);
				String newStringAddress = newAddress.getWholeAddress();
				setNewAddress(newStringAddress);
			}
			// The location request code is consumed even when no address came back, for example
			// when the search is cancelled, so the superclass never sees it.
			return true;
		}
		return super.onActivityResult_2(requestCode, resultCode, data);
	}

}
