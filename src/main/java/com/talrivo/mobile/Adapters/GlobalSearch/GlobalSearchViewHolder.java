/*
 * Binds one search row: it picks a binding from the holder's view type, feeds it the entity and
 * the optional display date, and writes the photo and two text lines into the row view. The
 * adapter calls setItem and setDisplayDate before bindView, because bindView reads both.
 * Subclasses such as the favorites holder override getBinding and bindView.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.mobile.Adapters.ViewHolders.LacoLookupViewHolder;
import com.talrivo.mobile.Elements.Lists.ListItems.MultilinePhotoListItem;

import java.util.Date;

public class GlobalSearchViewHolder<A extends FormEditableEntity, V extends MultilinePhotoListItem>
        extends LacoLookupViewHolder<A, V>
{
    /**
     * View type ids. GlobalSearchAdapter returns these from getItemViewType and getBinding
     * switches on them, so both must use the same values.
     */
    public static final int LEAD_ENTITY = 0;
    public static final int OPPTY_ENTITY = 1;
    public static final int ACCOUNT_ENTITY = 2;
    public static final int CONTACT_ENTITY = 3;
    public static final int TASK_ENTITY = 4;
    public static final int APPOINTMENT_ENTITY = 5;


    public GlobalSearchViewHolder(ViewGroup itemView) {
        // Builds the row view in code rather than from a layout resource.
        super((V) new MultilinePhotoListItem(itemView.getContext(), null), -1);
    }

    /**
     * Lets subclasses supply their own layout resource and binding type.
     */
    public GlobalSearchViewHolder(int resId, ViewGroup itemView, int bindingType) {
        super(resId, itemView, bindingType);
    }


    @Override
    public void bindView() throws SqliteSyncException
    {
        final GlobalSearchBinding binding = getBinding();

        // Only a view type outside the six constants leaves the binding null, and such a row is
        // not bound.
        if (binding == null)
        {
            return;
        }

        binding.setEntity(getItem());
        // A null date makes the secondary line fall back to the entity's own detail.
        binding.setViewedDate(displayDate);


        view.fillPhotoForGlobalSearch(getItem());
        view.setPrimaryText(binding.getFirstValue());
        view.setSecondaryText(binding.getSecondaryValue());
    }

    @Override
    public GlobalSearchBinding getBinding()
    {
        // A new binding is created on each call; none is cached between binds.
        GlobalSearchBinding binding = null;

        switch (getItemViewType())
        {
            case LEAD_ENTITY:
                binding = new LeadGlobalSearchBinding();
                break;
            case OPPTY_ENTITY:
                binding = new OpptyGlobalSearchBinding();
                break;
            case ACCOUNT_ENTITY:
                binding = new AccountGlobalSearchBinding();
                break;
            case CONTACT_ENTITY:
                binding = new ContactGlobalSearchBinding();
                break;
            case TASK_ENTITY:
                binding = new TaskGlobalSearchBinding();
                break;
            case APPOINTMENT_ENTITY:
                binding = new AppointmentGlobalSearchBinding();
                break;
        }

        return binding;
    }

    /**
     * Set by the adapter before each bind; it is null for plain search hits.
     */
    private Date displayDate;

    public void setDisplayDate(Date d)
    {
        displayDate = d;
    }

}
