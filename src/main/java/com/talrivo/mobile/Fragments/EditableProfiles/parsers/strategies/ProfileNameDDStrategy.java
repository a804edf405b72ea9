/*
 * Feeds the profile-name autocomplete with entities of the class tied to the current screen,
 * looked up by name through WindowHelper. getEntities filters by the name the value strategy
 * currently holds. The custom filter runs the same lookup for each typed string and wraps each
 * entity as a list item. ProfileNameFillStrategy reads and saves the value.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.AutoCompleteAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ListItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Utils.WrapperUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileNameDDStrategy extends DropDownStrategyBase {

    /**
     * Filter handed to the autocomplete adapter. Each call runs the lookup again, so for "Ac" it
     * lists whatever findEntitiesByName returns for "Ac".
     */
    private AutoCompleteAdapter.CustomFilter customFilter = new AutoCompleteAdapter.CustomFilter() {
        @Override
        public List<ListItem> getFiltered(String filterValue) {
            List<AbstractEntity> entities = getItemsFiltered(filterValue);
            // Sized to the entity count because each entity becomes exactly one item.
            List<ListItem> items = new ArrayList<>(entities.size());
            for (AbstractEntity entity : entities) {
                items.add(getItemInstance(entity));
            }

            return items;
        }
    };

    public ProfileNameDDStrategy(Context context) {
        super(context);
    }

    @Override
    protected List<AbstractEntity> getEntities() {
        // The initial list is narrowed to the name the value strategy holds now.
        return getItemsFiltered(getValueStrategy().getStringValue());
    }

    @Override
    public CheckedItem getItemInstance(AbstractEntity entity) {
        return WrapperUtility.createItemWrapperInstance(entity);
    }

    @Override
    protected Class<? extends AbstractEntity> getSystemEntity() {
        // The entity class follows the entity model's screen, so this one strategy serves several
        // entity types.
        return WindowHelper.getClassByScreenId(getEntityModel().getScreen());
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileNameFillStrategy());
    }

    private List<AbstractEntity> getItemsFiltered(String filterValue) {
        AbstractEntity[] entities = WindowHelper.findEntitiesByName(getSystemEntity(), filterValue);
        // Arrays.asList returns a fixed-size list, so callers that add or remove items get
        // UnsupportedOperationException.
        return Arrays.asList(entities);
    }

    @Override
    public AutoCompleteAdapter.CustomFilter getItemsFilter() {
        return customFilter;
    }
}
