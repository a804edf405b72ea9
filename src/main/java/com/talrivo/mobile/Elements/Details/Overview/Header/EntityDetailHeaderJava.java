/*
 * Custom LinearLayout for the entity detail header: it inflates the header layout, keeps
 * references to its title views, avatar, edit button and two arrow buttons, and drives the
 * activity's collapsing toolbar. bind casts the model to a detail model, registers this view as
 * its change listener, refreshes the entity data and calls the subclass's bindModel; each refresh
 * callback calls bindModel again, and detaching from the window unregisters the listener. Color
 * and visibility queries are forwarded to the binding field, which this class never assigns, so a
 * subclass must set it before those queries run.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.interfaces.ModelChangeListener;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomAppBarLayout;
import com.talrivo.mobile.Utils.Utility;

import java.util.EnumSet;

public abstract class EntityDetailHeaderJava extends LinearLayout implements ModelChangeListener {

    private TextView tinyTitle;
    private TextView bigTitle;
    private TextView smallTitle;
    private TextView smallTitleIcon;
    private AvatarPhoto entityPhoto;
    private View titlesLayout;
    private ImageView editButton;
    private AppCompatImageButton rightArrowButton;
    private AppCompatImageButton leftArrowButton;

    /**
     * Model given to bind; null until then, which onDetachedFromWindow checks before
     * unregistering.
     */
    DetailModelBase dm;

    EntityDetailHeaderBinding binding;

    public EntityDetailHeaderJava(final Context context) {
        super(context);
        init(null);
    }

    public EntityDetailHeaderJava(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EntityDetailHeaderJava(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        // The layout is inflated into this view itself, so every findViewById below must run after
        // it.
        inflate(getContext(), R.layout.entity_detail_header, this);
        setGravity(Gravity.CENTER_VERTICAL);
        tinyTitle = (TextView) findViewById(R.id.tinyTitle);
        bigTitle = (TextView) findViewById(R.id.bigTitle);
        smallTitle = (TextView) findViewById(R.id.smallTitle);
        smallTitleIcon = (TextView) findViewById(R.id.smallTitleIcon);
        entityPhoto = (AvatarPhoto) findViewById(R.id.entityPhoto);
        titlesLayout = findViewById(R.id.titles_layout);
        editButton = (ImageView) findViewById(R.id.edit_button);
        rightArrowButton = (AppCompatImageButton) findViewById(R.id.rightArrow);
        leftArrowButton = (AppCompatImageButton) findViewById(R.id.leftArrow);
        int defaultBorderColor = ContextCompat.getColor(getContext(), R.color.colorWhiteAlpha85);
        entityPhoto.setCircleBorderColor(defaultBorderColor);

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EntityDetailHeader, 0, 0);
            try {
                // An attribute that is not given keeps the default.
                final int borderColor = a.getColor(R.styleable.EntityDetailHeader_borderColor, -1);
                // hasValue, not the -1 fallback, decides whether to apply, so a color whose int
                // value is -1 given in XML is still applied.
                if (a.hasValue(R.styleable.EntityDetailHeader_borderColor)) {
                    entityPhoto.setCircleBorderColor(borderColor);
                }
                final int avatarCharColor = a.getColor(R.styleable.EntityDetailHeader_charColor, -1);
                if (a.hasValue(R.styleable.EntityDetailHeader_charColor)) {
                    entityPhoto.setAvatarCharColor(avatarCharColor);
                }
            } finally {
                // recycle in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }
        }
        // Set after the attribute handling, so every header starts with this circle picture.
        entityPhoto.setEntityCirclePicture(R.drawable.image_ranking_1);
    }

    /**
     * Set available previous/next buttons
     * @param directions true for available state arrows
     */
    public void setArrowsVisibility(final EnumSet<EntityDetailDirectionEnum> directions) {
        // Missing directions become INVISIBLE rather than GONE, so the hidden arrow still takes up
        // its space.
        rightArrowButton.setVisibility(directions.contains(EntityDetailDirectionEnum.Next) ? View.VISIBLE : View.INVISIBLE);
        leftArrowButton.setVisibility(directions.contains(EntityDetailDirectionEnum.Previous) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Adding click listener for arrows
     * @param listener EntityDetailDirectionListener
     */
    public void setArrowsClickListener(final EntityDetailDirectionListener listener) {
        // Both listeners wrap the same callback and differ only in the direction passed; they
        // replace any listener set before.
        leftArrowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(EntityDetailDirectionEnum.Previous);
            }
        });
        rightArrowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(EntityDetailDirectionEnum.Next);
            }
        });
    }

    /**
     * Sets the title text, hiding the view when the text is empty
     *
     * @param view TextView to set title
     * @param titleText Title string
     * @param isDeleted True - if entity is deleted, False otherwise
     */
    private void setTitle(final TextView view, final String titleText, final boolean isDeleted) {
        // Null or empty text hides the view with GONE so it takes no space; other text is shown
        // and made visible again, undoing an earlier hide.
        if (TextUtils.isEmpty(titleText)) {
            view.setVisibility(GONE);
            return;
        }
        view.setText(titleText);
        view.setVisibility(VISIBLE);
    }

    /**
     * Sets Tiny title
     *
     * @param title
     */
    public void setTinyTitle(String title) {
        setTitle(tinyTitle, title, false);
    }

    /**
     * Sets Big title
     *
     * @param title
     * @param isDeleted
     */
    public void setBigTitle(String title, boolean isDeleted) {
        setTitle(bigTitle, title, isDeleted);

        // The title is mirrored into the activity's collapsing toolbar, even when null or empty;
        // the activity found from the context must contain R.id.collapsing_toolbar.
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) Utility.scanForContextActivity(getContext()).findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(title);

    }

    /**
     * Sets small title
     *
     * @param title
     */
    public void setSmallTitle(String title) {
        setTitle(smallTitle, title, false);
    }

    /**
     * Binds the model and subscribes to the changes
     *
     * @param model Entity Detail Data Model
     */
    public void bind(DataModelBase model) {
        // The cast requires a DetailModelBase. Only the model from the latest bind call is kept in
        // dm, and only that one is unregistered on detach.
        dm = (DetailModelBase)model;
        dm.addModelChangeListeners(this);
        dm.refreshEntityData();

        bindModel();
    }

    @Override
    public void refresh(int reqCode, int resCode, Intent data) {
        // The request and result codes and the intent are ignored; every model change rebinds the
        // whole header.
        bindModel();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the model from calling refresh on a view that is off
        // screen; dm is null if bind never ran.
        if (dm != null) {
            dm.removeModelChangeListeners(this);
        }
        super.onDetachedFromWindow();
    }

    /* Abstract */
    protected abstract void bindModel();

    public boolean isHeaderVisible() {
        return binding.isHeaderVisible();
    }

   public int getHeaderColor() {
        return binding.getBgColor();
    }

    public int getStatusBarColor() {
       return binding.getStatusBarColor();
    }

    /**
     * Values are in dp and converted to pixels; a null argument leaves that margin unchanged, and
     * nothing happens when the activity has no collapsing toolbar.
     */
    protected void setCollapsingToolbarLayoutTextPadding(Integer bottom, Integer top) {
        CollapsingToolbarLayout collapsingToolbar =
                ((CollapsingToolbarLayout) Utility.scanForContextActivity(getContext()).findViewById(R.id.collapsing_toolbar));

        if (collapsingToolbar != null) {
            if (bottom != null) {
                collapsingToolbar.setExpandedTitleMarginBottom(Utility.dpToPixels(bottom));
            }
            if (top != null) {
                collapsingToolbar.setExpandedTitleMarginTop(Utility.dpToPixels(top));
            }
        }
    }

    /**
     * Takes a resolved color value, not a resource id such as getHeaderColor returns, and applies
     * it to the main toolbar, app bar and collapsing toolbar, including its content scrim so the
     * collapsed state shows the same color; all three views must exist in the activity.
     */
    public void setHeaderColor(final int color) {
        final Activity activity = Utility.scanForContextActivity(getContext());
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar);
        final CustomAppBarLayout appBar =
                (CustomAppBarLayout) activity.findViewById(R.id.appbar);
        final Toolbar mainToolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);

        mainToolbar.setBackgroundColor(color);
        appBar.setBackgroundColor(color);
        collapsingToolbar.setBackgroundColor(color);
        collapsingToolbar.setContentScrimColor(color);
    }

    public void showEditButton(final OnClickListener listener) {
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(listener);
    }

    public void decideHeaderAlign() {
        // Compares current heights: a title block taller than the photo pins content to the top,
        // e.g. titles of 140 px against a 96 px photo give TOP; before layout both heights are 0,
        // which gives CENTER_VERTICAL.
        if (titlesLayout.getHeight() > entityPhoto.getHeight()) {
            setGravity(Gravity.TOP);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Direction of navigation to the previous or next entity, used both to pick visible arrows and
     * to report clicks.
     */
    public enum EntityDetailDirectionEnum {
        Previous,
        Next
    }

    public interface EntityDetailDirectionListener {
        void onClick(EntityDetailDirectionEnum direction);
    }

    /**
     * These getters expose the inner views directly; changes made through them bypass setTitle's
     * hide-on-empty rule.
     */
    public TextView getBigTitle() {
        return bigTitle;
    }

    public AvatarPhoto getEntityPhoto() {
        return entityPhoto;
    }

    public TextView getSmallTitleIconTextView() {
        return smallTitleIcon;
    }
}
