/*
 * Base for drop-down strategies. refreshData rebuilds the item list from getEntities, keeps the
 * entities isAllowed accepts, wraps each through getItemInstance and sorts by getComparator when
 * one is given. Subclasses plug in by overriding these hooks or getSystemEntity, whose class picks
 * the repository used for both the list and id-to-name lookups. The fill strategy is chosen inside
 * the constructor.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.mobile.Adapters.AutoCompleteAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.DropDownFillStrategy;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class DropDownStrategyBase extends SimpleStrategy implements DropDownStrategy {

	/**
	 * Holds the CheckedItem entries; several subclasses replace this reference instead of filling
	 * it.
	 */
	protected List items = new ArrayList();

	/**
	 * setFillStrategy runs here, before subclass constructors, so overrides must not read subclass
	 * fields.
	 */
	public DropDownStrategyBase(Context context) {
		super(context);
		setFillStrategy();
	}

	/**
	 * Always returns true. A null from getEntities leaves items empty and skips sorting.
	 */
	@Override
	public boolean refreshData() {
		items.clear();
		List allEntities = getEntities();
		if (allEntities==null) return true;
		Iterator<AbstractEntity> iterator = allEntities.iterator();
		while (iterator.hasNext()) {
			AbstractEntity loopBO = iterator.next();
			if(isAllowed(loopBO)) {
				getItemInstance(loopBO);
				items.add(getItemInstance(loopBO));
			}
		}

		if (getComparator() != null) {
			Collections.sort(items, getComparator() );
		}
		return true;
	}

	/**
	 * Returns null when getSystemEntity gives null; otherwise it copies every entity the
	 * repository for that class finds.
	 */
	protected List<AbstractEntity> getEntities() {
		if (getSystemEntity() == null && getRepo()==null) {
			return null;
		} else {
			return new ArrayList(getRepo().findAll().objects());
		}
	}

	/**
	 * Returns null and logs when the id is null or no entity class is defined. Otherwise it loads
	 * the entity by id and names it through getItemInstance.
	 */
	@Override
	public String getItemName(String itemId) {
		if (itemId == null ||  getSystemEntity() == null ) {
			Logger.log(getContext(), new Exception("DropDownStrategyBase : getItemName itemID or systemEntity is null "));
			return null;
		}

		return getName(Initializer.getInstance().getEntityRepository().findById(getContext(), itemId, getSystemEntity()));
	}

	/**
	 * With the default getItemInstance this is always null; a subclass must build items for names
	 * to appear.
	 */
	protected String getName(AbstractEntity e) {
		CheckedItem temp = getItemInstance(e);
		return (temp != null) ? temp.getValue() : null;
	}

	private Repository<? extends AbstractEntity> getRepo() {
		if (getSystemEntity()==null){
			return null;
		}
		return getGm().getEntityManager().getRepository(getSystemEntity());
	}

	/**
	 * Hook that filters entities; by default every entity is kept.
	 */
	protected boolean isAllowed(AbstractEntity entity) {
		return true;
	}

	protected void setFillStrategy() {
		setValueStrategy(new DropDownFillStrategy());
	}

	/**
	 * Null by default, which turns off both the repository list and getItemName.
	 */
	protected Class<? extends AbstractEntity> getSystemEntity(){
		return null; 
	}
	protected Comparator getComparator() {
		return null;
	}

	protected CheckedItem getItemInstance(AbstractEntity entity) {
		return null;
	}

	@Override
	public List<CheckedItem> getItems() {
		return items;
	}

	/**
	 * No filter is provided by default.
	 */
	@Override
	public AutoCompleteAdapter.CustomFilter getItemsFilter() {
		return null;
	}

}
