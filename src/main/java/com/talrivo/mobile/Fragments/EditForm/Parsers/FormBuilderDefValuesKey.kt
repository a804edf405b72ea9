/*
 * Serializable lookup key pairing a field type with an API name, whose default is empty. Equality
 * and hashing use exactly these two values, so two keys built from the same pair always match in
 * hashed collections.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

import com.talrivo.libpipeliner.metadata.FieldType
import java.io.Serializable

data class FormBuilderDefValuesKey(val fieldType: FieldType, val apiName: String = "") : Serializable {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The exact-class check means an instance of a subclass never equals a plain key.
		if (javaClass != other?.javaClass) return false

		other as FormBuilderDefValuesKey

		if (fieldType != other.fieldType) return false
		if (apiName != other.apiName) return false

		return true
	}

	override fun hashCode(): Int {
		var result = fieldType.hashCode()
		result = 31 * result + apiName.hashCode()
		return result
	}
}
