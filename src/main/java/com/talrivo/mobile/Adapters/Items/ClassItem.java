/*
 * Represents an entity type, not an entity, as a checkable row, and catalogs eight entity types
 * with their localized plural name, empty-screen icon and empty-list text. The row's id is the
 * class's simple name and its text is the localized plural. Opportunity and Lead rows get
 * dedicated icons.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ClassItem extends CheckedItemWithPhoto<FeedLinkedEntity> {

    /**
     * The type this row stands for; drives the icon choice below.
     */
    private EntityClasses curClass;

    public ClassItem(EntityClasses enClass, boolean forCheckedList, boolean isDeleted, byte[] photo) {
        // E.g. TaskEntity gives id "Task" and the text of lng_entity_plural_Task_other.
        super(enClass.getCurClass().getSimpleName(), enClass.getClassName(), forCheckedList, isDeleted, photo);
        curClass = enClass;
    }

    @Override
    public int getPhotoResourceId() {
        if (curClass.getCurClass() == Opportunity.class) return R.drawable.icon_opportunity_item;
        if (curClass.getCurClass() == Lead.class) return R.drawable.icon_lead_item;
        // Other types fall back to the stored resource id, which this constructor leaves at 0.
        return super.getPhotoResourceId();
    }

    /**
     * Returns the enum constant given at construction.
     */
    public EntityClasses getEntityClassEnum() {
        return curClass;
    }

    /**
     * Each constant pairs an entity class with three resource ids: the plural display name, the
     * empty-screen placeholder icon and the phrase used in the empty-list message.
     */
    public enum EntityClasses {
        ContactEntity(Contact.class, R.string.lng_entity_plural_Contact_other, R.drawable.icon_contact_emptyscreen_placeholder, R.string.lng_empty_list_Contact),
        AccountEntity(Account.class, R.string.lng_entity_plural_Account_other, R.drawable.icon_account_emptyscreen_placeholder, R.string.lng_empty_list_Account),
        OpptyEntity(Opportunity.class, R.string.lng_entity_plural_Opportunity_other, R.drawable.icon_opportunity_emptyscreen_placeholder, R.string.lng_empty_list_Opportunity),
        LeadEntity(Lead.class, R.string.lng_entity_plural_Lead_other, R.drawable.icon_lead_emptyscreen_placeholder, R.string.lng_empty_list_Lead),
        TaskEntity(Task.class, R.string.lng_entity_plural_Task_other, R.drawable.icon_task_emptyscreen_placeholder, R.string.lng_empty_list_Task),
        AppointmentEntity(Appointment.class, R.string.lng_entity_plural_Appointment_other, R.drawable.icon_activities_emptyscreen_placeholder, R.string.lng_empty_list_Appointment),
        ClientEntity(Client.class, R.string.lng_entity_plural_client_other, R.drawable.icon_owner_emptyscreen_placeholder, R.string.lng_empty_list_Client),
        ProductEntity(Product.class, R.string.lng_entity_plural_Product_other, R.drawable.icon_products_services_emptyscreen_placeholder, R.string.lng_empty_list_Product);

        /**
         * Compared by identity in getPhotoResourceId.
         */
        private final Class<? extends AbstractEntity> curClass;
        private final int classNameResource;
        private final int classEmptyIconResource;
        private final int classEmptyTextResource;

        EntityClasses(Class<? extends AbstractEntity> curClass,
                      int classNameResource,
                      int classEmptyIconResource,
                      int classEmptyTextResource) {
            this.curClass = curClass;
            this.classNameResource = classNameResource;
            this.classEmptyIconResource = classEmptyIconResource;
            this.classEmptyTextResource = classEmptyTextResource;
        }

        /**
         * Looks up the string on every call rather than caching it.
         */
        protected String getClassName() {
            return GetLang.strById(getClassNameResource());
        }

        /**
         * Fills the shared lng_empty_list format with the type's own phrase, e.g. for
         * ProductEntity the template's placeholder receives the lng_empty_list_Product string.
         */
        public String getClassEmptyText() {
            return String.format(GetLang.strById(R.string.lng_empty_list), GetLang.strById(classEmptyTextResource));
        }

        /**
         * Drawable shown on an empty screen for this type.
         */
        public int getClassEmptyIconResource() {
            return classEmptyIconResource;
        }

        protected int getClassNameResource() {
            return classNameResource;
        }

        public Class<? extends AbstractEntity> getCurClass() {
            return curClass;
        }
    }

}
