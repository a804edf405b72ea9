/*
 * Turns a rollup field's raw value into display text, together with an optional linked entity and
 * currency symbol. map first tries the field's source type and falls back to its primitive type
 * only when the source type has no branch. If neither type matches, it returns an empty
 * MapperResult. Every branch builds a MapperResult and fills its text through setFormattedValue,
 * so a null value always shows as empty text. The currency symbol, profile manager and default
 * time zone are read from the global model or the system each time they are used.
 */
package com.talrivo.mobile.DataModels.Rollup

import com.talrivo.libpipeliner.metadata.FieldPrimitiveType
import com.talrivo.libpipeliner.metadata.FieldType
import com.talrivo.libpipeliner.metadata.FieldValue
import com.talrivo.libpipeliner.metadata.field.FieldMetadata
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager
import com.talrivo.libpipeliner.services.domain.rollup.RollupFieldValue
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.TimeUtils
import java.util.TimeZone

object RollupMapper {

    /**
     * Source type takes priority. For example, a Currency field whose primitive type is Double
     * gets a currency symbol plus decimal text, and never reaches the plain Double branch.
     */
    fun map(rollupValue: RollupFieldValue, fieldMetaData: FieldMetadata): MapperResult {
        val type = fieldMetaData.sourceType
        val value = rollupValue.value
        val entity = rollupValue.entity
             return processSourceType(type, entity, value)
                ?: processPrimitiveType(fieldMetaData.sourcePrimitiveType, fieldMetaData.globalId, value)
                ?: MapperResult()
    }

    /**
     * The setters return the same instance, so a result can be built and filled in one chained
     * expression. text is only a read view of formattedValue.
     */
    data class MapperResult(
        var entity: AbstractEntity? = null,
        var formattedValue: String = "",
        var symbol: String = ""
    ) {
        val text: String get() = formattedValue

        // A null field value is always shown as an empty string.
        fun setFormattedValue(fieldValue: FieldValue, formatClosure: (FieldValue) -> String): MapperResult {
            formattedValue = if (fieldValue.isNull) "" else  formatClosure(fieldValue)
            return this
        }

        fun setEntity(value: AbstractEntity?): MapperResult {
            entity = value
            return this
        }

        fun setSymbol(value: String): MapperResult {
            symbol = value
            return this
        }
    }

    fun processSourceType(type: FieldType, entity: AbstractEntity?, fieldValue: FieldValue): MapperResult? {
        // Returning null for unlisted types is what lets map fall through to processPrimitiveType.
        return when (type) {
            FieldType.Bool,
            FieldType.BoolNotRequired,
            FieldType.Checkbox,
            FieldType.AccessLevelBool -> MapperResult().setFormattedValue(fieldValue) { if (it.asInt() > 0) 1.toString() else 0.toString() }
            // Only this branch keeps the rollup's entity, so only entity links carry it to
            // callers.
            FieldType.EntityLink -> MapperResult(entity = entity).setFormattedValue(fieldValue) { it.asString() }
            // The symbol is taken from the base currency when the result is built, not from the
            // value itself.
            FieldType.ProductPrice,
            FieldType.Currency -> MapperResult(symbol = currencySymbol).
                setFormattedValue(fieldValue) { FormatterUtils.toDecimalFormat(it.asDouble()) }
            else -> null
        }
    }


    /**
     * fieldId is used only by the Enum branch, to translate the value.
     */
    fun processPrimitiveType(type: FieldPrimitiveType,fieldId:String, fieldValue: FieldValue): MapperResult? {
        return when (type) {
            FieldPrimitiveType.Int -> MapperResult().setFormattedValue(fieldValue) { it.asInt().toString() }
            FieldPrimitiveType.Double,
            FieldPrimitiveType.Decimal -> MapperResult().setFormattedValue(fieldValue) { FormatterUtils.toDecimalFormat(it.asDouble()) }
            FieldPrimitiveType.Object,
            FieldPrimitiveType.List,
            FieldPrimitiveType.Uuid,
            FieldPrimitiveType.String -> MapperResult().setFormattedValue(fieldValue){ it.asString()}
            // Both the conversion and the formatting use UTC, so the device time zone never enters
            // this path.
            FieldPrimitiveType.DateNoTime -> {
                MapperResult().setFormattedValue(fieldValue) {
                    TimeUtils.getDateFromDateNoTime(it.asDateNoTime(), true, TimeZone.getTimeZone("UTC")).let { d ->
                        TimeUtils.getLongFormattedDate(d, TimeZone.getTimeZone("UTC"))
                    }
                }
            }
            // Formats in the device's current zone. If asDateTimeOrNull yields null for a value
            // not flagged as null, the text is still empty.
            FieldPrimitiveType.Date -> MapperResult().setFormattedValue(fieldValue) {
                it.asDateTimeOrNull()?.let { d ->
                    TimeUtils.getLongFormattedDate(
                        d,
                        defaultTimeZone
                    )
                } ?: ""
            }
            // Enum text depends on the profile manager's translation for this field's global id.
            FieldPrimitiveType.Enum -> MapperResult().setFormattedValue(fieldValue) {
                profileManager.translateEnumValue(fieldId, it)
            }
            else -> null
        }
    }


    private fun setText(fieldValue: FieldValue, textClosure: () -> String): String {
        return if (fieldValue.isNull) "" else textClosure()
    }

    /**
     * Read on every access, so a change to the device zone is picked up on the next format.
     */
    private val defaultTimeZone: TimeZone
        get() = TimeZone.getDefault()

    private val currencySymbol: String
        get() = Initializer.getInstance().globalModel.baseCurrency.symbol

    private val profileManager: ProfileManager
        get() = Initializer.getInstance().globalModel.profileManager

}
