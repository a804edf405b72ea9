/*
 * Drop-down whose items come from an opportunity detail model. It only works when the field's
 * entity model is an OpptyDetailModel, and the two update methods do nothing otherwise.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.OpptyDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ProductsAndServicesFillStrategy;

public class ProductsAndServicesStrategy extends DropDownStrategyBase  {

	public ProductsAndServicesStrategy(Context context) {
		super(context);
	}

	private OpptyDetailModel getDetailModel() {
		if (getFieldData() != null && getFieldData().entityModel instanceof OpptyDetailModel) {
			return (OpptyDetailModel)getFieldData().entityModel;
		}
		return null;
	}
	
	/**
	 * Returns false and keeps the old items when the entity model is not an OpptyDetailModel;
	 * otherwise items becomes the model's list.
	 */
	@Override
	public boolean refreshData() {
		if (getDetailModel() != null) {
			items = getDetailModel().getProductAndServicesItems();
			return true;
		}
		return false;
	}
	
	@Override
	protected void setFillStrategy() {
		this.setValueStrategy(new ProductsAndServicesFillStrategy());		
	}
	
	public void updateOpptyValue() {
		if (getDetailModel() != null) {
			getDetailModel().updateOpptyValue();
		}
	}
	
	public void updateOpptyValueAutomatically(boolean automatically) {
		if (getDetailModel() != null) {
			getDetailModel().updateOpptyValueAutomatically(automatically);
		}
	}
}
