/*
 * Turns an exception from sync into a serializable Data record holding its class, error code,
 * error type and HTTP status, and logs extra details on the way. Data then picks how the app
 * reacts (soft logout, switch space or manual sync) and which localized message and hex code to
 * show. getExceptionDataWithLogging builds the record, Data's methods read only its fields, and
 * getErrorFromCode finds a string resource named after a code.
 */
package com.talrivo.mobile.Utils

import android.content.Context
import com.talrivo.libpipeliner.sync.SyncErrorType
import com.talrivo.libpipeliner.sync.SyncException
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.R
import java.io.Serializable

object SyncExceptionHelper {
  private const val USING_OLDER_VERSION_TO_CS = 11

  private const val SPACE_DISABLED = 3
  private const val CHANGES_ARE_BG_SYNC_NOT_COMPATIBLE = 168
  private const val ACCOUNT_DISABLED = 147
  private const val ACCESS_TO_TEAM_SALES_DISABLED = 148
  private const val SUBSCRIPTION_EXPIRED = 149
  private const val SCHEMA_CHANGED = 153
  private const val TOO_MANY_CHANGES = 186;

  private const val HTTP_UNAUTHORIZED = 401

  enum class HandlerType {
    None,
    SwitchSpace,
    SoftLogout,
    ManualSyncRequired
  }

  data class Data(
    val cls: Class<out Exception>,
    val errorCode: Int,
    val errorType: SyncErrorType?,
    val httpStatusCode: Int
  ): Serializable {
    fun needAppUpdate() = cls == SyncException::class.java && errorCode == USING_OLDER_VERSION_TO_CS

    /**
     * A 401 status on a RemoteLoadException is checked before the code; unmatched codes, including
     * the -1 given to other exceptions, yield None.
     */
    fun isHandled(): HandlerType {
      if (cls == RemoteLoadException::class.java && httpStatusCode == HTTP_UNAUTHORIZED) {
        return HandlerType.SoftLogout
      }

      return when (errorCode) {
        ACCOUNT_DISABLED -> HandlerType.SoftLogout
        SPACE_DISABLED -> HandlerType.SwitchSpace
        ACCESS_TO_TEAM_SALES_DISABLED -> HandlerType.SwitchSpace
        SUBSCRIPTION_EXPIRED -> HandlerType.SwitchSpace
        SCHEMA_CHANGED -> HandlerType.ManualSyncRequired
        CHANGES_ARE_BG_SYNC_NOT_COMPATIBLE -> HandlerType.ManualSyncRequired
        TOO_MANY_CHANGES -> HandlerType.ManualSyncRequired
        HTTP_UNAUTHORIZED -> HandlerType.SoftLogout
        else -> null
      } ?: HandlerType.None
    }

    fun isSoftLogout() = isHandled() == HandlerType.SoftLogout

    /**
     * No-connection wins over 401, which wins over the per-code lookup.
     */
    fun getErrorText(defaultResId: Int): String {
      if (errorType == SyncErrorType.NoConnection) return GetLang.strById(R.string.lng_entry_network_error)
      if (errorCode == HTTP_UNAUTHORIZED || httpStatusCode == HTTP_UNAUTHORIZED) {
        return GetLang.strById(R.string.lang_error_2)
      }
      return getErrorFromCode(errorCode, defaultResId)
    }

    /**
     * Each value prints as at least four lowercase hex digits: a SyncException whose errorType
     * value is 2 and errorCode is 153 gives "[#00020099]", while any other exception class gives
     * "[#f0000000]".
     */
    fun getFormattedErrorCodes() =
      String.format(
        "[#%04x%04x]",
        if (cls == SyncException::class.java) errorType?.getValue() ?: errorCode else 0xf000,
        if (cls == SyncException::class.java) errorCode else 0
      )
  }

  @JvmStatic
  @JvmOverloads
  fun getErrorFromCode(code: Int, defaultResId: Int = R.string.lng_entry_unspecified_error): String {
    // A result of 0 means no resource named, say, lang_error_153 exists, so the default text is
    // used.
    val resourceID = GetLang.getResourceID("lang_error_$code")
    return GetLang.strById(if (resourceID != 0) resourceID else defaultResId)
  }

  @JvmStatic
  fun getExceptionDataWithLogging(context: Context?, ex: java.lang.Exception): Data {
    if (ex is SyncException) {
      val info = ex.errorType
      val code = ex.errorCode
      val httpStatusCode = ex.errorType

      // Extra details are logged only when no error code was set.
      if (code == 0) {
        Logger.log(
          context, ex,
          "Additional Info:\n" +
            "Message: ${ex.message}\n" +
            "Error code: ${ex.errorCode}\n" +
            "Error type: $info (${ex.errorType.getValue()}) "
        )
      }

      return Data(ex.javaClass, code, httpStatusCode, -1)
    }

    if (ex is RemoteLoadException) {
      // A server code of 0 becomes -1, which isHandled maps to None.
      val code = if (ex.serverErrorCode != 0) ex.serverErrorCode else -1
      val httpCode = ex.httpStatusCode

      Logger.log(
        context, ex,
        "Additional Info:\n" +
          "Message: ${ex.message}\n" +
          "Server error code: ${ex.serverErrorCode}\n" +
          "Server error message: ${ex.serverErrorMessage}"
      )
      return Data(ex.javaClass, code, null, httpCode)
    }

    // Other exceptions carry no code or status and are not logged.
    return Data(ex.javaClass, -1, null, -1)
  }
}
