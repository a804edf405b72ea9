/*
 * Collects the contact channels of an address-book entity into a flat list of items, each tagged
 * with a type that supplies its icon and click action. loadModelData rebuilds the items from the
 * entity's form fields in a fixed order: every phone field, then every email field, then the home
 * page. Fields that are missing or empty are skipped. The type's onClick later dispatches on its
 * typeName to place a logged call, open an email intent or open a browser.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies

import android.content.Context
import android.graphics.drawable.Drawable
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.DataModels.EntityDetail.AddressbookDetailModel
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.ApiName
import com.talrivo.mobile.Utils.FormFields
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.localization.getDrawableCompat
import java.util.Date

class ContactDetailStrategy(context: Context, model: EntityModelBase)
    : OverviewElementStrategy<EntityModelBase>(context, model) {

    val items: MutableList<ContactDetailItem> = mutableListOf()

    /**
     * A safe cast, so a model whose data is not an AddressbookBase leaves this null and
     * loadModelData produces an empty list.
     */
    val entity: AddressbookBase? by lazy { model.entityData as? AddressbookBase? }

    /**
     * An unchecked cast at construction, so a model that is not an AddressbookDetailModel throws
     * here.
     */
    val abModel: AddressbookDetailModel = model as AddressbookDetailModel

    val lastContactedDated: Date? by lazy { abModel.lastContactedDate }

    override fun loadModelData() {
        // Cleared first so that repeated loads replace the list instead of appending to it; the
        // list stays empty when entity is null.
        items.clear()

        val entity = entity ?: return

        val fields = FormFields(entity)

        // Items within each group follow the order of ApiName.phones and ApiName.emails.
        ApiName.phones.forEach { fields.getValueByApiName(it)?.let {
            if (!it.value.isNullOrEmpty()) {
                items.add(
                        ContactDetailItem(
                                ContactDetailInfoType.Phone,
                                it.label, it.value
                        )
                )
            }
        } }

        ApiName.emails.forEach { fields.getValueByApiName(it)?.let {
            if (!it.value.isNullOrEmpty()) {
                items.add(
                        ContactDetailItem(
                                ContactDetailInfoType.Email,
                                it.label, it.value
                        )
                )
            }
        } }

        fields.getValueByApiName(ApiName.homePage)?.let {
            if (!it.value.isNullOrEmpty()) {
                items.add(
                        ContactDetailItem(
                                ContactDetailInfoType.WebPage,
                                it.label, it.value
                        )
                )
            }
        }
    }

    class ContactDetailItem(
            val type: ContactDetailInfoType,
            val label: String,
            val value: String)

    enum class ContactDetailInfoType(val typeName: String, val iconRes: Int) {
        Phone("Phone", R.drawable.icon_call_small_gray),
        Email("Email", R.drawable.icon_email_small_gray),
        WebPage("HomePage", R.drawable.icon_www_small_gray)  ;

        /**
         * A null context gives a null drawable.
         */
        fun getDrawable(context: Context?): Drawable? {
            return context?.getDrawableCompat(iconRes)
        }

        fun onClick(context: Context?, value: String?, addressbook: AddressbookBase?) {
            // The context must resolve to a BaseActivity, or the cast throws. Dispatch goes by
            // typeName, so WebPage matches "HomePage".
            val activity = Utility.scanForContextActivity(context) as BaseActivity
            when (typeName) {
                "Phone" ->
                    if (addressbook != null && value != null)
                        // A call needs both the number and the address-book entity; if either is
                        // null, nothing happens.
                        activity.callAndLog(value, addressbook)
                "Email" ->
                    if (value != null)
                        IntentActionHelper.intentActionEmail(activity, value)
                "HomePage" ->
                    if (value != null)
                        IntentActionHelper.intentActionBrowser(activity, value)
            }
        }
    }

}
