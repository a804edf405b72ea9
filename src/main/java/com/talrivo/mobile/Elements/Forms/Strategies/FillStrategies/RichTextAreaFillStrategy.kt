/*
 * Converts a field's stored text between plain text and HTML in the background, then shows the
 * result in a rich-text form element. pullElementValue takes a snapshot of the value and the
 * rich-text flag, runs convert in this object's coroutine scope, and fills the element on the main
 * thread. While content is still null the element shows its loading state. Edits copy the
 * element's text into content, and saveContent writes it back only when it differs from the stored
 * value and the field is editable. destroy cancels any conversion that has not finished.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.Inputs.RichTextFormElement
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.Utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Entities
import org.jsoup.parser.Parser
import org.jsoup.parser.Tag
import kotlin.coroutines.CoroutineContext

class RichTextAreaFillStrategy : FillStrategy(), ElementFillStrategy, CoroutineScope {
    /**
     * destroy cancels this context, so a pending conversion stops before it can fill an element
     * that is no longer in use.
     */
    override val coroutineContext: CoroutineContext = mSerialDispatcher + SupervisorJob()

    /**
     * Null means the conversion has not finished yet; fillElementValue then turns on the element's
     * loading state.
     */
    private var content: String? = null
    private var isRichText: Boolean = false

    override fun pullElementValue() {
        super.pullElementValue()
        if (fieldData.entityData == null) return

        isRichText = fieldData.fieldOrAssociationOrComposite.isRichTextArea
        // Both values are copied into locals, so the coroutine works on this snapshot even if the
        // fields change later.
        val sourceContent = getStringValue()
        val isRichTextString = isRichText

        async {
            try {
                content = convert(isRichTextString, sourceContent)
            } catch (t: Throwable) {
                Logger.log(null, t, null)
                content = sourceContent
            }
            withContext(Dispatchers.Main) {
                // A scope cancelled by destroy skips filling the element.
                if (isActive) {
                    fillElementValue()
                }
            }
        }
    }

    fun destroy() {
        coroutineContext.cancel()
    }

    @Suppress("UNUSED")
    fun saveContent() {
        val rawContent = getStringValue()
        var contentToSave =  content
        if (contentToSave == null) {
            return
        }

        // Nothing is written when the text is unchanged or the field is read-only.
        if (rawContent == contentToSave || !fieldData.isEditable) {
            contentToSave = null
        }

        contentToSave?.let {
            saveTextValue(it)
        }
    }

    override fun onElementValueChange() {
        val textElement = element as? RichTextFormElement ?: return
        content = textElement.textValue
    }

    override fun fillElementValue() {
        val richTextElement = element as? RichTextFormElement ?: return
        richTextElement.isRichText(isRichText)
        richTextElement.setText(content ?: "")
        getHintText()?.let {
            richTextElement.setHintText(it)
        }
        richTextElement.updateLoading(content == null)
    }

    companion object {
        fun convert(toRichText: Boolean, content: String): String {
            if (toRichText) {
                val doc = Parser.parseBodyFragment(content, "")
                // Pretty printing is turned off so the output gets no added whitespace or line
                // breaks.
                doc.outputSettings().prettyPrint(false)

                val regex = "((https?://)|(www\\.))([^\\s<]+)".toRegex(setOf(RegexOption.IGNORE_CASE,RegexOption.MULTILINE))
                val paragraphsRegex = "^.*$".toRegex(setOf(RegexOption.IGNORE_CASE,RegexOption.MULTILINE))

                doc.allElements.forEach { element ->
                    if (element.tag() == Tag.valueOf("body")) {
                        // Only text nodes directly under body are wrapped; text already inside
                        // tags is left as it is.
                        element.textNodes().forEach { node ->
                            val nodeText = node.wholeText

                            //put paragraph tags and link tags
                            val newText = paragraphsRegex.replace(nodeText) {
                                return@replace "<p>${linkify(it.value, regex)}</p>"
                            }

                            // text with style instead of text node
                            node.after(newText.replace("[\\r\\n]".toRegex(), ""))
                            node.remove()
                        }
                    }
                }

                return doc.body().html()
            } else {
                val doc = Parser.parseBodyFragment(content, "")
                doc.outputSettings().prettyPrint(false)

                // add new line after each <p> tag
                doc.select("p").after("\n")

                // add new line after each <br/> tag
                doc.select("br").after("\n")

                // return plain text
                return doc.body().wholeText()
            }
        }

        private fun linkify(text: String, regex: Regex): String {
            val sb = StringBuilder()
            var last = 0
            // The text between matches is escaped and copied over, and each match becomes an
            // anchor; range.last is inclusive, so last moves one character past it.
            regex.findAll(text).forEach { result ->
                sb.append(escapeHtml(text.substring(last, result.range.first)))
                var url = result.value
                if (result.groups[2] == null) { //no http:// or https:// scheme
                    url = "http://$url"
                }
                val escapedUrl = escapeHtml(url)
                sb.append("<a href='$escapedUrl'>$escapedUrl</a>")
                last = result.range.last + 1
            }
            sb.append(escapeHtml(text.substring(last)))
            return sb.toString()
        }

        /**
         * The href is single-quoted, so apostrophes are escaped as well as the characters
         * Entities.escape handles.
         */
        private fun escapeHtml(text: String): String = Entities.escape(text).replace("'", "&#39;")
    }

    private fun getHintText(): String? = null
}
