/*
 * Shows one favorited entity as a row with a photo, two text lines and a star button, and toggles
 * its favorite state on tap. The row text comes from a GlobalSearchBinding chosen by the item's
 * runtime class. The star state is read from the shared FavoriteManager on every bind. The holder
 * registers itself as the row's listener, so a star tap reaches onFavoriteClick. That method flips
 * the state in FavoriteManager and then notifies the optional OnFavoriteChangedListener.
 */
package com.talrivo.mobile.Adapters.Favorites;

import android.view.ViewGroup;
import android.widget.Button;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.services.domain.favorite.FavoriteManager;
import com.talrivo.mobile.Adapters.GlobalSearch.AccountGlobalSearchBinding;
import com.talrivo.mobile.Adapters.GlobalSearch.AppointmentGlobalSearchBinding;
import com.talrivo.mobile.Adapters.GlobalSearch.ContactGlobalSearchBinding;
import com.talrivo.mobile.Adapters.GlobalSearch.GlobalSearchBinding;
import com.talrivo.mobile.Adapters.GlobalSearch.GlobalSearchViewHolder;
import com.talrivo.mobile.Adapters.GlobalSearch.LeadGlobalSearchBinding;
import com.talrivo.mobile.Adapters.GlobalSearch.OpptyGlobalSearchBinding;
import com.talrivo.mobile.Adapters.GlobalSearch.TaskGlobalSearchBinding;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilineFavoritesListItem;
import com.talrivo.mobile.R;

/**
 * A view holder for the favorites list to show a favorite star icon for each entity
 */
public class FavoritesViewHolder extends GlobalSearchViewHolder<FeedLinkedEntity, MultilineFavoritesListItem>
        implements MultilineFavoritesListItem.MultilineFavoritesListItemListener
{
    /**
     * Obtained once from the global model in the constructor; bindView and onFavoriteClick both
     * read favorite state through it.
     */
    private FavoriteManager favManager;
    private OnFavoriteChangedListener onFavoriteChangedListener;

    /**
     * Called after each star toggle has been written to FavoriteManager.
     */
    public interface OnFavoriteChangedListener
    {
        void onFavoriteChanged();
    }

    public FavoritesViewHolder(ViewGroup itemView)
    {
        // The binding type passed is -1; this class's getBinding ignores view types and chooses by
        // class instead.
        super(R.layout.favorites_list_item, itemView, -1);

        favManager = Initializer.getInstance().getGlobalModel().getFavoriteManager();

        // Routes the row's star button clicks to onFavoriteClick.
        view.setListener(this);
    }

    @Override
    public void bindView()
    {
        final GlobalSearchBinding binding = getBinding();

        // Entities outside the six classes handled in getBinding get no binding, so the row is
        // left unbound.
        if (binding == null)
        {
            return;
        }

        // No viewed date is set here, so the bindings' secondary line falls back to entity details
        // such as the account, contact count or due date.
        binding.setEntity((FeedLinkedEntity) getItem());
        view.fillPhotoForGlobalSearch(getItem());
        view.setPrimaryText(binding.getFirstValue());
        view.setSecondaryText(binding.getSecondaryValue());
        view.setSecondaryTextColor(binding.getSecondaryTextColorRes());

        // The star is re-read on every bind because a recycled row would otherwise keep the
        // previous item's star.
        boolean isFavorite = favManager.isFavorite(getItem());
        view.updateFavoritesButton(isFavorite);
    }

    @Override
    public GlobalSearchBinding getBinding()
    {
        // Compares exact classes, so a subclass of one of these entities does not match and gets
        // null.
        Class ec = getItem().getClass();

        if (ec.equals(Lead.class)) {
            return new LeadGlobalSearchBinding();
        }
        else if (ec.equals(Opportunity.class)) {
            return new OpptyGlobalSearchBinding();
        }
        else if (ec.equals(Account.class)) {
            return new AccountGlobalSearchBinding();
        }
        else if (ec.equals(Contact.class)) {
            return new ContactGlobalSearchBinding();
        }
        else if (ec.equals(Task.class)) {
            return new TaskGlobalSearchBinding();
        }
        else if (ec.equals(Appointment.class)) {
            return new AppointmentGlobalSearchBinding();
        }
        else {
            return null;
        }
    }

    @Override
    public void onFavoriteClick(Button button)
    {
        FeedLinkedEntity entity = getItem();

        // The target state is the opposite of the stored one. The button is updated before the
        // manager is written, so the star changes immediately.
        boolean isFavorite = !favManager.isFavorite(entity);
        view.updateFavoritesButton(isFavorite);

        favManager.setFavorite(entity, isFavorite);

        // The listener is optional; with none set, only the button and FavoriteManager change.
        if (onFavoriteChangedListener != null)
        {
            onFavoriteChangedListener.onFavoriteChanged();
        }
    }

    public void setOnFavoriteChanged(OnFavoriteChangedListener listener)
    {
        onFavoriteChangedListener = listener;
    }
}
