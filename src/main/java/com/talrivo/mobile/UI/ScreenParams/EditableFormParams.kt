/*
 * Serializable data class holding an optional field id to scroll to and default form values keyed
 * by FormBuilderDefValuesKey.
 */
package com.talrivo.mobile.UI.ScreenParams

import com.talrivo.mobile.Fragments.EditForm.Parsers.FormBuilderDefValuesKey

import java.io.Serializable

data class EditableFormParams @JvmOverloads constructor(
        var scrollToFieldId: String? = null,
        var defaultValues: Map<FormBuilderDefValuesKey, String>? = null
) : Serializable {}
