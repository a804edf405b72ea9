/*
 * Holds the address parts, first email and first phone of the model's entity, copied into fields
 * when loadModelData runs. The getters return these copies. They give null until loadModelData has
 * run, and they do not follow later changes to the entity until it runs again.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

/**
 * Address, first email and first phone of an account or contact, read on loadModelData.
 */
public class ContactInformationStrategy extends OverviewElementStrategy<EntityModelBase> {

    private String address;
    private String city;
    private String country;
    /**
     * Filled from the entity's state or province.
     */
    private String state;
    private String zipCode;
    private String email;
    private String phone;

    public ContactInformationStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        // The cast requires an address-book entity; other types throw ClassCastException.
        AddressbookBase ab = (AddressbookBase) getModel().getEntityData();
        address = ab.getAddress();
        city = ab.getCity();
        country = ab.getCountry();
        state = ab.getStateProvince();
        zipCode = ab.getZipCode();
        // Index 0 takes the first stored email, and the phone below is read the same way.
        email = ab.getEmail(0);
        phone = ab.getPhone(0);
    }

    public String getAddress() {
        return address;
    }

    /**
     * Only the address has a setter. It replaces the copy held here, leaves the entity untouched,
     * and is overwritten by the next loadModelData.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
