/*
 * Builds maps of prefilled form values from three sources (a phone contact, an
 * android.location.Address and a JSON string) and copies those values onto addressbook entities.
 * Each map is keyed by FormBuilderDefValuesKey, which pairs a FieldType with an optional column
 * name. The shared keys in the companion tie the fill methods to the bind methods. A caller runs
 * one fillDefaultValues overload first, then passes the map to the bind methods for the entity
 * being edited, and each bind method writes only the fields whose keys are in the map. Emails and
 * phones use numbered slots 1 to 5, built with EntityInfo.AddressbookColumns, and the bind methods
 * probe those same slots.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import android.content.Context
import android.location.Address
import android.text.TextUtils
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.libpipeliner.metadata.FieldType
import com.talrivo.mobile.Utils.EntityInfo
import com.talrivo.mobile.Utils.PhoneContactUtils
import org.json.JSONObject
import kotlin.math.min

class FormParserDefaultValuesBinder {
    companion object {
        @JvmStatic
        val organisationKey = FormBuilderDefValuesKey(FieldType.AccountName)
        @JvmStatic
        val firstNameKey = FormBuilderDefValuesKey(FieldType.ContactName, "first_name")
        @JvmStatic
        val surnameKey = FormBuilderDefValuesKey(FieldType.ContactName, "last_name")
        @JvmStatic
        val middleNameKey = FormBuilderDefValuesKey(FieldType.ContactName, "middle_name")
        @JvmStatic
        val jobTitleKey = FormBuilderDefValuesKey(FieldType.AccountRelationLabels)
        @JvmStatic
        val addressKey = FormBuilderDefValuesKey(FieldType.TextArea, "address")
        @JvmStatic
        val cityKey = FormBuilderDefValuesKey(FieldType.Input, "city")
        @JvmStatic
        val stateKey = FormBuilderDefValuesKey(FieldType.Input, "state_province")
        @JvmStatic
        val zipKey = FormBuilderDefValuesKey(FieldType.Input, "zip_code")
        @JvmStatic
        val countryKey = FormBuilderDefValuesKey(FieldType.Country, "country")
        @JvmStatic
        val commentsKey = FormBuilderDefValuesKey(FieldType.TextArea, "comments")

        @JvmStatic
        fun fillDefaultValues(context: Context, contactId: Int, data: PhoneContactUtils.ContactData): Map<FormBuilderDefValuesKey, String> {
            val defaultValues = HashMap<FormBuilderDefValuesKey, String>()
            val emails = PhoneContactUtils.getEmails(contactId, context, 5)
            for (i in emails.indices) {
                // The loop stops at the first empty entry, so the slots stay contiguous from 1:
                // with ["a@x", "", "b@y"] only slot 1 is filled and "b@y" is dropped.
                if (emails[i].isEmpty()) break
                defaultValues[FormBuilderDefValuesKey(FieldType.Email, EntityInfo.AddressbookColumns.getEmail(i + 1))] = emails[i].trim()
            }
            val phones = PhoneContactUtils.getPhones(contactId, context, 5)
            for (i in phones.indices) {
                if (phones[i].isEmpty()) break
                defaultValues[FormBuilderDefValuesKey(FieldType.Phone, EntityInfo.AddressbookColumns.getPhone(i + 1))] = phones[i].trim()
            }
            val addressData = PhoneContactUtils.getAddress(contactId, context)
            // When the address is not empty, all five address keys are stored, even those whose
            // part is an empty string. This differs from the Address overload, which skips empty
            // parts.
            if (!addressData.isEmpty) {
                defaultValues[addressKey] = addressData.street
                defaultValues[cityKey] = addressData.city
                defaultValues[stateKey] = addressData.region
                defaultValues[zipKey] = addressData.zipCode
                defaultValues[countryKey] = addressData.country
            }
            val note = data.note
            if (note.isNotEmpty()) {
                defaultValues[commentsKey] = data.note
            }
            // The name parts are stored unconditionally, so empty strings here will overwrite the
            // contact's name fields when bindName runs.
            defaultValues[firstNameKey] = data.firstName
            defaultValues[surnameKey] = data.lastName
            defaultValues[middleNameKey] = data.middleName

            // Without a company, the contact's full name is used as the account name
            val companyStr: String
            // Example: first "Anna", middle "", last "Berg" gives "Anna " trimmed to "Anna", then
            // "Anna Berg". With all three parts empty the account name becomes "".
            if (data.company.isEmpty()) {
                companyStr = ((data.firstName + " " + data.middleName).trim { it <= ' ' } + ' ' + data.lastName).trim { it <= ' ' }
            } else {
                companyStr = data.company
            }
            defaultValues[organisationKey] = companyStr
            return defaultValues
        }

        @JvmStatic
        fun fillDefaultValues(address: Address): Map<FormBuilderDefValuesKey, String> {
            val defaultValues = HashMap<FormBuilderDefValuesKey, String>()

            val thoroughfare = address.thoroughfare
            val subThoroughfare = address.subThoroughfare
            var addressText = if (TextUtils.isEmpty(thoroughfare)) "" else thoroughfare
            // Example: thoroughfare "Main St" and subThoroughfare "12" give "Main St 12". With
            // only the subThoroughfare present the text is " 12", which passes the blank check
            // below and is stored with its leading space.
            addressText += if (TextUtils.isEmpty(subThoroughfare)) "" else " $subThoroughfare"
            var city = address.locality
            // City falls back from locality to subAdminArea to subLocality, taking the first one
            // that is non-empty.
            if (TextUtils.isEmpty(city)) city = address.subAdminArea
            if (TextUtils.isEmpty(city)) city = address.subLocality
            val country = address.countryName
            val postalCode = address.postalCode
            val state = address.adminArea
            if (!TextUtils.isEmpty(addressText.trim { it <= ' ' }))
                defaultValues[addressKey] = addressText
            if (!TextUtils.isEmpty(city))
                defaultValues[cityKey] = city
            if (!TextUtils.isEmpty(country))
                defaultValues[countryKey] = country
            if (!TextUtils.isEmpty(postalCode))
                defaultValues[zipKey] = postalCode
            if (!TextUtils.isEmpty(state))
                defaultValues[stateKey] = state
            return defaultValues
        }

        @JvmStatic
        fun fillDefaultValues(fromCircleBackJson: String): Pair<Quality, Map<FormBuilderDefValuesKey, String>> {
            val defaultValues = HashMap<FormBuilderDefValuesKey, String>()
            // Number of recognised fields, used to rate the scan quality
            var score = 0
            val jsonObject = JSONObject(fromCircleBackJson)

            var firstName: String? = null
            var lastName: String? = null

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips the field without adding to the score.
            if (!jsonObject.isNull("first_name")) {
                firstName = jsonObject.getString("first_name").trim()
                score++
            }

            if (!jsonObject.isNull("middle_name")) {
                val middleName = jsonObject.getString("middle_name").trim()
                defaultValues[middleNameKey] = middleName
                score++
            }

            if (!jsonObject.isNull("last_name")) {
                lastName = jsonObject.getString("last_name").trim()
                score++
            }

            // Separate first and last names are used only when both are present. If only one is
            // present it still counts toward the score but is discarded, and full_name is tried
            // instead.
            if (firstName != null && lastName != null) {
                defaultValues[firstNameKey] = firstName
                defaultValues[surnameKey] = lastName
            } else {
                if (!jsonObject.isNull("full_name")) {
                    val fullName = jsonObject.getString("full_name").trim()
                    // The split is at the first whitespace character only: "Jan van Dijk" gives
                    // first name "Jan" and surname "van Dijk", while "Jan" alone sets only the
                    // first name.
                    val splittedFullName = fullName.split("\\s".toRegex(), 2)
                    if (splittedFullName.size == 1) {
                        defaultValues[firstNameKey] = splittedFullName[0]
                    } else {
                        defaultValues[firstNameKey] = splittedFullName[0].trim()
                        defaultValues[surnameKey] = splittedFullName[1].trim()
                    }

                    score++
                }
            }

            if (!jsonObject.isNull("company")) {
                defaultValues[organisationKey] = jsonObject.getString("company").trim()
                score++
            }

            if (!jsonObject.isNull("title")) {
                defaultValues[jobTitleKey] = jsonObject.getString("title").trim()
                score++
            }

            if (!jsonObject.isNull("emails")) {
                val jsonArray = jsonObject.getJSONArray("emails")
                val length = Math.min(5, jsonArray.length())
                for (i in 0 until length) {
                    // A null entry is skipped, but its slot number is still used up, so ["a",
                    // null, "b"] fills email slots 1 and 3.
                    if (!jsonArray.isNull(i)) {
                        defaultValues[FormBuilderDefValuesKey(FieldType.Email, EntityInfo.AddressbookColumns.getEmail(i + 1))] = jsonArray.getString(i).trim()
                        score++
                    }
                }
            }

            if (!jsonObject.isNull("phone_numbers")) {
                val jsonArray = jsonObject.getJSONArray("phone_numbers")
                val length = min(5, jsonArray.length())
                for (i in 0 until length) {
                    // optJSONObject returns null for entries that are not objects. optString
                    // yields "" when phone_number is absent, so such an entry still stores an
                    // empty phone and raises the score.
                    val jsonPhone = jsonArray.optJSONObject(i)
                    if (jsonPhone != null) {
                        val phone = jsonPhone.optString("phone_number")
                        if (phone != null) {
                            defaultValues[FormBuilderDefValuesKey(FieldType.Phone, EntityInfo.AddressbookColumns.getPhone(i + 1))] = phone.trim()
                            score++
                        }
                    }
                }
            }

            if (!jsonObject.isNull("addresses")) {
                val jsonArray = jsonObject.getJSONArray("addresses")
                // Only the first address in the array is read.
                val length = min(1, jsonArray.length())
                for (i in 0 until length) {
                    if (!jsonArray.isNull(i)) {
                        val address = jsonArray.getJSONObject(i)
                        if (address != null) {
                            var street1 = if (address.isNull("street1")) "" else address.getString("street1")
                            if (!address.isNull("street1")) {
                                street1 = street1.trim()
                                defaultValues[addressKey] = street1
                                score++
                            }
                            // When both streets exist, the address becomes "street1\nstreet2" and
                            // replaces the street1 value stored just above. With street1 missing,
                            // street1 is "" and street2 alone is stored. Each street present adds
                            // one to the score.
                            var street2 = address.optString("street2")
                            if (!address.isNull("street2")) {
                                street2 = street2.trim()
                                if (!street1.isNullOrEmpty()) {
                                    street2 = "$street1\n$street2"
                                }
                                defaultValues[addressKey] = street2
                                score++
                            }
                            val city = address.optString("city")
                            if (!address.isNull("city")) {
                                defaultValues[cityKey] = city.trim()
                                score++
                            }
                            val state = address.optString("state")
                            if (!address.isNull("state")) {
                                defaultValues[stateKey] = state.trim()
                                score++
                            }
                            val zip = address.optString("zip")
                            if (!address.isNull("zip")) {
                                defaultValues[zipKey] = zip.trim()
                                score++
                            }
                            val country = address.optString("country")
                            if (!address.isNull("country")) {
                                defaultValues[countryKey] = country.trim()
                                score++
                            }
                        }
                    }
                }
            }

            val qualityLevel: Quality
            // Score bands: 0 to 1 is BAD, 2 to 4 is POOR, 5 to 12 is GOOD and 13 or more is
            // VERYGOOD. For example, first and last name, a company, two emails and one phone
            // score 6, which is GOOD.
            if (score in 0..1)
                qualityLevel = Quality.BAD
            else if (2 <= score && score < 5)
                qualityLevel = Quality.POOR
            else if (5 <= score && score < 13)
                qualityLevel = Quality.GOOD
            else
                qualityLevel = Quality.VERYGOOD

            return Pair(qualityLevel, defaultValues)
        }

        @JvmStatic
        fun bindEmails(addressEntity: AddressbookBase, defaultValues: Map<FormBuilderDefValuesKey, String>) {
            for (i in 0 until 5) {
                val defValue = defaultValues[FormBuilderDefValuesKey(FieldType.Email, EntityInfo.AddressbookColumns.getEmail(i + 1))]
                if (defValue != null) addressEntity.setEmail(i + 1, defValue)
            }
        }

        @JvmStatic
        fun bindComments(addressEntity: AddressbookBase, defaultValues: Map<FormBuilderDefValuesKey, String>) {
            // The comments key is filled only by the contact overload, and only when the note is
            // non-empty.
            val defValue = defaultValues[commentsKey]
            if (defValue != null) {
                addressEntity.setComments(defValue)
            }
        }

        @JvmStatic
        fun bindPhones(addressEntity: AddressbookBase, defaultValues: Map<FormBuilderDefValuesKey, String>) {
            // Same slot probing as bindEmails, applied to phone slots 1 to 5.
            for (i in 0 until 5) {
                val defValue = defaultValues[FormBuilderDefValuesKey(FieldType.Phone, EntityInfo.AddressbookColumns.getPhone(i + 1))]
                if (defValue != null) addressEntity.setPhone(i + 1, defValue)
            }
        }

        @JvmStatic
        fun bindName(contact: Contact, defaultValues: Map<FormBuilderDefValuesKey, String>) {
            // Each column name is looked up under FieldType.ContactName, and the when routes any
            // value found to the matching setter. Columns with no value are left unchanged.
            val contactTextProps = arrayOf("title", "first_name", "middle_name", "last_name")
            for (key in contactTextProps) {
                val defValue = defaultValues[FormBuilderDefValuesKey(FieldType.ContactName, key)]
                if (defValue != null) {
                    when (key) {
                        "first_name" -> contact.setFirstName(defValue)
                        "last_name" -> contact.setLastName(defValue)
                        "middle_name" -> contact.setMiddleName(defValue)
                        "title" -> contact.setTitle(defValue)
                    }
                }
            }
        }

        @JvmStatic
        fun bindName(account: Account, defaultValues: Map<FormBuilderDefValuesKey, String>) {
            // The organisation value is either the company or, in the contact overload, the
            // contact's full name when the company is empty.
            val defValue = defaultValues[organisationKey]
            if (defValue != null) {
                account.setName(defValue)
            }
        }

        @JvmStatic
        fun bindAddress(addressEntity: AddressbookBase, defaultValues: Map<FormBuilderDefValuesKey, String>) {
            val defValue = defaultValues[addressKey]
            if (defValue != null) {
                addressEntity.setAddress(defValue)
            }

            val defValue2 = defaultValues[countryKey]
            if (defValue2 != null) {
                addressEntity.setCountry(defValue2)
            }

            val defValue3 = defaultValues[cityKey]
            if (defValue3 != null) {
                addressEntity.setCity(defValue3)
            }

            val defValue4 = defaultValues[stateKey]
            if (defValue4 != null) {
                addressEntity.setStateProvince(defValue4)
            }

            val defValue5 = defaultValues[zipKey]
            if (defValue5 != null) {
                addressEntity.setZipCode(defValue5)
            }
        }

    }
}
