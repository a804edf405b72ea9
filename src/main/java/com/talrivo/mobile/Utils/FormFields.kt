/*
 * Indexes the mobile-visible fields of an entity's edit form by API name, then reads entity values
 * through that index as label and value pairs. The index is filled once in init. If the entity has
 * no edit form, the map stays empty and every lookup returns null.
 */
package com.talrivo.mobile.Utils

import android.util.Log
import com.talrivo.libpipeliner.entity.FormEditableEntity
import com.talrivo.libpipeliner.forms.FieldOnForm
import com.talrivo.libpipeliner.forms.FormContainer
import com.talrivo.libpipeliner.forms.FormTemplate
import com.talrivo.mobile.Fragments.EditForm.Extractor.DefaultFieldDataExtractor

class FormFields(val entity: FormEditableEntity) {
    private var apiNameToField: MutableMap<String, FieldOnForm> = mutableMapOf()

    init {
        entity.editForm?.let { loadFromForm(it) }
    }

    fun getValueByApiName(apiName: ApiName): Value? {
        return getValueByApiName(apiName.apiName)
    }

    private fun getValueByApiName(apiName: String): Value? {
        // Only API names registered by loadFromForm resolve. Any other name returns null without
        // querying the entity.
        apiNameToField[apiName]?.let { f ->
            try {
                val v = entity.getValueByApiName(apiName).asString()
                // A field without a translated label gets an empty label rather than null.
                return Value(DefaultFieldDataExtractor.getTranslatedLabel(f) ?: "", v)
            } catch (e: Exception) {
                Logger.log(null, e)
            }
        }

        return null
    }

    private fun loadFromForm(form: FormTemplate) {
        for (section in form.sections) {
            // Sections that are not FormContainer instances are skipped, along with all their
            // fields.
            if (section is FormContainer) {
                for (col in section.columns) {
                    col.fields.forEach { f ->
                        if (f.isShowOnMobile) {
                            f.fieldAssociationComposite?.let { composite ->
                                val apiName = composite.apiName
                                if (apiName.isNotEmpty()) {
                                    // When two fields share an API name, the later one in section
                                    // and column order replaces the earlier one.
                                    if (apiNameToField.containsKey(apiName)) {
                                        Log.d("FormFields", "Field with api name $apiName is overwritten")
                                    }

                                    apiNameToField[apiName] = f
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    data class Value(val label: String, val value: String)
}
