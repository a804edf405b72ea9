/*
 * Holds everything a form field needs: the record and its model, field metadata, labels and flags,
 * and the data strategy that feeds it. finGlobalId matches an id against the field's own global
 * id, the ids of a composite's parts and the hardcoded custom name. retrieveCompositeGlobalIds
 * must run first for composite parts to match. getIconResource picks an icon from the custom
 * resource or the metadata.
 */
package com.talrivo.mobile.Elements.Forms.Strategies;

import android.util.Log;

import com.talrivo.libpipeliner.metadata.field.CompositeMetadata;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldOrAssociation;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Fragments.EditForm.FieldIconHandler;

import java.util.ArrayList;
import java.util.List;

public class FormFieldData {
	
	public DataModelBase entityModel;
	public AbstractEntity entityData;
	public FieldMetadata fieldOrAssociationOrComposite;
	
	public boolean isHardcodedElement;
	public String description;
	public String apiName;
	public String label;
	public String hardcodedCustomName;
	public String globalId;
	/**
	 * Empty until retrieveCompositeGlobalIds fills it from composite metadata.
	 */
	public String[] compositeGlobalIds =  new String[0];
	/**
	 * Zero means no custom icon was set.
	 */
	public int customIconResource;

	public Strategy dataStrategy;

	public boolean isCalculated;
	
	public boolean isEditable = true;
    public boolean isRequired;
	/**
	 * An empty id never matches; a null id throws at isEmpty.
	 */
	public boolean finGlobalId(String globalId) {
		if (globalId.isEmpty()) {
			return false;
		}
		if (this.globalId != null && this.globalId.equals(globalId)) return true; 
		for( String curCompositeId : compositeGlobalIds) {
			if (curCompositeId.equals(globalId)) return true;
		}
		if (hardcodedCustomName != null && hardcodedCustomName.equals(globalId)) return true; 
		return false;
	}

	public String valueLabel;

	/**
	 * Gives an empty array when there is no metadata or the metadata is not a composite.
	 */
	public void retrieveCompositeGlobalIds() {
		if (fieldOrAssociationOrComposite == null) {
			compositeGlobalIds = new String[0];
			return;
		}
		List<String> gids = new ArrayList<String>();
		CompositeMetadata cmd = fieldOrAssociationOrComposite.asComposite();
		if (cmd != null)
		for ( ExtendedFieldOrAssociation fl : cmd.getFields() ) {
			gids.add(fl.getGlobalId());
		}
		compositeGlobalIds = gids.toArray( new String[0] );
	}

	/**
	 * A non-zero custom resource wins. Without metadata it logs and returns the default icon;
	 * otherwise the icon depends on form type, API name and the record's class.
	 */
	public int getIconResource()
	{
		if (customIconResource != 0)
		{
			return customIconResource;
		}
		if (fieldOrAssociationOrComposite == null)
		{
			Log.e("FormFieldData", "fieldOrAssociationOrComposite == null");
			return FieldIconHandler.getDefault();
		}
		return FieldIconHandler.getFor(
				fieldOrAssociationOrComposite.getFormType(),
				fieldOrAssociationOrComposite.getApiName(),
				entityData.getClass());
	}
}
