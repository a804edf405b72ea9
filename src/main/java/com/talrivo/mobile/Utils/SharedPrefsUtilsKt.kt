/*
 * Stores Serializable objects in SharedPreferences as Base64 text of their Java serialization.
 * Wrappers save the edit form's recurrence data and recurrence ending, each under its own key, so
 * the two are saved and removed independently.
 */
package com.talrivo.mobile.Utils

import android.content.SharedPreferences
import android.util.Base64

import androidx.core.content.edit

import com.talrivo.mobile.Fragments.EditForm.RecurrenceEnding

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

private const val LANGUAGE = "LANGUAGE"

private const val KEY_FORM_RECURRENCE = "FORM_RECURRENCE"
private const val KEY_FORM_RECURRENCE_ENDING = "FORM_RECURRENCE_ENDING"

fun SharedPreferences.Editor.putSerializable(key: String, value: Serializable) {
    ByteArrayOutputStream().use { b ->
        ObjectOutputStream(b).use {
            it.writeObject(value)
            // Flag 0 is Base64.DEFAULT, and getSerializable decodes with the same flag.
            putString(key, Base64.encodeToString(b.toByteArray(), 0))
        }
    }
}

fun <T : Serializable?> SharedPreferences.getSerializable(key: String): T? {
    // A missing key yields null, while decoding or deserialization errors are not caught and reach
    // the caller.
    val s = getString(key, null) ?: return null
    val data = Base64.decode(s, 0)
    ByteArrayInputStream(data).use { input ->
        ObjectInputStream(input).use {
            return it.readObject() as? T
        }
    }
}

fun SharedPreferences.setFormRecurrence(data: JavaRecurrenceData) {
    // The KTX edit block applies asynchronously by default, like the remove functions below.
    edit { putSerializable(KEY_FORM_RECURRENCE, data) }
}

fun SharedPreferences.setFormRecurrenceEnding(data: RecurrenceEnding) {
    edit { putSerializable(KEY_FORM_RECURRENCE_ENDING, data) }
}

fun SharedPreferences.removeFormRecurrence() {
    edit().remove(KEY_FORM_RECURRENCE).apply()
}

fun SharedPreferences.removeFormRecurrenceEnding() {
    edit().remove(KEY_FORM_RECURRENCE_ENDING).apply()
}

fun SharedPreferences.getFormRecurrence(): JavaRecurrenceData? =
    getSerializable(KEY_FORM_RECURRENCE)

fun SharedPreferences.getFormRecurrenceEnding(): RecurrenceEnding? =
    getSerializable(KEY_FORM_RECURRENCE_ENDING)
