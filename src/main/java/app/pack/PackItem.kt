/*
 * Sealed base, so a when over PackItem can cover every subclass exhaustively.
 */
package app.pack

sealed class PackItem {
}
