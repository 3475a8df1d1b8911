/*
 * Outcome of resolving a Locale: either a found locale or failure.
 */
package unnamed

import java.util.Locale

sealed class LocaleResult {
    data class LocaleSuccess(val locale: Locale) : LocaleResult()
    object LocaleFailure : LocaleResult()
}
