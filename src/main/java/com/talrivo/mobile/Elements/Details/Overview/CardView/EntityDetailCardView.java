/*
 * Renders a titled column of entity cards that shows at most three at first and offers a button
 * that appends the rest. bind() runs bindCardView, which reads the items from the strategy (cast
 * to CardViewStrategy). It hides the whole view when there are no items and installs a decorator
 * that turns the item at an index into a CardViewDecoratorEntity through the subclass's
 * getCardViewDecoratorEntity. addCards then inflates each card, fills a CardViewHolder from that
 * entity and attaches its listeners. A tap opens the entity's detail screen, a long press may open
 * an extract dialog, and the call button opens a phone menu. A strategy must be set before bind or
 * loadStrategyData.
 */
package com.talrivo.mobile.Elements.Details.Overview.CardView;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Details.Overview.ColoredElement;
import com.talrivo.mobile.Elements.Details.Overview.OverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView.CardViewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.ExtractDialogFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ContextMenuFactory;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public abstract class EntityDetailCardView<S extends OverviewElementDataStrategy> extends LinearLayout implements OverviewElement<S>, ColoredElement {

	/**
	 * Number of cards added up front. With 5 items, addCards adds indices 0 to 2 and
	 * cardButtonClick adds indices 3 and 4.
	 */
	private static final int VISIBLE_CARD_COUNT = 3;
	private S strategy;
	private TextView cardTitle;
	private LinearLayout cardContainer;

	/**
	 * Set by the long-click listener and cleared by the touch listener on release or cancel, so
	 * the cancel hook runs once per long press.
	 */
	private boolean isLongPressing;
	/**
	 * Item count from the last addCards call, which cardButtonClick uses as the upper bound when
	 * appending the remaining cards.
	 */
	private int cardCount;
	private ExtractDialogFragment extractDialog;

	@Override
	public S getOverviewDataStrategy() {
		return strategy;
	}

	@Override
	public void setOverviewDataStrategy(S strategy) {
		this.strategy = strategy;
	}

	private LayoutInflater layoutInflater;
	private CardViewDecorator cardViewDecorator;

	/**
	 * Shared by every clickable card container; the entity it acts on is the view tag set in
	 * bindCardViewHolder.
	 */
	private OnClickListener cardClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			cardViewActionOnClick(v);
		}
	};

	private OnLongClickListener cardLongClick = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Returning true consumes the long press, so the click listener does not also fire for
			// the same gesture.
			isLongPressing = true;
			cardViewActionOnLongClick(v);
			return true;
		}
	};

	private OnTouchListener cardOnTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = MotionEventCompat.getActionMasked(event);

			switch (action) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (isLongPressing) {
						isLongPressing = false;
						cardViewActionOnLongClickCancel(v);
					}
					return false;
				default:
					return false;
			}
		}
	};

	private void cardViewActionOnLongClickCancel(View v) {
		//empty
	}

	private OnClickListener callButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			callButtonAction(v);
		}
	};

	private AppCompatButton cardButton;
	/**
	 * Disables itself before appending, so a second tap cannot add the same cards twice, then
	 * hides itself; only addCards enables it again.
	 */
	private OnClickListener cardButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			v.setEnabled(false);

			for (int i = VISIBLE_CARD_COUNT; i < cardCount; i++) {
				if (cardViewDecorator != null) {
					addCard(cardViewDecorator.applyDecorator(i));
				}
			}

			v.setVisibility(GONE);
		}
	};

	public EntityDetailCardView(Context context) {
		super(context);
		init();
	}

	public EntityDetailCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EntityDetailCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public EntityDetailCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * Every constructor calls this, so the cached child views are set before any bind.
	 */
	private void init() {
		inflate(getContext(), R.layout.entity_detail_cardview, this);
		layoutInflater = LayoutInflater.from(getContext());

		cardButton = findViewById(R.id.cardButton);
		cardButton.setOnClickListener(cardButtonClick);

		cardTitle = findViewById(R.id.cardTitle);
		cardContainer = findViewById(R.id.cardContainer);
	}

	private void cardViewActionOnLongClick(View v) {
		Log.i(EntityDetailCardView.class.getSimpleName(), "cardViewActionOnClick");
		// The tag is the entity stored on clickable cards; the extract dialog opens only for
		// entity classes that WindowHelper.isLacota accepts.
		AbstractEntity entity = (AbstractEntity) v.getTag();
		if (entity != null && WindowHelper.isLacota(entity.getClass())) {
			extractDialog = new ExtractDialogFragment();
			extractDialog.setEntity(entity, null);
			extractDialog.show(Utility.scanForContextActivity(getContext()).getSupportFragmentManager(), BaseDialogFragment.TAG);
		}
	}

	/**
	 * Opens the tapped entity's detail screen with the strategy's full item list as displayable
	 * items and OVERVIEW_CHANGE_REQUEST as the request code.
	 */
	private void cardViewActionOnClick(View v) {
		Log.i(EntityDetailCardView.class.getSimpleName(), "cardViewActionOnClick");
		AbstractEntity entity = (AbstractEntity) v.getTag();
		if (entity != null && strategy != null) {
			CardViewStrategy strategy = (CardViewStrategy) getOverviewDataStrategy();
			WindowHelper.openEntityDetail(getContext(), entity, Utility.toDisplayableItems(strategy.getItems()), BaseActivity.OVERVIEW_CHANGE_REQUEST);
		}
	}

	private void callButtonAction(View v) {
		v.setEnabled(false);

		// The tag is the decorator stored by bindCallButton. The menu appears only when
		// Utility.getShowPopupHasPhoneGsmCallSupport allows it. Address-book decorators get a
		// two-line menu of titled phones, and all others get a plain phone list. The button stays
		// disabled while the menu is built.
		CardViewDecoratorEntity decoratorEntity = (CardViewDecoratorEntity) v.getTag();
		List<String> phones = decoratorEntity.getEntityData();
		AbstractEntity entity = decoratorEntity.getEntityItemData();

		if (Utility.getShowPopupHasPhoneGsmCallSupport(getContext())) {
			if (decoratorEntity instanceof AddressBookCardViewDecoratorEntity) {
				ContextMenuFactory.createInstanceTwoLines((BaseActivity)Utility.scanForContextActivity(getContext()), entity, ((AddressBookCardViewDecoratorEntity)decoratorEntity).getPhoneWithTitles(getContext())).show();
			} else {
				ContextMenuFactory.createContactsInstance((BaseActivity) Utility.scanForContextActivity(getContext()), entity, phones).show();
			}
		}

		v.setEnabled(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cards are dropped on detach, so bind must run again to rebuild them.
		cardContainer.removeAllViews();
		super.onDetachedFromWindow();
	}

	/**
	 * Resets the container, title and button, then adds min(cardCount, 3) cards. For example, 2
	 * items give 2 cards and no button, while 7 items give 3 cards and a visible button. An empty
	 * button text leaves the layout's text unchanged.
	 */
	private void addCards(int cardCount) {
		this.cardCount = cardCount;
		cardContainer.removeAllViews();

		cardTitle.setText(getCardTitle(cardCount));

		cardButton.setEnabled(true);
		cardButton.setVisibility(getIsCardButtonVisible(cardCount) ? VISIBLE : GONE);
		if (!TextUtils.isEmpty(getCardButtonText())) {
			cardButton.setText(getCardButtonText());
		}

		for (int i = 0; i < Math.min(cardCount, VISIBLE_CARD_COUNT); i++) {
			if (cardViewDecorator != null) {
				addCard(cardViewDecorator.applyDecorator(i));
			}
		}
	}

	private boolean getIsCardButtonVisible(int cardCount) {
		return cardCount > VISIBLE_CARD_COUNT;
	}

	protected abstract String getCardButtonText();

	protected abstract String getCardTitle(int cardCount);

	protected abstract CardViewDecoratorEntity getCardViewDecoratorEntity(CheckedItem item);

	protected abstract List<? extends CheckedItemColored> getSecondaryTexts(CheckedItem item);

	protected abstract Class getTargetEntityClass(CheckedItem item);

	/**
	 * Must be set before addCards; without it no cards are added, though the title and button are
	 * still updated.
	 */
	protected void setCardViewDecorator(CardViewDecorator cardViewDecorator) {
		this.cardViewDecorator = cardViewDecorator;
	}

	protected boolean useCircledPhoto(Class targetEntityClass) {
		// A null class also yields a circular photo. Client, Contact or null give true, and any
		// other class gives false.
		return targetEntityClass == null || targetEntityClass.equals(Client.class) || targetEntityClass.equals(Contact.class);
	}

	/**
	 * Adds card to cardContainer
	 *
	 * @param cardDecoratorEntity entity using as data source for cardview
	 */
	private CardViewHolder addCard(CardViewDecoratorEntity cardDecoratorEntity) {
		// Inflated without attaching, so it takes cardContainer's layout params but is added
		// explicitly below.
		CardView cardView = (CardView) layoutInflater.inflate(R.layout.entity_detail_card, cardContainer, false);
		CardViewHolder holder = initCardViewHolder(cardView);
		bindCardViewHolder(holder, cardDecoratorEntity);

		// The card root holds the holder, while the entity tag sits on the inner
		// holder.cardContainer.
		cardView.setTag(holder);
		cardContainer.addView(cardView);

		return holder;
	}

	/**
	 * Creates and initializes {@link CardViewHolder} with views
	 *
	 * @param cardView view from {@link com.talrivo.mobile.R.layout#entity_detail_card}
	 * @return created {@link CardViewHolder}
	 */
	private CardViewHolder initCardViewHolder(CardView cardView) {
		CardViewHolder holder = new CardViewHolder();
		holder.primaryText = cardView.findViewById(R.id.firstText);
		holder.secondaryTextContainer = cardView.findViewById(R.id.secondaryTextContainer);
		// Clears any children from the layout so only the decorator's secondary texts appear.
		holder.secondaryTextContainer.removeAllViews();
		holder.photo = cardView.findViewById(R.id.cardPhoto);
		holder.cardContainer = cardView.findViewById(R.id.cardContainer);
		holder.callButton = cardView.findViewById(R.id.callButton);

		return holder;
	}

	/**
	 * Binds or fills {@link CardViewHolder} with data
	 *
	 * @param holder   {@link CardViewHolder} with data views to fill
	 * @param decorator CardViewDecoratorEntity using as data source to fill holder with
	 */
	private void bindCardViewHolder(CardViewHolder holder, CardViewDecoratorEntity decorator) {
		holder.photo.setCircleScaleType(ImageView.ScaleType.CENTER_CROP);

		String primaryText = decorator.getPrimaryText();
		if (primaryText != null) {
			// A deleted entity's name is inserted into the localized deleted-text format. A null
			// primary text leaves the layout's text in place.
			if (decorator.isDeleted()) {
				primaryText = String.format(GetLang.strById(CheckedItem.DeletedText()), primaryText);
			}

			holder.primaryText.setText(primaryText);
		}

		// A non-zero explicit color wins. Otherwise unavailable or empty cards are black700,
		// deleted cards red700 and the rest primary600; unavailable takes precedence over deleted.
		if (decorator.getPrimaryTextColor() != 0) {
			holder.primaryText.setTextColor(decorator.getPrimaryTextColor());
		} else {
			if (decorator.isUnavailable() || decorator.isEmpty()) {
				holder.primaryText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack700));
			} else if (decorator.isDeleted()) {
				holder.primaryText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed700));
			} else {
				holder.primaryText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary600));
			}
		}

		// Clears any earlier icon, so only primary items show the marker.
		holder.primaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		if (decorator.isPrimary()) {
			holder.primaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_item_is_primary, 0);
		}

		if (decorator.getSecondaryTexts() != null) {
			for (CheckedItemColored checkedItemColored : decorator.getSecondaryTexts()) {
				TextView textView = new TextView(getContext());
				textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				Utility.setTextAppearance(textView, R.style.text_black700_14_regular);
				// A null or zero color keeps the text_black700_14_regular style color.
				if (checkedItemColored.getColor() != null && checkedItemColored.getColor() != 0) {
					textView.setTextColor(checkedItemColored.getColor());
				}
				textView.setText(checkedItemColored.getValue());
				holder.secondaryTextContainer.addView(textView);
			}
		}

		int resId = decorator.getPhotoResource();
		Bitmap photo = decorator.getPhoto();
		holder.photo.fill(decorator.useCirclePhoto(), photo, resId, decorator.getPrimaryText());

		// Non-clickable cards get no listeners and no entity tag, so taps and long presses do
		// nothing on them.
		if (decorator.isClickable()) {
			holder.cardContainer.setClickable(true);
			holder.cardContainer.setOnClickListener(cardClick);
			holder.cardContainer.setOnLongClickListener(cardLongClick);
			holder.cardContainer.setOnTouchListener(cardOnTouchListener);
			holder.cardContainer.setTag(decorator.getEntityItemData());
		}

		bindCallButton(holder, decorator);
	}

	/**
	 * Visible needs a non-empty phone list, while enabled needs only a non-null one. An empty list
	 * gives an enabled but hidden button, and null gives a disabled, hidden one. Subclasses may
	 * override both.
	 */
	protected boolean isCallButtonVisible(CardViewDecoratorEntity decorator) {
		return decorator.getEntityData() != null && !decorator.getEntityData().isEmpty();
	}

	protected boolean isCallButtonEnabled(CardViewDecoratorEntity decorator) {
		return decorator.getEntityData() != null;
	}

	private void bindCallButton(CardViewHolder holder, CardViewDecoratorEntity decorator) {
		holder.callButton.setOnClickListener(callButtonClick);
		holder.callButton.setEnabled(isCallButtonEnabled(decorator));
		holder.callButton.setVisibility(isCallButtonVisible(decorator) ? VISIBLE : GONE);
		holder.callButton.setTag(decorator);
	}

	@Override
	public void loadStrategyData() {
		// Does not check the strategy for null, so setOverviewDataStrategy must have been called
		// first.
		strategy.loadModelData();
	}

	protected void bindCardView() {
		// Does nothing until a strategy is set; the strategy must be a CardViewStrategy because of
		// the cast.
		if (strategy == null) {
			return;
		}

		final CardViewStrategy s = (CardViewStrategy) getOverviewDataStrategy();
		setVisibility(s.getItems().isEmpty() ? GONE : VISIBLE);

		setCardViewDecorator(new CardViewDecorator() {
			@Override
			public CardViewDecoratorEntity applyDecorator(int index) {
				// Reads s.getItems() on each call, so cards appended later by the button come from
				// the list as it is at that moment; the index must be below its size.
				return getCardViewDecoratorEntity((CheckedItem) s.getItems().get(index));
			}
		});

		addCards(s.getItems().size());
	}

	@Override
	public void bind() {
		bindCardView();
	}

	/**
	 * Per-card references filled by initCardViewHolder and stored as the card view's tag.
	 */
	protected static final class CardViewHolder {
		protected AvatarPhoto photo;
		protected TextView primaryText;
		protected LinearLayout secondaryTextContainer;
		protected LinearLayout cardContainer;
		protected ImageButton callButton;
	}

	protected interface CardViewDecorator {
		CardViewDecoratorEntity applyDecorator(int cardIndex);
	}

	@Override
	public int getElementVisibility() {
		// Reflects the GONE that bindCardView sets for an empty item list.
		return getVisibility();
	}

	@Override
	public ElementColor getTopColor() {
		return ElementColor.Gray;
	}

	@Override
	public ElementColor getBottomColor() {
		return ElementColor.Gray;
	}
}
