/*
 * RecyclerView adapter that shows one image button per social media link. The adapter reads its
 * list by position, and tapping a button opens that link's URL in a browser through the activity
 * found from the button's context.
 */
package com.talrivo.mobile.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.mobile.Adapters.Items.SocialMediaLinkItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class SocialMediaLinksAdapter extends RecyclerView.Adapter<SocialMediaLinksAdapter.SocialMediaViewHolder> {
    /**
     * The list is kept, not copied, so the count and the bindings follow later changes to it.
     */
    private List<SocialMediaLinkItem.ImageWithUrl> socialMediaLinks;

    public static class SocialMediaViewHolder extends RecyclerView.ViewHolder {
        protected ImageButton button;

        public SocialMediaViewHolder(ImageButton button) {
            super(button);
            this.button = button;
        }
    }

    public SocialMediaLinksAdapter(List<SocialMediaLinkItem.ImageWithUrl> socialMediaLinks) {
        this.socialMediaLinks = socialMediaLinks;
    }

    @Override
    public SocialMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be an ImageButton, or the cast throws ClassCastException.
        ImageButton imageButton = (ImageButton) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.entity_detail_social_link_item, parent, false);

        return new SocialMediaViewHolder(imageButton);
    }

    @Override
    public void onBindViewHolder(SocialMediaViewHolder viewHolder, int position) {
        SocialMediaLinkItem.ImageWithUrl socialImage = socialMediaLinks.get(position);
        viewHolder.button.setImageResource(socialImage.imageResId);
        // The listener is set again on every bind, so a recycled button opens the link for its
        // current position.
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start browser
                IntentActionHelper.intentActionBrowser(Utility.scanForContextActivity(view.getContext()), socialImage.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return socialMediaLinks.size();
    }
}
