/*
 * Enumerates three color modes, LIGHT, DARK and AUTO, in that ordinal order.
 */
package sid.sdk.ui.models.root

enum class UIColorMode {
     LIGHT,
    DARK,
    AUTO
}
