/*
 * Text input that can rewrite its text in name-style capitalization and restore the text as it was
 * before. Turning the switch on capitalizes at once, and while the switch stays on the text is
 * capitalized again each time focus leaves the field. Before each rewrite, autocapitalize saves
 * the current text in tempInputTextValue, and turning the switch off puts that saved text back.
 * After a rewrite, elementChangeClosure copies later user edits into the saved text through
 * onElementValueChange. process works on Unicode code points, capitalizing word starts and letters
 * after hyphens, lowercasing the other letters, and handling Mac, Mc and apostrophe prefixes.
 */
package com.talrivo.mobile.Elements.Forms.Inputs

import android.content.Context
import android.util.AttributeSet
import com.talrivo.mobile.Elements.OnElementChangeListener

class AutocapitalizedInput(context: Context, attrs: AttributeSet?) : EnhancedInput(context, attrs), OnElementChangeListener {
    var elementChangeClosure: (() -> Unit)? = null
    var tempInputTextValue: String? = null
    var useAutocapitalize = false

    override fun setHasInputFocus(hasInputFocus: Boolean) {
        super.setHasInputFocus(hasInputFocus)
        // Reads the edit text's actual focus rather than the parameter; capitalizes only when
        // focus has left and the switch is on.
        if (useAutocapitalize && !editTextInput.hasFocus()) {
            autocapitalize()
        }
    }

    override fun onOffSwitchChange(value: Boolean) {
        if (value) {
            autocapitalize()
        }
        else if (tempInputTextValue != null) {
            editTextInput.setText(tempInputTextValue)
        }
        useAutocapitalize = value
    }

    override fun onElementValueChange() {
        elementChangeClosure?.let {
            it()
        }
    }

    private fun autocapitalize() {
        // The closure is cleared while setText runs, so a change notification from the rewrite
        // cannot replace the saved original with the processed text; it is installed again
        // afterwards so later edits are recorded.
        elementChangeClosure = null
        tempInputTextValue = inputTextValue
        editTextInput.setText(process(inputTextValue ?: ""))
        elementChangeClosure = { tempInputTextValue = inputTextValue }
    }

    /**
     * Only Basic Multilingual Plane code points are changed; supplementary ones, such as most
     * emoji, come back unchanged.
     */
    private fun upperCase(codePoint: Int) : Int =
        if (!Character.isSupplementaryCodePoint(codePoint) && Character.isLowerCase(codePoint)) Character.toUpperCase(codePoint) else codePoint

    private fun lowerCase(codePoint: Int) : Int =
        if (!Character.isSupplementaryCodePoint(codePoint) && Character.isUpperCase(codePoint)) Character.toLowerCase(codePoint) else codePoint

    // Capitalizes the first letter of each word, letters after hyphens and name prefixes such as Mac, Mc and O'
    private fun process(text: String): String {
        val length = text.length
        // The text is split into code points so that a surrogate pair takes one index and is never
        // cut in half.
        val charCodes = mutableListOf<Int>()
        var offset = 0
        while (offset < length) {
            val codePoint = text.codePointAt(offset)
            charCodes.add(codePoint)
            offset += Character.charCount(codePoint)
        }
        val seps = setOf('-', '\u2010')
        val apostrophes = setOf('\'', '\u02BC', '\u2019')
        // Indices already uppercased by a prefix rule, so the main loop skips them and does not
        // lowercase them again.
        val processed = mutableSetOf<Int>()
        var prevIsWhitespace = false
        var prevIsHyphen = false
        for (i in charCodes.indices) {
            if (processed.contains(i)) {
                continue
            }
            val charCode = charCodes[i]
            val isWhitespace = Character.isWhitespace(charCode)
            val isHyphen = seps.contains(Character.toChars(charCode)[0])
            // Whitespace and supplementary code points are left as they are but still update the
            // flags, so a letter right after an emoji counts as inside a word.
            if (isWhitespace || Character.isSupplementaryCodePoint(charCode)) {
                prevIsWhitespace = isWhitespace
                prevIsHyphen = isHyphen
                continue
            }
            if (!prevIsWhitespace && i != 0) {
                // Inside a word a letter is uppercased after a hyphen and lowercased otherwise,
                // e.g. "anne-MARIE" becomes "Anne-Marie".
                charCodes[i] = if (prevIsHyphen) upperCase(charCode) else lowerCase(charCode)
            }
            else {
                val indexOfMac = i + 3
                // The Mac rule compares the original, case-sensitive first three code points and
                // needs a non-whitespace fourth, so "Macdonald" becomes "MacDonald" while
                // "macdonald" only becomes "Macdonald".
                if (indexOfMac < charCodes.size && !Character.isWhitespace(charCodes[indexOfMac])) {
                    val mac = String(charCodes.toIntArray(), i, 3)
                    if (mac == "Mac") {
                        processed.add(indexOfMac)
                        charCodes[indexOfMac] = upperCase(charCodes[indexOfMac])
                    }
                }
                val indexOfApostr = i + 2
                if (indexOfApostr < charCodes.size) {
                    // When the second code point is an apostrophe and the third is not whitespace,
                    // the else branch uppercases the third, e.g. "o'neil" becomes "O'Neil"; in
                    // every other case the Mc rule is tried.
                    if (Character.isWhitespace(charCodes[indexOfApostr]) || !apostrophes.contains(Character.toChars(charCodes[i + 1])[0])) {
                        val two = String(charCodes.toIntArray(), i, 2)
                        var isLetters = true
                        var isCapitalized = true
                        // Scans to the end of the word: isLetters stays true only if every code
                        // point is lowercase, and isCapitalized only if every one is uppercase.
                        for (j in i until charCodes.size) {
                            if (Character.isWhitespace(charCodes[j])) {
                                break
                            }
                            isLetters = isLetters && Character.isLowerCase(charCodes[j])
                            isCapitalized = isCapitalized && Character.isUpperCase(charCodes[j])
                        }
                        // The Mc rule needs a word in a single case, so "mcdonald" and "MCDONALD"
                        // both become "McDonald", while a mixed-case "mcDonald" becomes
                        // "Mcdonald".
                        if (!Character.isWhitespace(charCodes[indexOfApostr]) && two.lowercase() == "mc" && (isLetters || isCapitalized)) {
                            processed.add(indexOfApostr)
                            charCodes[indexOfApostr] = upperCase(charCodes[indexOfApostr])
                        }
                    }
                    else {
                        processed.add(indexOfApostr)
                        charCodes[indexOfApostr] = upperCase(charCodes[indexOfApostr])
                    }
                }
                // The first letter is uppercased only after the prefix checks, because the Mac
                // check compares the original casing.
                charCodes[i] = upperCase(charCode)
            }
            prevIsWhitespace = isWhitespace
            prevIsHyphen = isHyphen
        }
        return String(charCodes.toIntArray(), 0, charCodes.size)
    }
}
