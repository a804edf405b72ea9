/*
 * Shows an activity's linked items as cards under the linked-items title, with a button labeled to
 * show them all. Each item must be an ActivityLinkedItem, and its relation info sets the
 * unavailable, empty, deleted and clickable flags of the card entity.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Project;
import com.talrivo.libpipeliner.entity.Quote;
import com.talrivo.mobile.Adapters.Items.ActivityLinkedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkedItemCardView extends EntityDetailCardView {

	public LinkedItemCardView(Context context) {
		super(context);
	}

	public LinkedItemCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinkedItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LinkedItemCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected String getCardTitle(int cardCount) {
		return GetLang.strById(R.string.lng_custom_field_linked_items);
	}

	@Override
	protected String getCardButtonText() {
		return String.format("%s %s", GetLang.strById(R.string.lng_profiles_show_all), GetLang.strById(R.string.lng_custom_field_linked_items).toLowerCase());
	}

	@Override
	protected CardViewDecoratorEntity getCardViewDecoratorEntity(CheckedItem item) {
		ActivityLinkedItem activityLinkedItem = (ActivityLinkedItem) item;
		CardViewDecoratorEntity decoratorEntity = new CardViewDecoratorEntity();
		decoratorEntity.setEntityItemData(activityLinkedItem.getRelationInfo().linkedEntity);
		decoratorEntity.setIsUnavailable(activityLinkedItem.getRelationInfo().isUnAvailable);
		decoratorEntity.setIsEmpty(activityLinkedItem.getRelationInfo().noLinkedItem);
		decoratorEntity.setIsDeleted(activityLinkedItem.getRelationInfo().isDeleted);
		decoratorEntity.setIsPrimary(false);

		// Linked projects and quotes never open on tap. A card is clickable only when the link is
		// available, actually has a linked item, and is neither of these types.
		boolean notCardClickable = activityLinkedItem.getRelationInfo().linkedEntity instanceof Project || activityLinkedItem.getRelationInfo().linkedEntity instanceof Quote;
		decoratorEntity.setIsClickable(!activityLinkedItem.getRelationInfo().isUnAvailable && !activityLinkedItem.getRelationInfo().noLinkedItem && !notCardClickable);
		decoratorEntity.setPrimaryText(activityLinkedItem.getValue());

		// The entity-type line is added only for available, present links; other cards show the
		// primary text alone.
		if (!activityLinkedItem.getRelationInfo().isUnAvailable && !activityLinkedItem.getRelationInfo().noLinkedItem) {
			decoratorEntity.setSecondaryTexts(getSecondaryTexts(item));
		}

		// An empty phone list makes the base class's call button enabled but hidden.
		decoratorEntity.setEntityData(new ArrayList<String>());

		decoratorEntity.setPhotoResource(activityLinkedItem.getPhotoResourceId());
		decoratorEntity.setPhoto(activityLinkedItem.getPhoto());
		// The photo is circular for Client, Contact or a null linked class, and square for other
		// classes.
		decoratorEntity.setUseCirclePhoto(useCircledPhoto(getTargetEntityClass(item)));

		return decoratorEntity;
	}

	@Override
	protected Class getTargetEntityClass(CheckedItem item) {
		return ((ActivityLinkedItem)item).getRelationInfo().linkedClass;
	}

	@Override
	protected List<? extends CheckedItemColored> getSecondaryTexts(CheckedItem item) {
		// A single line naming the linked class, with empty key and color 0 so the default style
		// color applies.
		return Collections.singletonList(new CheckedItemColored("", WindowHelper.getEntityNameByClass(((ActivityLinkedItem)item).getRelationInfo().linkedClass), 0));
	}
}
