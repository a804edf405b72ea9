/*
 * A Toolbar that inflates a menu with a search item, whose action view holds an edit field, a
 * clear button and a cancel button, and that also wires a profile button from its own layout.
 * setup runs from onFinishInflate and assigns every widget field. Search opens through a tap on
 * the menu item or through setSearchMode(true). Each path expands the action view, removes one
 * ImageButton child and reports the mode to the ToolbarListener. While search is open, text edits
 * go to the listener. The collapseActionView override animates the view out, clears the text,
 * calls Toolbar's collapse and reports the mode again.
 */
package com.talrivo.mobile.UI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public final class CustomToolbar extends Toolbar {
	public interface ToolbarListener {
		void onToolbarProfileClick(CustomToolbar toolbar);
		void onToolbarSearchTextChanged(CustomToolbar toolbar, CharSequence charSequence);
		void onToolbarSearchModeChanged(CustomToolbar toolbar, boolean open);
	}

	/**
	 * With zero duration, every animate() call here jumps straight to its end values, but the
	 * attached listeners still fire.
	 */
	private static final int TOOLBAR_ANIMATION_DURATION = 0;

	private ToolbarListener toolbarListener;
	/**
	 * The search action view while search is open. It is set on expand, cleared by the collapse
	 * end callback, and checked by collapseActionView to decide whether anything needs closing.
	 */
	private View actionView;
	/**
	 * Written only by the menu click listener and read by notifySearchMode, so search-mode
	 * callbacks depend on the item the user last tapped.
	 */
	private int recentMenuItem;
	private AppCompatEditText searchEditText;
	private ImageButton clearSearch;
	private ImageButton closeSearch;
	private Button filter;

	private AppCompatButton customSearchButton;

	public CustomToolbar(Context context) {
		super(context);
	}

	public CustomToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setSearchText(final String text) {
		searchEditText.setText(text);
	}

	/**
	 * Puts the cursor after the last character, so "abc" gets selection 3. The guard also keeps a
	 * null text from reaching text.length().
	 */
	public void setSearchTextScrollToEnd(final String text) {
		searchEditText.setText(text);
		if (!TextUtils.isEmpty(text)) {
			searchEditText.setSelection(text.length());
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Public methods that touch the search or profile widgets need this to have run, which
		// happens only when the toolbar is inflated from XML.
		setup();

		//следующий вызов убирает отображение searchView
		post(new Runnable() {
			@Override
			public void run() {
				// Calls Toolbar's own collapse directly, because the override does nothing while
				// actionView is still null, as it is here.
				CustomToolbar.super.collapseActionView();
			}
		});
	}

	public void setImeSendListener(final View.OnClickListener listener) {
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is handled. Other actions, or a null listener, return
				// false so the editor keeps its default behaviour.
				if ((listener != null) && (actionId == EditorInfo.IME_ACTION_SEARCH)) {
					listener.onClick(v);
					hideKeyboard();
					return true;
				} else {
					return false;
				}
			}
		});
	}

	private void setup() {
		setContentInsetsAbsolute(0, 0);

		inflateMenu(R.menu.menu_custom_toolbar);
		GetLang.localizationDecorateMenu(R.menu.menu_custom_toolbar, getMenu());

		MenuItem searchItem = getMenu().findItem(R.id.action_toolbar_search);

		searchItem.setIcon(Utility.createTintedDrawableCompat(getContext(),
		                                                      R.drawable.icon_toolbar_search_gray,
		                                                      getIconColor()));

		// Holds the edit field, the clear button and the cancel button looked up below; it is
		// final so the menu click listener can capture it.
		final View searchView = MenuItemCompat.getActionView(searchItem);

		Drawable clearSearchIcon = Utility.createTintedDrawableCompat(getContext(),
		                                                              R.drawable.icon_remove_list_item,
		                                                              getIconColor());
		clearSearch = ((ImageButton) searchView.findViewById(R.id.clearSearch));
		clearSearch.setImageDrawable(clearSearchIcon);
		clearSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the TextWatcher below, which hides this button for empty text and
				// forwards the empty text if search is open.
				searchEditText.setText("");
			}
		});

		Drawable closeSearchIcon = Utility.createTintedDrawableCompat(getContext(),
		                                                              R.drawable.icon_back_white,
		                                                              getIconColor());
		closeSearch = ((ImageButton) searchView.findViewById(R.id.cancelSearch));
		closeSearch.setImageDrawable(closeSearchIcon);
		closeSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				collapseActionView();
			}
		});

		setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				recentMenuItem = menuItem.getItemId();

				if (recentMenuItem == R.id.action_toolbar_search) {
					actionView = searchView;

					// Stops any animation still running on the view before its start values are
					// reset.
					actionView.animate().cancel();
					// Drops the LayoutTransition that the last collapse installed, so the expand
					// layout change is not run through it.
					setLayoutTransition(null);
					actionView.setAlpha(0f);
					actionView.setPivotX(0);
					actionView.setPivotY(0);
					actionView.setScaleX(0f);
					// Starts invisible, scaled to zero width from the left edge and shifted one
					// toolbar width right. On a 360 px toolbar it starts at +360 and ends at 0.
					actionView.setTranslationX(getWidth());

					// setListener(null) matters because the animator keeps the collapse listener
					// between animate() calls, and that listener would otherwise collapse search
					// when this animation ends.
					actionView.animate().setListener(null).alpha(1f).scaleX(1f).translationX(0)
					          .setDuration(TOOLBAR_ANIMATION_DURATION).start();

					fixActionModeLayout();
					notifySearchMode();

					// Posted so that focus and the keyboard are requested once the expanded view
					// has been laid out.
					actionView.post(new Runnable() {
						@Override
						public void run() {
							AppCompatEditText searchEditText = (AppCompatEditText) actionView.findViewById(R.id.searchEdit);
							searchEditText.requestFocus();
							Utility.showKeyboard(searchEditText);
						}
					});
				}

				return false;
			}
		});

		customSearchButton = (AppCompatButton) searchView.findViewById(R.id.customSearchButton);

		searchEditText = (AppCompatEditText) searchView.findViewById(R.id.searchEdit);
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text is forwarded only while search is expanded, so setSearchText on a closed
				// toolbar reaches no listener.
				if ((toolbarListener != null) && hasExpandedActionView()) {
					toolbarListener.onToolbarSearchTextChanged(CustomToolbar.this, s);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (clearSearch != null) {
					// For example, "a" shows the clear button and "" hides it.
					clearSearch.setVisibility(s.length() != 0
					                          ? View.VISIBLE
					                          : View.GONE);
				}
			}
		});

		// Looked up in the toolbar's own children, not in the search action view.
		filter = (Button) findViewById(R.id.filter);

		setFilterIcon();

		filter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toolbarListener != null) {
					toolbarListener.onToolbarProfileClick(CustomToolbar.this);
				}
			}
		});
	}

	/**
	 * Returns a color resource id, not a resolved color int, and every tint call here passes it on
	 * as such.
	 */
	private int getIconColor() {
		return R.color.colorBlack600;
	}

	private void setFilterIcon() {
		Drawable filterIcon = Utility.createTintedDrawableCompat(getContext(),
		                                                         R.drawable.icon_toolbar_profil_gray,
		                                                         getIconColor());
		filter.setCompoundDrawablesWithIntrinsicBounds(filterIcon, null, null, null);
	}

	public void setSearchHint(int resId) {
		searchEditText.setHint(resId);
	}

	/**
	 * Disables the cancel button and shows the search icon on it, so tapping it no longer
	 * collapses search.
	 */
	public static void asPersistedSearch(Context ctx, ImageButton cancelSearch) {
		cancelSearch.setEnabled(false);
		cancelSearch.setImageDrawable(Utility.createTintedDrawableCompat(ctx, R.drawable.icon_toolbar_search_gray, R.color.colorBlack600));
	}

	public void asPersistedSearch() {
		asPersistedSearch(this.getContext(), closeSearch);
	}

	private void fixActionModeLayout() {
		// Posted so it runs after the toolbar has rebuilt its children for the expanded state.
		post(new Runnable() {
			@Override
			public void run() {
				// Removes at most the first direct ImageButton child. The break also prevents the
				// index from skipping a child after the removal shifts later children down.
				for (int i = 0; i < getChildCount(); i++) {
					View view = getChildAt(i);

					if (view instanceof ImageButton) {
						removeView(view);
						break;
					}
				}
			}
		});
	}

	public void setProfileButtonVisibility(boolean isVisible) {
		filter.setVisibility(isVisible
		                     ? View.VISIBLE
		                     : View.GONE);
	}

	public void setSearchButtonVisibility(boolean isVisible) {
		// The items inflated in setup are kept and only shown or hidden, so the search item keeps
		// its action view. Hiding also covers the search item, so setSearchMode(true) does nothing
		// until the items are shown again.
		for (int i = 0; i < getMenu().size(); i++) {
			getMenu().getItem(i).setVisible(isVisible);
		}
	}

	public void setSearchMode(boolean show) {
		if (show) {
			final MenuItem menuItem = getMenu().findItem(R.id.action_toolbar_search);
			// A missing or hidden search item makes show=true a no-op.
			if ((menuItem != null) && menuItem.isVisible()) {
				post(new Runnable() {
					@Override
					public void run() {
						menuItem.expandActionView();
						MenuItemCompat.expandActionView(menuItem);

						// Set here because this path bypasses the menu click listener, which sets
						// actionView on the other path.
						actionView = MenuItemCompat.getActionView(menuItem);

						setLayoutTransition(null);

						// Final values are set directly, because the last collapse left scaleX and
						// alpha at 0.
						actionView.setAlpha(1f);
						actionView.setPivotX(0);
						actionView.setPivotY(0);
						actionView.setScaleX(1f);
						actionView.setTranslationX(0);

						fixActionModeLayout();
						notifySearchMode();
					}
				});
			}
		} else {
			collapseActionView();
		}
	}

	public void clearSearch() {
		// Has the same effect as tapping the clear button: empty text, the button hidden, and the
		// listener told if search is open.
		clearSearch.performClick();
	}

	public void setProfileName(String name) {
		filter.setText(name);
	}

	public void setProfileState(boolean error) {
		// Index 0 is the left profile icon from setFilterIcon, which is kept in every call.
		Drawable[] drawables = filter.getCompoundDrawables();
		Drawable drawable = null;
		if (error) {
			// The error icon is a 20 dp square, placed 12 dp from the name.
			int componentSizeStateSymbol = Utility.dpToPixels(20);
			int paddingBetweenCaptionName = Utility.dpToPixels(12);
			filter.setCompoundDrawablePadding(paddingBetweenCaptionName);
			drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_form_field_error);
			// setCompoundDrawables uses each drawable's bounds as given, so the bounds must be
			// set. The kept left icon already has intrinsic bounds from setFilterIcon.
			drawable.setBounds(new Rect(0, 0, componentSizeStateSymbol, componentSizeStateSymbol));
		}

		int colorId = error
		              ? R.color.colorRed600
		              : R.color.colorBlack600;
		int colorResource = ContextCompat.getColor(getContext(), colorId);
		filter.setTextColor(colorResource);

		// When error is false, drawable is null, which removes any right-hand error icon.
		filter.setCompoundDrawables(drawables[0], null, drawable, null);
	}

	private void notifySearchMode() {
		// hasExpandedActionView gives true right after an expand and false once Toolbar's collapse
		// has run.
		if ((toolbarListener != null) && (recentMenuItem == R.id.action_toolbar_search)) {
			toolbarListener.onToolbarSearchModeChanged(CustomToolbar.this, hasExpandedActionView());
		}
	}

	@Override
	public void collapseActionView() {
		// If search was never opened, nothing happens and no callback fires.
		if (actionView != null) {
			actionView.animate().scaleX(0f).alpha(0f).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);

					// Installs a transition with no delays and zero duration before Toolbar's
					// collapse. It stays in place until the next open clears it.
					LayoutTransition transition = new LayoutTransition();
					transition.setStartDelay(LayoutTransition.APPEARING, 0);
					transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
					transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
					transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
					transition.setStartDelay(LayoutTransition.CHANGING, 0);
					transition.setDuration(TOOLBAR_ANIMATION_DURATION);
					setLayoutTransition(transition);

					CustomToolbar.super.collapseActionView();

					notifySearchMode();

					actionView = null;
				}
			}).setDuration(TOOLBAR_ANIMATION_DURATION).start();

			// Runs before the end callback, while search is still expanded, so the listener gets
			// an empty-text callback before the mode change to false.
			searchEditText.setText("");
			// actionView is still set here, because only the end callback clears it.
			hideKeyboard();
		}
	}

	public void hideKeyboard() {
		Utility.hideKeyboard(actionView);
	}

	public String getSearchText() {
		return searchEditText.getText().toString();
	}

	public AppCompatButton getCustomSearchButton() {
		return customSearchButton;
	}

	public void setToolbarListener(ToolbarListener toolbarListener) {
		this.toolbarListener = toolbarListener;
	}
}
