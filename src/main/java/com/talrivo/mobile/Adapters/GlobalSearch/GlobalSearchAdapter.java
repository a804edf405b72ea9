/*
 * Recycler adapter for search results and recent records; a list can mix plain entities,
 * recent-record wrappers and a load-more row. getItemViewType maps each item's entity class to one
 * of the GlobalSearchViewHolder type constants, and the holder later uses that type to pick its
 * binding. onBindViewHolder unwraps wrappers and attaches click, long-click and touch listeners
 * that forward the unwrapped entity to the adapter's listener. It then hands the entity and any
 * recorded date to the holder. A single long-press flag is shared by all rows.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.LoadMoreHolder;
import com.talrivo.mobile.DataModels.GlobalSearchModel;
import com.talrivo.mobile.Utils.Logger;

import java.util.Date;

public class GlobalSearchAdapter extends LacoLookupRecyclerViewAdapter<DisplayableItem>
{

    /**
     * Passes null for the two extra base-class arguments; the item listener and load-more listener
     * used below are inherited fields.
     */
    public GlobalSearchAdapter(Context context) {
        super(context, null, null);
    }

    /**
     * Set on a long press and cleared when that touch ends, so onLongItemClickCanceled fires only
     * after a long click. It is one field for the whole adapter, not one per row.
     */
    private boolean isLongPressing;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == CreatorItemType.LOAD_MORE_TYPE.getId())
        {
            return new LoadMoreHolder(parent);
        }
        else
        {
            // Every non-load-more type gets the same GlobalSearchViewHolder class; the entity kind
            // is told apart only at bind time through the view type.
            return (GlobalSearchViewHolder) getViewHolder(parent, viewType);
        }
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new GlobalSearchViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position)
    {
        // Load-more rows request more data and are not bound, but this short-circuit happens only
        // when a load-more listener exists.
        if (loadMoreDataListener != null)
        {
            int type = getItemViewType(position);

            if (type == CreatorItemType.LOAD_MORE_TYPE.getId())
            {
                loadMoreDataListener.needsLoadMoreData();
                return;
            }
        }

        final Object obj = items.get(position);

        Date displayDate = null;
        // Final so the listener classes below can capture it. It stays null for items that are
        // neither entities nor wrappers, and a click on such a row then reports null.
        final FormEditableEntity finalItem;

        if (obj instanceof FormEditableEntity)
        {
            finalItem = (FormEditableEntity) obj;
        }
        else if (obj instanceof GlobalSearchModel.RecentRecordWrapper)
        {
            GlobalSearchModel.RecentRecordWrapper w = (GlobalSearchModel.RecentRecordWrapper) obj;
            finalItem = w.getEntity();
            // Only recent-record wrappers carry a date. Plain search hits leave it null, which
            // makes the binding fall back to entity details.
            displayDate = w.getRecord().recordDate;
        }
        else {
            finalItem = null;
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onItemClick(finalItem);
                }
            }
        });

        holder.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Every path returns false, so the view still handles its own clicks and long
                // clicks. ACTION_UP and ACTION_CANCEL fall through to the default return after
                // ending a long press.
                final int action = MotionEventCompat.getActionMasked(event);
                switch (action) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isLongPressing && listener != null) {
                            isLongPressing = false;
                            listener.onLongItemClickCanceled(finalItem);
                        }
                    default:
                        return false;
                }
            }
        });

        holder.view.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // Marked before calling the listener so the touch listener can report the
                    // cancel when the finger lifts.
                    isLongPressing = true;
                    return listener.onLongItemClick(finalItem);
                }
                return false;
            }
        });

        try
        {
            // Load-more holders are skipped. bindView may throw SqliteSyncException, which is
            // logged so the bind does not fail.
            if (holder instanceof GlobalSearchViewHolder) {
                GlobalSearchViewHolder vh = (GlobalSearchViewHolder) holder;
                vh.setItem(finalItem);
                vh.setDisplayDate(displayDate);
                holder.bindView();
            }
        }
        catch (SqliteSyncException e) {
            Logger.log(holder.view.getContext(), e);
        }
    }

    @Override
    public int getItemViewType(int position) {

        int type = super.getItemViewType(position);

        if (type == CreatorItemType.LOAD_MORE_TYPE.getId())
        {
            return type;
        }

        Object item = items.get(position);
        // Starts from the item's own class; for a wrapper, the branches below replace it with the
        // wrapped entity's class.
        Class ec = item.getClass();

        if (item instanceof FormEditableEntity)
        {
            ec = ((FormEditableEntity) item).getClass();
        }
        else if (item instanceof GlobalSearchModel.RecentRecordWrapper)
        {
            ec = ((GlobalSearchModel.RecentRecordWrapper) item).getEntity().getClass();
        }

        if (ec.equals(Lead.class)) {
            return GlobalSearchViewHolder.LEAD_ENTITY;
        }
        else if (ec.equals(Opportunity.class)) {
            return GlobalSearchViewHolder.OPPTY_ENTITY;
        }
        else if (ec.equals(Account.class)) {
            return GlobalSearchViewHolder.ACCOUNT_ENTITY;
        }
        else if (ec.equals(Contact.class)) {
            return GlobalSearchViewHolder.CONTACT_ENTITY;
        }
        else if (ec.equals(Task.class)) {
            return GlobalSearchViewHolder.TASK_ENTITY;
        }
        else if (ec.equals(Appointment.class)) {
            return GlobalSearchViewHolder.APPOINTMENT_ENTITY;
        }
        else {
            // Any other class is treated as a lead row, so its holder builds a
            // LeadGlobalSearchBinding.
            return GlobalSearchViewHolder.LEAD_ENTITY;
        }
    }
}
