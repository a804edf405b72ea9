/*
 * Shared card view for address book entries that turns each bound item into an
 * AddressBookCardViewDecoratorEntity and derives the call button's state from that entity's phone
 * list. The item is copied field by field into the decorator, and a missing entity becomes an
 * unavailable, non-clickable card. getSecondaryTexts and getTargetEntityClass are the hooks that
 * subclasses such as ContactsCardView override to supply role texts and the class that decides
 * circular photos.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.AddressBookItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.UI.ContextMenuFactory;

import java.util.List;

public abstract class AddressBookCardView<S extends OverviewElementDataStrategy> extends EntityDetailCardView<S> {
    public AddressBookCardView(Context context) {
        super(context);
    }

    public AddressBookCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressBookCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AddressBookCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isCallButtonEnabled(CardViewDecoratorEntity item) {
        // Enabled whenever a phone list exists, even an empty one, while the visibility check
        // below also rejects empty lists, so an empty list gives a hidden but enabled button.
        return !(((AddressBookCardViewDecoratorEntity)item).getPhoneWithTitles(getContext()) == null);
    }

    @Override
    protected boolean isCallButtonVisible(CardViewDecoratorEntity item) {
        List<ContextMenuFactory.SpannableTwoLineString> list = ((AddressBookCardViewDecoratorEntity)item).getPhoneWithTitles(getContext());

        return !(list == null || list.isEmpty());
    }

    /**
     * Assumes the item is an AddressBookItem, so any other CheckedItem fails the cast. Clickable
     * and unavailable come from opposite sides of the same null check, so an item without an
     * entity is shown as unavailable and cannot be tapped.
     */
    protected CardViewDecoratorEntity getCardViewDecoratorEntity(CheckedItem item) {
        AddressBookItem impl = (AddressBookItem) item;

        AddressBookCardViewDecoratorEntity decoratorEntity = new AddressBookCardViewDecoratorEntity();

        decoratorEntity.setEntityItemData((AbstractEntity) impl.getEntity());
        decoratorEntity.setIsPrimary(impl.isPrimary());
        decoratorEntity.setIsClickable(impl.getEntity() != null);
        decoratorEntity.setPrimaryText(impl.getValue());
        decoratorEntity.setPhotoResource(impl.getPhotoResourceId());
        decoratorEntity.setPhoto(impl.getPhoto());
        decoratorEntity.setUseCirclePhoto(useCircledPhoto(getTargetEntityClass(item)));
        decoratorEntity.setPhoneWithTitles(impl.getPhonesWithTitles());
        decoratorEntity.setSecondaryTexts(getSecondaryTexts(impl));
        decoratorEntity.setIsUnavailable(impl.getEntity() == null);
        DisplayableItem entity = impl.getEntity();
        // Deleted is set only for AbstractEntity instances; any other DisplayableItem counts as
        // not deleted.
        decoratorEntity.setIsDeleted(entity instanceof AbstractEntity && ((AbstractEntity) entity).isDeleted());

        return decoratorEntity;
    }
}
