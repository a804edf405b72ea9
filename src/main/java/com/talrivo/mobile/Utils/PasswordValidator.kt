/*
 * Checks a password against four rules and turns the outcome into localized messages. The rules
 * are at least MIN_LENGTH code points plus one lowercase letter, one uppercase letter and one
 * digit. validate scans the code points once and returns a Result, which derives isValid and
 * builds its error strings through GetLang.
 */
package com.talrivo.mobile.Utils

import com.talrivo.mobile.R

object PasswordValidator {
    @JvmStatic
    fun getDescription(): String {
        // The localized hint receives MIN_LENGTH as its format argument, so it always states the
        // same limit that validate enforces.
        return GetLang.strById(R.string.lng_settings_password_info).format(MIN_LENGTH)
    }

    @JvmStatic
    fun validate(passwordNull: String?): Result {
        var hasLowercaseChar = false
        var hasUppercaseChar = false
        var hasNumericChar = false

        var char: Int
        var i = 0
        // A null password is checked as empty, so all four flags in the Result come out false.
        val pw = passwordNull ?: ""
        val len = pw.length
        while (i < len) {
            // Advancing by code point counts a surrogate pair as one character, both here and in
            // the length check.
            char = pw.codePointAt(i)
            i = pw.offsetByCodePoints(i, 1)
            // A character sets at most one flag, and symbols and spaces set none; e.g. "Abc1" sets
            // all three flags but fails the length rule.
            if(Character.isLowerCase(char)) {
                hasLowercaseChar = true
            } else if (Character.isUpperCase(char)) {
                hasUppercaseChar = true
            } else if (Character.isDigit(char)){
                hasNumericChar = true
            }
            if (hasLowercaseChar && hasUppercaseChar && hasNumericChar) {
                // Stopping early is harmless because length is measured separately with
                // codePointCount.
                break
            }
        }

        return Result(
                hasMinimumLength = pw.codePointCount(0, len) >= MIN_LENGTH,
                hasLowercaseChar = hasLowercaseChar,
                hasUppercaseChar = hasUppercaseChar,
                hasNumericChar = hasNumericChar
        )
    }

    data class Result(
            val hasMinimumLength: Boolean,
            val hasLowercaseChar: Boolean,
            val hasUppercaseChar: Boolean,
            val hasNumericChar: Boolean
    ) {
        /**
         * Computed once at construction, so it is not recomputed from the flags later.
         */
        var isValid: Boolean = hasMinimumLength && hasLowercaseChar && hasUppercaseChar && hasNumericChar

        /**
         * Rebuilt on every read, in the order length, lowercase, uppercase, digit; it is empty
         * when the password is valid.
         */
        val errors: List<String>
            get() = ArrayList<String>().apply {
                if (!hasMinimumLength) add(GetLang.strById(R.string.lng_error_password_wrong_length).format(MIN_LENGTH))
                if (!hasLowercaseChar) add(GetLang.strById(R.string.lng_error_password_lower_case_char))
                if (!hasUppercaseChar) add(GetLang.strById(R.string.lng_error_password_upper_case_char))
                if (!hasNumericChar) add(GetLang.strById(R.string.lng_error_password_number_char))
            }
    }

    private const val MIN_LENGTH = 8
}
