/*
 * Currency drop-down that lists the space's currencies valid now and wraps each one in a
 * CurrencyItem. Because getSystemEntity names Currency, the base class can look up a currency by
 * id to show its name.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CurrencyItem;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.CurrencyFillStrategy;

import java.util.Arrays;
import java.util.List;

public class CurrencyDDStrategy extends DropDownStrategyBase {

    public Boolean showCustomRate;

	public CurrencyDDStrategy(Context context) {
		super(context);
	}

    @Override
    public void initFill(FormElement element) throws SqliteSyncException {
        super.initFill(element);
    }

    /**
     * Replaces the repository query of the base class with the space's current currencies, so the
     * base refresh converts each one through getItemInstance.
     */
    @Override
	protected List getEntities() {
		return Arrays.asList( getGm().getSpace().getCurrenciesForNow());

	}

	@Override
	public CurrencyItem getItemInstance(AbstractEntity entity) {
		return new CurrencyItem( (Currency)entity );
	}

    /**
     * Needed only by the base getItemName lookup; getEntities here does not use the repository.
     */
    @Override
    protected Class<Currency> getSystemEntity() {
        return Currency.class;
    }

    @Override
	protected void setFillStrategy() {
		setValueStrategy(new CurrencyFillStrategy());
	}
}
