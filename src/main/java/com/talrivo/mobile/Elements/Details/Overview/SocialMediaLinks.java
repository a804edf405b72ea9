/*
 * Shows a horizontal list of an entity's social-media links and reports gray top and bottom
 * colors. Every constructor inflates the layout once. bind takes the available links from the
 * social-media strategy, hides the whole element when there are none, and installs a new
 * horizontal layout manager and adapter on each call. getElementVisibility returns the view's own
 * visibility, so callers see the outcome of the last bind.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.mobile.Adapters.Items.SocialMediaLinkItem;
import com.talrivo.mobile.Adapters.SocialMediaLinksAdapter;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.SocialMediaStrategy;
import com.talrivo.mobile.R;

import java.util.List;

public class SocialMediaLinks extends FrameLayout implements OverviewElement, ColoredElement {
    OverviewElementDataStrategy strategy;

    public SocialMediaLinks(Context context) {
        super(context);
        init();
    }

    public SocialMediaLinks(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialMediaLinks(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SocialMediaLinks(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.entity_detail_social_links, this);
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        if (strategy == null) {
            return;
        }
        // The strategy is stored under the general interface but is cast to SocialMediaStrategy
        // here to reach the entity's social item.
        List<SocialMediaLinkItem.ImageWithUrl> availableSocials = ((SocialMediaStrategy) strategy)
                .getEntitySocItem().getAvailableSocialsList();
        // In this layout the RecyclerView carries the id horizontalScrollView.
        RecyclerView socialLinks = findViewById(R.id.horizontalScrollView);
        // An empty list hides the whole element, but the manager and adapter below are still set.
        setVisibility(availableSocials.isEmpty() ? GONE : VISIBLE);
        socialLinks.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        socialLinks.setAdapter(new SocialMediaLinksAdapter(availableSocials));
    }

    @Override
    public int getElementVisibility() {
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

    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = strategy;
    }
}
