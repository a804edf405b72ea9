/*
 * Builds the header of a profile detail screen: bind fills the big title from the profile item's
 * value, a share icon chosen by visibility level, a small title from a freshly built ProfileItem
 * and, for editable profiles, an edit button. It also turns the entity photo into a 40 dp tappable
 * favourite toggle. The isFavorite field is seeded from the model during bind and flipped on each
 * tap. setFavorite writes the new state to the profile item and redraws the star through
 * getSquarePhotoResourceId. The base bind runs only after all of this setup.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.mobile.Adapters.Items.ProfileItem;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FontIconHelper;
import com.talrivo.mobile.Utils.Utility;

public class ProfileEntityDetailHeader extends EntityDetailHeaderBase<Profile> {

    /**
     * Local favourite state read by getSquarePhotoResourceId, so it must be set before
     * setFavoriteIcon runs.
     */
    private boolean isFavorite;

    public ProfileEntityDetailHeader(EntityDetailHeader entityDetailHeader, EntityModelBase model) {
        super(entityDetailHeader, model);
    }

    @Override
    protected void bind() {
        entityDetailHeader.setBigTitle(getBigTitle(), false);
        TextView shareIcon = entityDetailHeader.getSmallTitleIconTextView();
        shareIcon.setVisibility(View.VISIBLE);
        FontIconHelper.setMaterialDesignIcon(shareIcon, getShareTextIconResId());
        entityDetailHeader.setSmallTitle(getSmallTitle());
        // The edit button, which opens the name and sharing editor, appears only for editable
        // profiles; otherwise no listener is attached here.
        if (getProfileModel().isEditable()) {
            entityDetailHeader.showEditButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNameSharingEdit();
                }
            });
        }
        AvatarPhoto avatarPhoto = entityDetailHeader.getEntityPhoto();
        // The picture is scaled to 20 while the photo view itself is sized to 40 dp, leaving room
        // for the favourite button background.
        avatarPhoto.scalePictureToSize(20);
        int dimension = Utility.dpToPixels(40);
        avatarPhoto.getLayoutParams().width = dimension;
        avatarPhoto.getLayoutParams().height = dimension;
        avatarPhoto.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.favorite_button_background));
        // Seeds the flag before the first draw so the initial icon shows the stored state; a null
        // model counts as not favourite.
        isFavorite = getProfileModel() != null && getProfileModel().isFavorite();
        setFavoriteIcon();
        avatarPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts the current flag, so two taps restore the starting state.
                setFavorite(!isFavorite);
            }
        });
        // The same 4 dp gap is used as the photo's top margin and the big title's bottom margin.
        int dp4 = Utility.dpToPixels(4);
        ((ViewGroup.MarginLayoutParams)avatarPhoto.getLayoutParams()).topMargin = dp4;
        ((ViewGroup.MarginLayoutParams)entityDetailHeader.getBigTitle().getLayoutParams()).bottomMargin = dp4;
        // The base bind runs last, after every header field here is filled.
        super.bind();
    }

    @StringRes
    private int getShareTextIconResId() {
        // Private maps to the private share icon, AllView to the plain one and Standard to the
        // custom one; any other level or a null model falls through to the plain share icon.
        if (getProfileModel() != null)
            switch (getProfileModel().getVisibilityLevel()) {
                case Private:
                    return R.string.icon_share_private;
                case AllView:
                    return R.string.icon_share;
                case Standard:
                    return R.string.icon_share_custom;
            }
        return R.string.icon_share;
    }

    private void setFavoriteIcon() {
        entityDetailHeader.fillPhoto(false, getSquarePhotoResourceId(), 0);
    }

    /**
     * Updates the field, pushes it to the profile item, then redraws; the model is not read again.
     */
    private void setFavorite(boolean favorite) {
        isFavorite = favorite;
        getProfileModel().getProfileItem().setIsFavorite(isFavorite);
        setFavoriteIcon();
    }

    @Override
    public String getBigTitle() {
        if (getProfileModel() != null && getProfileModel().getProfileItem() != null) {
            return getProfileModel().getProfileItem().getValue();
        }
        return null;
    }

    @Override
    public int getSquarePhotoResourceId() {
        // The three-star drawable marks a favourite; the empty ranking drawable marks the other
        // case.
        return isFavorite ? R.drawable.icon_ranking_3_stars : R.drawable.icon_ranking_empty;
    }

    @Override
    public String getSmallTitle() {
        // Builds a new ProfileItem from the entity data cast to Profile on every call and returns
        // its secondary value; with no model the result is null.
        return model != null
                ? new ProfileItem((Profile) model.getEntityData(), model.getScreen()).getSecondaryValue()
                : null;
    }

    private ProfileDetailModel getProfileModel() {
        // Casts to ProfileDetailModel, so a model of another type throws ClassCastException.
        return model != null ? (ProfileDetailModel)model : null;
    }

    private void openNameSharingEdit() {
        ProfileDetailModel profileModel = getProfileModel();
        if (profileModel != null)
            WindowHelper.openProfileNameAndSharingEdit(profileModel.getContext(), profileModel.getProfile(), profileModel.getScreen());
    }
}
