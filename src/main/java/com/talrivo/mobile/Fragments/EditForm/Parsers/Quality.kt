/*
 * Four quality levels, whose ordinal order runs BAD, POOR, GOOD, VERYGOOD.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers

enum class Quality {
    BAD,
    POOR,
    GOOD,
    VERYGOOD
}
