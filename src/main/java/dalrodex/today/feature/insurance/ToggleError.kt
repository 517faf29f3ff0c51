/*
 * Two error kinds: one holds a string resource id, the other a ready-made message string.
 */
package dalrodex.today.feature.insurance

import androidx.annotation.StringRes

sealed class ToggleError {
    internal class ResourceError(@StringRes val errorRes: Int) : ToggleError()
    internal class MessageError(val error: String) : ToggleError()
}
