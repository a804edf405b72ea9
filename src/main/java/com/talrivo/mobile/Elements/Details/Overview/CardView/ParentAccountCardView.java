/*
 * Shows parent accounts as cards under the parent-account title, with a button to show all
 * accounts. The card entity comes from AddressBookCardView's builder, and then its primary,
 * unavailable and deleted flags are overridden from the item's entity.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.Collections;
import java.util.List;

public class ParentAccountCardView extends AddressBookCardView {

	public ParentAccountCardView(Context context) {
		super(context);
	}

	public ParentAccountCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParentAccountCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ParentAccountCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected String getCardTitle(int cardCount) {
		return GetLang.strById(R.string.lng_parent_account_add_account_title);
	}

	@Override
	protected String getCardButtonText() {
		return String.format("%s %s", GetLang.strById(R.string.lng_profiles_show_all), GetLang.strById(R.string.lng_entity_plural_Account_other).toLowerCase());
	}

	@Override
	protected CardViewDecoratorEntity getCardViewDecoratorEntity(CheckedItem item) {
		CardViewDecoratorEntity cardViewDecoratorEntity = super.getCardViewDecoratorEntity(item);
		cardViewDecoratorEntity.setIsPrimary(false);
		// A missing entity marks the card unavailable, which colors it black700 ahead of the
		// deleted check. Deleted is true only when an entity exists and reports itself deleted.
		cardViewDecoratorEntity.setIsUnavailable(item.getEntity() == null);
		cardViewDecoratorEntity.setIsDeleted(item.getEntity() != null && ((AbstractEntity) item.getEntity()).isDeleted());
		return cardViewDecoratorEntity;
	}

	@Override
	protected List<? extends CheckedItemColored> getSecondaryTexts(CheckedItem item) {
		// A single secondary line with the relation name; color 0 keeps the default style color.
		return Collections.singletonList(new CheckedItemColored("", ((ParentAccountItem) item).getRelationName(), 0));
	}

	@Override
	protected Class getTargetEntityClass(CheckedItem item) {
		// Always Account, for which the base useCircledPhoto returns false.
		return Account.class;
	}
}
